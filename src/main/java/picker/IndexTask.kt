package picker

/** Selects [index] on the picker's controller and tells its owner. */
class IndexTask(private val controller: IndexPicker.Controller, private val index: Int, private val kind: Int) : Runnable {
    override fun run() {
        controller.selected = index
        controller.onPick(index)
    }
}
