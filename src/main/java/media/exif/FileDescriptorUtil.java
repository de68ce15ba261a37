/*
 * Static wrappers over android.system.Os that duplicate, close and reposition a file descriptor;
 * each throws ErrnoException when the system call fails.
 */
package media.exif;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorUtil {
    public static FileDescriptor dup(FileDescriptor fd) throws ErrnoException {
        return Os.dup(fd);
    }

    public static void close(FileDescriptor fd) throws ErrnoException {
        Os.close(fd);
    }

    /**
     * Returns the resulting offset; whence takes the lseek constants, such as
     * OsConstants.SEEK_SET.
     */
    public static long seek(FileDescriptor fd, long offset, int whence)
            throws ErrnoException {
        return Os.lseek(fd, offset, whence);
    }
}
