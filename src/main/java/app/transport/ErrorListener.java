/*
 * Callback that takes a source string and a Tagged error value.
 */
package app.transport;

import app.db.Tagged;

public interface ErrorListener {
    void onError(String source, Tagged safeThrowable);
}
