package pl.milerio.utils;

import java.util.Locale;

import pl.milerio.base.MilerioApplication;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * Before onboarding has chosen a language pair there is no accent to pick.
     */
    public static boolean useDefaultAccent() {
        return MilerioApplication.getInstance().getLanguageSettings().getLanguagePair() == null;
    }

    public static boolean isItalianVersion() {
        return "it".equals(Locale.getDefault().getLanguage());
    }
}
