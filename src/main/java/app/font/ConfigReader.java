package app.font;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads configuration strings stored as files in a directory of the app cache: the value for
 * "/a/b" is the UTF-8 text of cache/<directoryName>/a/b. Values are returned exactly as stored
 * (no decoding); a value once read is remembered. A missing or unreadable file gives null.
 */
public final class ConfigReader {
    public final File directory;
    private final Map<String, String> values = new HashMap<>();

    public ConfigReader(Context context, String directoryName) {
        this.directory = new File(context.getCacheDir(), directoryName);
    }

    public synchronized String getDecryptedString(String path) {
        String value = values.get(path);
        if (value != null) {
            return value;
        }
        File file = new File(directory, path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            value = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        values.put(path, value);
        return value;
    }
}
