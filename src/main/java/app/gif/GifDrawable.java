package app.gif;

import java.nio.ByteBuffer;

/**
 * An animated GIF; its state holds the frame loader and, through it, the GIF's source bytes.
 */
public final class GifDrawable {
    public static final class GifState {
        public final GifFrameLoader frameLoader;

        public GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public final GifState state;

    public GifDrawable(ByteBuffer source) {
        this.state = new GifState(new GifFrameLoader(source));
    }
}
