/*
 * Event and setup state wrapping a nullable setup.SetupState; the mac argument is not stored.
 */
package app.androidlink.coroutine

import setup.SetupState

class DeviceInfoState(mac: String, val info: SetupState?) :
    DeviceEvent, app.androidlink.coroutine.SetupState
