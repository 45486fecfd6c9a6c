package org.veltarel.net.exception;

/**
 * A failed request as the caller sees it: message and status (HTTP status, -1 without a reply,
 * or an ExceptionHandle code).
 */
public class ServerException extends Exception {
    private final int statusCode;

    public ServerException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
