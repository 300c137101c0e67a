package pl.milerio.connection.exception;

import pl.milerio.connection.model.ErrorModel;

/**
 * An error response with the server's ErrorModel; its message is the server's.
 */
public class MilerioResponseException extends Exception {

    public MilerioResponseException(ErrorModel errorModel) {
        super(errorModel.getMessage());
    }
}
