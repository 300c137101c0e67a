package pl.milerio.view.promo;

import mvp.BaseMvpFragment;
import mvp.BasePresenter;

import android.widget.ImageView;

import butterknife.BindView;

import pl.milerio.R;

import pl.milerio.base.MilerioApplication;
import pl.milerio.utils.LocaleUtils;

public abstract class OfferFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    @BindView(R.id.iv_lang_accent)
    ImageView ivLangAccent;

    // Picks the accent drawable from the first language code of the current language pair
    int getLangAccentRes() {
        if (LocaleUtils.useDefaultAccent()) {
            return 2131231250;
        }
        String langPair = LocaleUtils.isItalianVersion() ? "it=" : MilerioApplication.getInstance().getLanguageSettings().getLanguagePair();
        if(langPair != null) {
            String langPairShort = langPair.split(" ")[0];
            if(langPairShort.contains("en=")) return 2131231250;
            if(langPairShort.contains("es=")) return 2131231253;
            if(langPairShort.contains("de=")) return 2131231250;
            if(langPairShort.contains("fr=")) return 2131231255;
            if(langPairShort.contains("it=")) return 2131231250;
            if(langPairShort.contains("pt=")) return 2131231250;
            if(langPairShort.contains("ru=")) return 2131231250;
            if(langPairShort.contains("zh=")) return 2131231250;
        }
        return 2131231250;
    }
}
