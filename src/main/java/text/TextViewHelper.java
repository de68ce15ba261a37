package text;

import android.widget.TextView;

/**
 * Helper bound to one TextView.
 */
public class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
