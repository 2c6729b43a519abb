package devices

/** One press of a volume key sent to a remote device: +1 louder, -1 quieter. */
data class VolumeStep(val delta: Int)
