/*
 * A plain View that keeps a reference to its Owner; the Owner only holds a mutable list of active
 * views, and nothing in this class adds to it or removes from it.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view shown by its owner, which keeps the views still on screen in activeViews.
 */
public class AnimatedView extends View {
    public final Owner owner;

    public AnimatedView(Context context, Owner owner) {
        super(context);
        this.owner = owner;
    }

    public static class Owner {
        public final List<AnimatedView> activeViews = new ArrayList<>();
    }
}
