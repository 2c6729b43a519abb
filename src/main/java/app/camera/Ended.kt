/*
 * A CameraPhase variant that carries only a reason string.
 */
package app.camera

data class Ended(val reason: String) : CameraPhase
