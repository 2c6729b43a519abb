package app.androidlink.app

import app.devicehome.DeviceHomeEntry
import targets.HiddenTarget
import targets.LinkTarget
import targets.PrimaryTarget

/**
 * Maps link targets to device-home entries. A name from [names] overrides the target's own name;
 * hidden targets are left out.
 */
class TargetEntryMapper : suspend (List<LinkTarget>, Map<String, String>) -> List<DeviceHomeEntry> {
    /**
     * Input order is kept; the name is looked up by target id, and the last field is true only for
     * PrimaryTarget.
     */
    override suspend fun invoke(targets: List<LinkTarget>, names: Map<String, String>): List<DeviceHomeEntry> =
        targets.filter { it.kind !is HiddenTarget }.map { target ->
            DeviceHomeEntry(
                target.id,
                names[target.id] ?: target.name,
                target.address,
                target.kind == PrimaryTarget,
            )
        }
}
