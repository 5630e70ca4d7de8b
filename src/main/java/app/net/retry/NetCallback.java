/*
 * Callback contract that receives either a request's result or a failure code and message.
 */
package app.net.retry;

public interface NetCallback<T> {
    void onSuccess(T result);
    void onFailed(String code, String errorMsg);
}
