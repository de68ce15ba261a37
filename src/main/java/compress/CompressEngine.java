package compress;

import java.io.File;

/**
 * process compresses the source using the given stream pool; resolveFile gives the file a source
 * was compressed to, or null when there is none.
 */
public interface CompressEngine {
    void process(CompressSource source, top.zibin.luban.io.OooO00o_2 pool);

    File resolveFile(CompressSource source);
}
