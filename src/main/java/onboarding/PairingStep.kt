package onboarding

/** The pairing step: the ways to pair ([options]) and the one picked. */
data class PairingStep(val options: List<String>, val selectedOption: String?)
