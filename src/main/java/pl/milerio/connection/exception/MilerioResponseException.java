package pl.milerio.connection.exception;

import pl.milerio.connection.model.ErrorModel;

/**
 * An error response with the server's ErrorModel; its message is the server's.
 */
public class MilerioResponseException extends Exception {

    private final ErrorModel errorModel;

    public MilerioResponseException(ErrorModel errorModel) {
        super(errorModel.getMessage());
        this.errorModel = errorModel;
    }

    public ErrorModel getErrorModel() {
        return errorModel;
    }
}
