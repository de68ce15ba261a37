// Stand-in for androidx.core's WindowInsetsCompat (androidx.core.view): only the members this app calls.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public class o00O00OO_2 {
    public final WindowInsets OooO00o;

    public o00O00OO_2(WindowInsets insets) {
        this.OooO00o = insets;
    }

    /**
     * Wraps platform insets; the view is accepted for the root-view lookup the library does and is
     * not needed here.
     */
    public static o00O00OO_2 OooO0oo(WindowInsets insets, View view) {
        return new o00O00OO_2(Objects.requireNonNull(insets));
    }
}
