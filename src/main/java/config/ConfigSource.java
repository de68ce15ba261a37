package config;

/**
 * Source of configuration strings addressed by a slash-separated path.
 */
public abstract class ConfigSource {
    public abstract String resolvePath(String path);
}
