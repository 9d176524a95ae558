/*
 * Removes an AnimatedView from its owner's activeViews. When no animation is wanted, it also hides
 * the view and clears its animation first.
 */
package app.core;

import android.view.View;

public class ViewRemover implements Runnable {
    public final AnimatedView view;
    public final boolean animate;

    public ViewRemover(AnimatedView animatedView, boolean animate) {
        this.view = animatedView;
        this.animate = animate;
    }

    @Override
    public void run() {
        if (!this.animate) {
            this.view.setVisibility(View.GONE);
            this.view.clearAnimation();
        }
        // Locks the shared collection so this removal does not interleave with other blocks that
        // synchronize on it.
        synchronized (this.view.owner.activeViews) {
            this.view.owner.activeViews.remove(this.view);
        }
    }
}
