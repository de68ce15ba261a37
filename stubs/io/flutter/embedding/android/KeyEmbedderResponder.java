// Stand-in for Flutter's key embedder responder (io.flutter.embedding.android): only the members this app calls.
package io.flutter.embedding.android;

import java.util.HashMap;

public class KeyEmbedderResponder {
    /** Logical key currently held down, per physical key. */
    public final HashMap<Long, Long> pressingRecords = new HashMap<>();

    /**
     * Synthesizes a key event the platform did not send: a down records the key as pressed, an up
     * releases it. The timestamp is the event time the synthesized event carries.
     */
    public void synthesizeEvent(boolean isDown, Long logicalKey, Long physicalKey, long timestamp) {
        if (isDown) {
            pressingRecords.put(physicalKey, logicalKey);
        } else {
            pressingRecords.remove(physicalKey);
        }
    }
}
