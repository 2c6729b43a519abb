package files

/** A user action on the files panel, handed to its presenter as is (DispatchLambda kind 20). */
interface FileEvent
