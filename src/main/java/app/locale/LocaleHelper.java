package app.locale;

import channel.Compressor;

import app.permission.PermissionRequestHandler;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.google.gson.internal.OooO0O0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocaleHelper {
    public final Context context;
    public final PermissionRequestHandler manager;

    public LocaleHelper(Context context, PermissionRequestHandler manager) {
        OooO0O0_2 adapter2 = new OooO0O0_2(26, this);
        this.context = context;
        this.manager = manager;
        manager.adapter = adapter2;
    }

    /**
     * Parses a tag split on '-' or '_'. A 4-letter second subtag is the script, and the region is
     * the next subtag if it has 2 or 3 letters. For example, "zh_Hant_TW" gives zh, Hant and TW,
     * and "en-US" gives en and US with an empty script.
     */
    public static Locale parseLocale(String tag) {
        String language;
        String script;
        String region;
        String[] arr = tag.replace('_', '-').split("-", -1);
        language = arr[0];
        int x = 1;
        script = arr.length > 1 && arr[1].length() == 4 ? arr[1] : "";
        if (script.length() > 0) x = 2;
        region = arr.length > x && arr[x].length() >= 2 && arr[x].length() <= 3 ? arr[x] : "";
        return new Locale.Builder().setLanguage(language).setScript(script).setRegion(region).build();
    }

    /**
     * The app's string resource named key, read in the locale that {@link #parseLocale} makes from
     * localeString, or in the app's own configuration when it is null; null when the app has no
     * string of that name.
     */
    public String getStringResource(String key, String localeString) {
        Context localContext = context;
        if (localeString != null) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(parseLocale(localeString));
            localContext = context.createConfigurationContext(config);
        }
        int resId = localContext.getResources().getIdentifier(key, "string", context.getPackageName());
        return resId != 0 ? localContext.getResources().getString(resId) : null;
    }

    /**
     * Sends four strings per locale to "setLocale", in the order language, country, script,
     * variant. Below API N only config.locale is sent.
     */
    public final void updateLocales(final Configuration config) {
        List<Locale> locales = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList configLocales = config.getLocales();
            int len = configLocales.size();
            for (int i = 0; i < len; i++) {
                locales.add(configLocales.get(i));
            }
        } else {
            locales.add(config.locale);
        }

        final PermissionRequestHandler methodChannel = manager;
        final List<String> selectedLanguages = new ArrayList<>();

        for (Locale locale : locales) {
            locale.getLanguage();
            locale.getCountry();
            locale.getVariant();

            selectedLanguages.add(locale.getLanguage());
            selectedLanguages.add(locale.getCountry());
            selectedLanguages.add(locale.getScript());
            selectedLanguages.add(locale.getVariant());
        }

        ((Compressor) methodChannel.channel)
                .invokeMethod("setLocale", selectedLanguages, null);
    }
}
