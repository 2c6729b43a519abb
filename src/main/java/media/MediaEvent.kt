package media

/** A user action on the media controls, handed to their presenter as is (DispatchLambda kind 13). */
interface MediaEvent
