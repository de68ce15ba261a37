/*
 * Image source backed by a File when kind is 0 or a path string otherwise; getPath and open switch
 * on kind, and open reads through the shared provider's openInputStream using that path.
 */
package image.source;

import java.io.File;
import java.io.InputStream;

public final class PathSource extends ImageSource {
    public final int kind;
    public final Object value;
    public final int size;
    @Override
    public final int getSize() {
        // Both branches return the stored size, so kind never changes it.
        switch (kind) {
            case 0: return size;
            default: return size;
        }
    }

    @Override
    public final String getPath() {
        switch (kind) {
            case 0: return ((File) value).getAbsolutePath();
            default: return ((String) value);
        }
    }

    @Override
    public final InputStream open() {
        switch (kind) {
            case 0: return
                    top.zibin.luban.io.OooO00o_2.getInstance().openInputStream(((File) value)
                            .getAbsolutePath());

            default: return top.zibin.luban.io.OooO00o_2.getInstance().openInputStream((String) value);
        }
    }

    public PathSource(final Object value, final int size, int kind) {
        this.kind = kind;
        this.value = value;
        this.size = size;
    }
}
