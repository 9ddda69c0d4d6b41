package app.network;

public final class Response<T> {
    public final T body;
    public final okhttp3.Response raw;

    public Response(okhttp3.Response rawResponse, T value) {

        raw = rawResponse;
        body = value;
    }

    public final int getCode() {
        return raw.code();
    }

    public final boolean isSuccessful() {
        return raw.isSuccessful();
    }

    public final T getBody() {
        return body;
    }

    @Override
    public final String toString() {
        return raw.toString();
    }

    /**
     * Wraps the raw response only when it is successful, the same check isSuccessful() makes, and
     * throws otherwise; the constructor does no such check.
     */
    public static <T> Response<T> success(T value, okhttp3.Response rawResponse) {
        if (rawResponse.isSuccessful()) {
            return new Response<>(rawResponse, value);
        } else {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
    }
}
