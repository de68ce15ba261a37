package app.gif;

import java.nio.ByteBuffer;

/**
 * Loads a GIF's frames; its state keeps the encoded GIF bytes the frames are decoded from.
 */
public final class GifFrameLoader {
    public static final class State {
        /** The GIF file's bytes, unchanged. */
        public final ByteBuffer source;

        public State(ByteBuffer source) {
            this.source = source;
        }
    }

    public final State state;

    public GifFrameLoader(ByteBuffer source) {
        this.state = new State(source);
    }
}
