package text;

import android.widget.TextView;

/**
 * Helper bound to one TextView.
 */
public class TextViewHelper {
    public TextViewHelper(TextView view) {
    }
}
