package com.qualeto.bytechintl.utils.languagelib;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.qualeto.bytechintl.utils.SpUtil;

import java.util.Locale;

/**
 * Keeps the chosen LanguageType in the app's preferences and applies its locale: to the
 * application's resources (updateLanguage) and to each screen's context (attachBaseContext).
 */
public class MultiLanguageUtil {
    /**
     * Preference key; changing it makes an already saved choice read back as
     * LANGUAGE_FOLLOW_SYSTEM.
     */
    private static final String SAVE_LANGUAGE = "SAVE_LANGUAGE";
    private static MultiLanguageUtil instance;
    private final Context context;

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Only the first call creates the instance; later calls keep the first context.
        if (instance == null) {
            // The application context is kept, so the singleton never holds on to an activity.
            instance = new MultiLanguageUtil(context.getApplicationContext());
        }
    }

    /**
     * Null until init has run; attachBaseContext uses it too, so init must come before the first
     * screen attaches.
     */
    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    /** The saved LanguageType; LANGUAGE_FOLLOW_SYSTEM when none is saved. */
    public int getLanguageType() {
        return SpUtil.readInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
    }

    /** Saves languageType and applies it to the application's resources. */
    public void updateLanguage(int languageType) {
        // Saved first, so screens created afterwards read the same type through attachBaseContext.
        SpUtil.writeInt(SAVE_LANGUAGE, languageType);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocale(languageType));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** A context whose resources use the saved language. */
    public static Context attachBaseContext(Context context) {
        // A copy, so the given context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(instance.getLanguageType()));
        return context.createConfigurationContext(configuration);
    }

    private static Locale getLocale(int languageType) {
        switch (languageType) {
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                return Locale.TRADITIONAL_CHINESE;
            default:
                // Read from the system resources, not the app's, whose locale updateLanguage may
                // have overridden.
                return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
    }
}
