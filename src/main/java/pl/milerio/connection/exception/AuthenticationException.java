package pl.milerio.connection.exception;

/**
 * The server refused the user access (403).
 */
public class AuthenticationException extends Exception {

    public AuthenticationException() {
        super("Access forbidden");
    }
}
