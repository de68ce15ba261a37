package app.config;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;

/**
 * Settings the engine is started with: whether it is enabled, its JNI bridge and the executor
 * for background work.
 */
public final class EngineConfig {
    public boolean enabled;
    public FlutterJNI jni;
    public ExecutorService service;
}
