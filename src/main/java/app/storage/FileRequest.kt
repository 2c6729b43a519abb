package app.storage

/** A files.* request from the computer; the reply carries its id. */
interface FileRequest : FileMessage
