/*
 * Receives a loaded user profile, or the exception that stopped the load.
 */
package presentation;

import pl.milerio.connection.model.UserProfileModel;

public interface ProfileView {

    void showUserProfile(UserProfileModel user);

    void onError(Exception e);
}
