package activitybinding;

import androidx.appcompat.widget.o0O0o0;

/** A plugin told when an activity is bound to it and released. */
public interface ActivityBindingListener {
    void onAttachedToActivity(o0O0o0 binding);

    void onReattachedToActivityForConfigChanges(o0O0o0 binding);

    void onDetachedFromActivityForConfigChanges();

    void releaseActivity();
}
