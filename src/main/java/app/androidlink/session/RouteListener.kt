package app.androidlink.session

import android.media.MediaRouter

/** Republishes the output list on the scanner's handler when a route is selected or changed. */
class RouteListener(private val scanner: RouteScanner) : MediaRouter.SimpleCallback() {
    /**
     * Posted to the scanner's handler so publish() runs there, not inside the router callback.
     */
    override fun onRouteSelected(router: MediaRouter, type: Int, info: MediaRouter.RouteInfo) {
        scanner.handler.post(scanner::publish)
    }

    override fun onRouteChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {
        scanner.handler.post(scanner::publish)
    }
}
