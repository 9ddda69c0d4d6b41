package app.network;

import xa.z_2;

public final class Response<T> {
    public final T body;
    public final z_2 raw;

    public Response(z_2 rawResponse, T value) {

        raw = rawResponse;
        body = value;
    }

    public final int getCode() {
        return raw.e;
    }

    public final boolean isSuccessful() {
        return raw.C();
    }

    public final T getBody() {
        return body;
    }

    @Override
    public final String toString() {
        return raw.toString();
    }

    /**
     * Wraps the raw response only when C() returns true, the same check isSuccessful() makes, and
     * throws otherwise; the constructor does no such check.
     */
    public static <T> Response<T> success(T value, z_2 rawResponse) {
        if (rawResponse.C()) {
            return new Response<>(rawResponse, value);
        } else {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
    }
}
