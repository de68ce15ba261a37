package media.exif;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

/**
 * Thin wrappers over android.system.Os; failures surface as ErrnoException.
 */
public abstract class FileDescriptorUtil {
    public static FileDescriptor dup(FileDescriptor febd) throws ErrnoException {
        return Os.dup(febd);
    }

    public static void close(FileDescriptor febd) throws ErrnoException {
        Os.close(febd);
    }

    public static long seek(FileDescriptor febd, long offset, int whence)
            throws ErrnoException {
        // Returns the new offset from the start of the file.
        return Os.lseek(febd, offset, whence);
    }
}
