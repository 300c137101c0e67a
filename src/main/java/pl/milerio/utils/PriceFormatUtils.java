package pl.milerio.utils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class PriceFormatUtils {

    private PriceFormatUtils() {
    }

    /**
     * The amount in the currency's format for the device locale, e.g. 9.99 "EUR" as "€9.99".
     */
    public static String formatPrice(double amount, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(amount);
    }
}
