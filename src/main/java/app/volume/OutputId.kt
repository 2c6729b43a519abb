/*
 * Wraps an output id as ChangeInfo; toString prints Output(id=…), not OutputId.
 */
package app.volume

data class OutputId(val id: String) : ChangeInfo {
    override fun toString() = "Output(id=$id)"
}
