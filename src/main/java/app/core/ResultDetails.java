/*
 * Bundles an operation's success flag, its typed value and any extra objects, and renders them as
 * one line of text.
 */
package app.core;

import errors.ErrorMessages;
import app.log.Logger2;

public final class ResultDetails<T> {
    public final T value;
    public final Object[] extras;
    public final boolean success;

    public ResultDetails(boolean success, T value, Object... extras) {
        this.success = success;
        this.value = value;
        this.extras = extras;
    }



    @Override
    public final String toString() {
        // Extras are appended with no separator: value 5, success true and extras "a" and 3 give
        // "5 success:true a3".
        String returnVal = value + " success:" + success + " ";
        StringBuffer sb = new StringBuffer();
        int count = 0;

        try {
            if (extras != null) {
                while (count != extras.length ) {
                    sb.append(extras[count]);
                    count++;
                }
            }
        } catch (Exception e) {
            // A failure is logged, and the partly built text is still returned.
            Logger2.error(new AppException(
                    ErrorMessages.describe(e, new StringBuilder("J42RE0039E:")), e));
        }
        returnVal += sb.toString();
        return returnVal;
    }


}
