/*
 * Base for the offer screens' fragments: it holds the language accent image view and chooses which
 * accent drawable it shows. Subclasses call getLangAccentRes while setting up their views and put
 * the result into ivLangAccent, which the matching binding class fills.
 */
package pl.milerio.view.promo;

import mvp.BaseMvpFragment;
import mvp.BasePresenter;

import android.widget.ImageView;

import butterknife.BindView;

import pl.milerio.R;

import pl.milerio.base.MilerioApplication;
import pl.milerio.utils.LocaleUtils;

public abstract class OfferFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    /**
     * Filled by OfferFragment_ViewBinding and set back to null when the bindings are cleared.
     */
    @BindView(R.id.iv_lang_accent)
    ImageView ivLangAccent;

    // Picks the accent drawable from the first language code of the current language pair
    int getLangAccentRes() {
        // The default-accent switch wins over any stored language setting.
        if (LocaleUtils.useDefaultAccent()) {
            return R.drawable.lang_accent_default;
        }
        // The Italian version ignores the stored pair and uses "it=", which resolves to the
        // default accent below.
        String langPair = LocaleUtils.isItalianVersion() ? "it=" : MilerioApplication.getInstance().getLanguageSettings().getLanguagePair();
        if(langPair != null) {
            // Only the first space-separated token is checked, and with contains rather than a
            // prefix test, so a first token holding "fr=" returns the French accent; of the listed
            // codes only "es=" and "fr=" give a non-default drawable.
            String langPairShort = langPair.split(" ")[0];
            if(langPairShort.contains("en=")) return R.drawable.lang_accent_default;
            if(langPairShort.contains("es=")) return R.drawable.lang_accent_es;
            if(langPairShort.contains("de=")) return R.drawable.lang_accent_default;
            if(langPairShort.contains("fr=")) return R.drawable.lang_accent_fr;
            if(langPairShort.contains("it=")) return R.drawable.lang_accent_default;
            if(langPairShort.contains("pt=")) return R.drawable.lang_accent_default;
            if(langPairShort.contains("ru=")) return R.drawable.lang_accent_default;
            if(langPairShort.contains("zh=")) return R.drawable.lang_accent_default;
        }
        // Reached for a null pair or a first token with none of the listed codes.
        return R.drawable.lang_accent_default;
    }
}
