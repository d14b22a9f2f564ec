/*
 * Helpers for the Robolectric screen tests. views flattens a view tree depth first with the root
 * ahead of its children. find returns the first view of a class in that order, or null when none
 * matches. laidOut gives a RecyclerView an exact 480 by 4000 pixel size and lays it out, so every
 * row is bound and has a holder.
 */
package magic.jumble.pro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * What the screen tests share: running the main thread's queue and finding views.
 */
public class Screens {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // The instanceof check runs on each pass, so a leaf view ends the loop at once and adds
        // only itself.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        for (View view : views(root)) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    // The list laid out whole, so every row has its view.
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }
}
