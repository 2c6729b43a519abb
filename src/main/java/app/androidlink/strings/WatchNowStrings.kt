package app.androidlink.strings

import org.jetbrains.compose.resources.StringResource

/**
 * The watching-now bar's texts (app/camera/WatchNowBar reads them as `StringResourcesPrimary`'s;
 * that holder stays out while its PermissionStringProvider and ErrorLogger exist nowhere):
 * AppStringSupplier 119 to 133, in key order.
 */
object WatchNowStrings {
    val CameraKeepAudio get() = AppStringSupplier(119).invoke() as StringResource
    val CameraLiveViewAndTalkViaDirect get() = AppStringSupplier(120).invoke() as StringResource
    val CameraMicsAutoMuted get() = AppStringSupplier(121).invoke() as StringResource
    val CameraStopTalking get() = AppStringSupplier(122).invoke() as StringResource
    val CameraTalkWithViaDirect get() = AppStringSupplier(123).invoke() as StringResource
    val CameraTalkingOnlyViaDirect get() = AppStringSupplier(124).invoke() as StringResource
    val CameraTalkingStartAction get() = AppStringSupplier(125).invoke() as StringResource
    val CameraTalkingStopAction get() = AppStringSupplier(126).invoke() as StringResource
    val CameraTapToEnableAudio get() = AppStringSupplier(127).invoke() as StringResource
    val CameraTheir get() = AppStringSupplier(128).invoke() as StringResource
    val CameraViewWithViaDirect get() = AppStringSupplier(129).invoke() as StringResource
    val CameraViewingAllViaDirect get() = AppStringSupplier(130).invoke() as StringResource
    val CameraViewingAllViaDirectWithViewer get() = AppStringSupplier(131).invoke() as StringResource
    val CameraYou get() = AppStringSupplier(132).invoke() as StringResource
    val CameraYour get() = AppStringSupplier(133).invoke() as StringResource
}
