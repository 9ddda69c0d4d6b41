/*
 * Receives either a Response wrapping a typed body or a Throwable on failure.
 */
package app.network;

public interface ResponseCallback<T> {
    void onResponse(Response<T> response);

    void onFailure(Throwable throwable);
}
