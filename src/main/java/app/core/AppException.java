/*
 * Unchecked exception carrying a message and an optional cause; as a RuntimeException it needs no
 * throws clause.
 */
package app.core;

/**
 * The app's unchecked exception: every failure the app reports or throws is wrapped in one, with a
 * message that starts with its "J42..." code.
 */
public class AppException extends RuntimeException {

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
