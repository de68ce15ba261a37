package config;

/**
 * Process-wide settings, created when first asked for.
 */
public final class AppSettings {
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }
}
