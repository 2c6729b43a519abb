package picker

/** A list picker: a chosen index goes to its [controller], run on the controller's queue. */
class IndexPicker(val controller: Controller) {
    class Controller(val queue: Any, val onPick: (Int) -> Unit) {
        var selected: Int = -1
    }
}
