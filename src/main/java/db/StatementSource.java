/*
 * Interface with one method, getStatement, that returns an object's q5.a_2 value.
 */
package db;

public interface StatementSource {
    q5.a_2 getStatement();
}
