// Stand-in for androidx.core's WindowInsetsCompat (androidx.core.view): only the members this app calls.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public class WindowInsetsCompat {
    public final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * Wraps platform insets; the view is accepted for the root-view lookup the library does and is
     * not needed here.
     */
    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        return new WindowInsetsCompat(Objects.requireNonNull(insets));
    }
}
