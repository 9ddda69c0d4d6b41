/*
 * String helpers for building error report messages.
 */
package errors;

/** Builds the messages of the app's error reports. */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /** The prefix (a "J42..." code), then the failure's class and message. */
    public static String describe(Throwable failure, StringBuilder prefix) {
        // Appends to prefix in place, so the caller's builder changes too; for example, prefix E1
        // gives "E1 java.io.IOException: msg", and a null message prints as "null".
        return prefix.append(' ').append(failure.getClass().getName()).append(": ").append(failure.getMessage()).toString();
    }

    public static String concat(String text, int number) {
        return text + number;
    }
}
