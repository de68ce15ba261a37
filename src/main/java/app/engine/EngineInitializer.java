/*
 * Lazily builds one shared instance holding an EngineConfig, an ApkLibraryUtils and a cached
 * thread pool, and locates the Flutter native library in app-private storage. getInstance wires a
 * new FlutterJNI and the executor into a disabled config on the first call and returns the stored
 * instance afterwards. The fields are typed Object, so getLibraryFile casts cache back to
 * ApkLibraryUtils.
 */
package app.engine;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.concurrent.PoolThreadFactory;
import app.config.EngineConfig;
import app.flags.ApkLibraryUtils;
import app.flags.GifDrawableEncoder;

public final class EngineInitializer {
    public static EngineInitializer instance;
    public Object config;
    public Object cache;
    public Object executor;

    /**
     * The pool uses a PoolThreadFactory of type 0, and the same ExecutorService is stored both in
     * the config and in executor.
     */
    public static EngineInitializer getInstance() {
        if (instance == null) {
            ApkLibraryUtils apkLibraryUtils = new ApkLibraryUtils();
            PoolThreadFactory factory = new PoolThreadFactory();
            factory.type = 0;
            ExecutorService executorService = Executors.newCachedThreadPool(factory);
            FlutterJNI flutterJNI = new FlutterJNI();
            EngineConfig config = new EngineConfig();
            config.enabled = false;
            config.jni = flutterJNI;
            config.service = executorService;
            EngineInitializer newEngine = new EngineInitializer();
            newEngine.config = config;
            newEngine.cache = apkLibraryUtils;
            newEngine.executor = executorService;
            instance = newEngine;

            return instance;
        }
        return instance;
    }

    // Formats the message; the result is not used.
    public static void logFormatted(String format, Object... args) {
        String.format(Locale.US, format, args);
    }

    public File getLibraryFile(Context appStorageDirectory) {
        ApkLibraryUtils encoder = (ApkLibraryUtils) cache;
        // getClass only forces a NullPointerException when cache is null; the returned path does
        // not depend on it.
        encoder.getClass();
        // getDir creates the private lib directory if needed; mapLibraryName adds the platform
        // prefix and suffix, giving libflutter.so on Android.
        return new File(appStorageDirectory.getDir("lib", Context.MODE_PRIVATE),
                System.mapLibraryName("flutter"));
    }
}
