package service

/** A service setup hands on; setup itself calls none of its members. */
interface ServiceHandle
