package pl.milerio.connection.model;

import java.util.Date;

/**
 * The user's premium. A lifetime premium is valid without an end date.
 */
public class PremiumModel {

    private boolean valid;
    private Date validTo;
    private boolean school;

    public boolean isValid() {
        return valid && (validTo == null || validTo.after(new Date()));
    }

    public Date getValidTo() {
        return validTo;
    }

    public boolean isSchool() {
        return school;
    }
}
