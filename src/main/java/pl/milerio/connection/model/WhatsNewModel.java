/*
 * One api/whatsnew entry, filled in by Gson.
 */
package pl.milerio.connection.model;

import java.util.List;

/**
 * One version's news; timestamp in seconds.
 */
public class WhatsNewModel {

    private String version;
    private int timestamp;
    private List<String> texts;

    public String getVersion() {
        return version;
    }

    /**
     * Seconds, not milliseconds; multiply by 1000L before building a Date from it.
     */
    public int getTimestamp() {
        return timestamp;
    }

    public List<String> getTexts() {
        return texts;
    }
}
