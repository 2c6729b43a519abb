/*
 * Exposes MeasurementClient calls as Guava ListenableFutures: getStatus, registerInputEvent and
 * registerTrigger each run the client call with async on Dispatchers.Default and convert the
 * resulting Deferred with asListenableFuture, so the future completes with that call's result.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import app.measurement2.DeletionRequest
import app.measurement2.MeasurementClient
import app.measurement2.SourceRequest
import app.measurement2.WebSourceRequest
import app.measurement2.WebTriggerRequest
import app.util.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementManager2(@JvmField val service: MeasurementClient) {
	fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
		throw NullPointerException()
	}

	/**
	 * Each call builds a fresh CoroutineScope, so the started job has no parent and is not tied to
	 * any caller's lifecycle.
	 */
	fun getStatus(): ListenableFuture<Int> = CoroutineScope(Dispatchers.Default).async {
		service.getMeasurementStatus()
	}.asListenableFuture()

	/**
	 * The optional InputEvent goes to the client's registerSource together with the attribution
	 * Uri.
	 */
	fun registerInputEvent(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
		service.registerSource(attributionSource, event)
	}.asListenableFuture()

	fun registerSource(request: SourceRequest): ListenableFuture<Unit> {
		throw NullPointerException()
	}

	fun registerTrigger(trigger: Uri): ListenableFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
		service.registerTrigger(trigger)
	}.asListenableFuture()

	fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
		throw NullPointerException()
	}

	fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
		throw NullPointerException()
	}
}
