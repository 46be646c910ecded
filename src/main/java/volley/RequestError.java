/*
 * Failure kinds passed to RequestListener.onRequestError; HttpRequest itself reports only
 * NETWORK_ERROR.
 */
package volley;

public enum RequestError {
    NETWORK_ERROR, JSON_ERROR
}
