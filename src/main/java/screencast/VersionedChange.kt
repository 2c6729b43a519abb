/*
 * Pairs one change with a version, and applyChanges reads only the change.
 */
package screencast

class VersionedChange(val version: Long, val change: Any)
