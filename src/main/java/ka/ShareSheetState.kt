package ka

/** The name devicehome/ShareCoroutine gives the share sheet's state holder. */
typealias ShareSheetState = viewmodels.ShareViewModel
