/*
 * Error body from the server; MilerioResponseException takes its message.
 */
package pl.milerio.connection.model;

public class ErrorModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
