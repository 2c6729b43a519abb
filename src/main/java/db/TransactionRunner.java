/*
 * AutoCloseable interface whose one method takes a flag, a block and a continuation.
 */
package db;

import gg.e_2;

import xf.c_2;

public interface TransactionRunner extends AutoCloseable {
    Object runInTransaction(boolean flag, e_2 block, c_2 continuation);
}
