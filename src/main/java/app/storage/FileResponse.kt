package app.storage

/** The reply to the FileRequest with the same id. */
interface FileResponse : FileMessage
