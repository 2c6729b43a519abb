package panel

/** A user action on a service panel, handed to its presenter as is (DispatchLambda kind 4). */
interface PanelEvent
