/*
 * Checks well-formedness by running a fresh strict UTF-8 decoder over the range and discarding the
 * decoded text.
 */
package app.proto.wire;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/** UTF-8 checks on byte ranges. */
public final class Utf8 {
    private Utf8() {
    }

    /**
     * Returns whether bytes[index, limit) is well-formed UTF-8; with throwIfInvalid a malformed
     * range throws instead of returning false.
     */
    public static boolean validate(byte[] bytes, int index, int limit, boolean throwIfInvalid) {
        try {
            // A new decoder reports malformed input by throwing rather than substituting, which is
            // what reaches the catch below. An empty range (index == limit) counts as valid. A
            // limit below index makes wrap throw IndexOutOfBoundsException, which is not caught.
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, index, limit - index));
            return true;
        } catch (CharacterCodingException e) {
            if (throwIfInvalid) {
                throw new IllegalArgumentException("Protocol message had invalid UTF-8.", e);
            }
            return false;
        }
    }
}
