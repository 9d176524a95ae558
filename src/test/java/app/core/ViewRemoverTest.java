/*
 * Checks under Robolectric that a ViewRemover run on a view built with false leaves it GONE and
 * one built with true leaves it VISIBLE. It also checks that each run takes its view out of the
 * owner's activeViews list.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewRemoverTest {

    @Test
    public void hidesNonAnimatedViewAndDropsEachFromOwner() {
        Context context = RuntimeEnvironment.getApplication();
        AnimatedView.Owner owner = new AnimatedView.Owner();
        AnimatedView still = new AnimatedView(context, owner);
        AnimatedView animated = new AnimatedView(context, owner);
        // Both views sit in one owner's list, so a final size of 0 means each of the two runs
        // removed its own view.
        owner.activeViews.addAll(List.of(still, animated));

        new ViewRemover(still, false).run();
        new ViewRemover(animated, true).run();
        assertEquals(View.GONE, still.getVisibility());
        assertEquals(View.VISIBLE, animated.getVisibility());
        assertEquals(0, owner.activeViews.size());
    }
}
