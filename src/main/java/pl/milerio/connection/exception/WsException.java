/*
 * An exception that carries a web service's error message.
 */
package pl.milerio.connection.exception;

public class WsException extends Exception {

    public WsException(int code, String message) {
        super(message);
    }
}
