package texts

/**
 * A texts toggle turned on once the phone's texts permissions are given (TextsPresenter.runWhenReady):
 * [kind] 0 reads the phone's texts on the computers, 1 lets the computers send texts.
 */
class TextsAccessRequest(private val presenter: TextsPresenter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) presenter.appStatus.setTextsOnMac(true) else presenter.appStatus.setSendFromMac(true)
    }
}
