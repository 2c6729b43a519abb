package access

import access.message.Feature
import features.AccessStatus

/** A device's ask for [feature] and where its access stands. */
data class FeatureAccessState(val feature: Feature, val status: AccessStatus, val deviceName: String)
