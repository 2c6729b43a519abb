package pool

/** A pool of database connections (Room's own pool type is internal to Room): all the caller does is close it. */
typealias ConnectionPool = AutoCloseable
