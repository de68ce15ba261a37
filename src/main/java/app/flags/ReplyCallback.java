package app.flags;

import java.util.ArrayList;

/**
 * A reply that also tells whether the answer is final; a plain result counts as a single
 * answer.
 */
public interface ReplyCallback extends Reply {
    void onReply(ArrayList<Object> list, boolean z);

    void onSingle(ArrayList<Object> list);

    @Override
    default void onResult(ArrayList result) {
        onSingle(result);
    }
}
