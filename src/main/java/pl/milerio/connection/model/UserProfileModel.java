/*
 * The signed-in user's profile from api/users/me: full name and image.
 */
package pl.milerio.connection.model;

public class UserProfileModel {

    private String fullName;
    private String image;

    public String getFullName() {
        return fullName;
    }

    public String getImage() {
        return image;
    }
}
