/*
 * Named features, each mapped to a fixed lowercase string that getValue returns.
 */
package pl.milerio.utils;

public enum FeatureType {
    PROFESSIONAL_FLASHCARDS("professional_flashcards");

    private final String value;

    FeatureType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
