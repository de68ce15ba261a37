package app.flags;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Sends a result list back through a reply callback.
 */
public interface ResourceEncoder {
    void replyWithList(Activity rootView, ArrayList<Object> pb, ArrayList<Object> result, boolean z, ReplyCallback reply);

    void replyWithListOrNull(Activity rootView, ArrayList<Object> pb, ArrayList<Object> result, boolean z, ReplyCallback reply);
}
