package pl.milerio.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.milerio.R;
import pl.milerio.base.MilerioApplication;

/**
 * Offer texts and the promo end date. Remote config can't be had, so they come from resources.
 */
public final class FirebaseUtils {

    private static final FirebaseUtils INSTANCE = new FirebaseUtils();

    private FirebaseUtils() {
    }

    public static FirebaseUtils getInstance() {
        return INSTANCE;
    }

    private static String text(int resId) {
        return MilerioApplication.getInstance().getString(resId);
    }

    public String getOfferTitle() {
        return text(R.string.offer_title);
    }

    public String getOfferPromoText() {
        return text(R.string.offer_promo_text);
    }

    public String getOfferButtonText() {
        return text(R.string.offer_button_text);
    }

    /**
     * A format with two %s: the price and the period.
     */
    public String getOfferInfoText(Context context) {
        return context.getString(R.string.offer_info_text);
    }

    public Date getPromoEndDate() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text(R.string.promo_end_date));
        } catch (ParseException e) {
            throw new IllegalStateException("promo_end_date is not yyyy-MM-dd", e);
        }
    }
}
