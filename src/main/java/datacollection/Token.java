/*
 * Wraps one string token as a value type; equality, hash code and text form all come from that
 * single field, so two instances holding equal strings compare equal.
 */
package datacollection;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

@KeepForSdk
public final class Token {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Token)) {
            return false;
        }
        Token token = (Token) obj;
        return Objects.equal(this.token, token.token);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("token", token).toString();
    }

    @KeepForSdk
    public Token(String str) {
        this.token = str;
    }

    /**
     * The field is public and mutable, and changing it on a token already used as a hash key
     * changes its hash code.
     */
    public String token;
}
