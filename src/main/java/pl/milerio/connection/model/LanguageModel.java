/*
 * One language from api/languages: its code and display name.
 */
package pl.milerio.connection.model;

public class LanguageModel {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
