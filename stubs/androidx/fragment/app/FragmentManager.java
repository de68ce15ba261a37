// Stand-in for androidx FragmentManager (androidx.fragment.app): only the options-menu dispatch this app calls.
package androidx.fragment.app;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public class FragmentManager {
    /** Options-menu prepare hooks of the added fragments. */
    public final CopyOnWriteArrayList<Runnable> menuPreparers = new CopyOnWriteArrayList<>();
    /** Options-item handlers of the added fragments; the first returning true consumes the item. */
    public final CopyOnWriteArrayList<BooleanSupplier> itemHandlers = new CopyOnWriteArrayList<>();

    /** Dispatches "prepare options menu" to every fragment. */
    public void dispatchPrepareOptionsMenu() {
        for (Runnable preparer : menuPreparers) {
            preparer.run();
        }
    }

    /** Dispatches an options-item selection; true when a fragment handled it. */
    public boolean dispatchOptionsItemSelected() {
        for (BooleanSupplier handler : itemHandlers) {
            if (handler.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
