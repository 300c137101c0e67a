/*
 * Response to the token request; UserSettings stores its token.
 */
package pl.milerio.connection.model;

public class TokenModel {

    private String token;

    public String getToken() {
        return token;
    }
}
