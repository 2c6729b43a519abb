/*
 * Abstract checked exception base for the link exceptions, carrying only a message.
 */
package app.db;

public abstract class LinkException extends Exception {
    public LinkException(String str) {
        super(str);
    }
}
