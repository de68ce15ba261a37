// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand: only the member this app implements.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    void performAction(View view);
}
