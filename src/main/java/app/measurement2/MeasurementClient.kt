package app.measurement2

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import concurrent.ContactsCompanion
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.MeasurementCallback

/** Suspending wrapper over the platform [MeasurementManager]. */
abstract class MeasurementClient(val mMeasurementManager: MeasurementManager) {

    /**
     * Suspend function to retrieve the status of the measurement API.
     */
    open suspend fun getMeasurementStatus(): Int =
        suspendCancellableCoroutine { continuation ->
            mMeasurementManager.getMeasurementApiStatus(
                ContactsCompanion(0),
                MeasurementCallback(continuation),
            )
        }

    /**
     * Registers [registrationUri] as a source, together with the optional [inputEvent].
     *
     * @param registrationUri registration URI of the source
     * @param inputEvent the input event that led to the registration, if any
     */
    open suspend fun registerSource(registrationUri: Uri, inputEvent: InputEvent?) {
        // Suspends until MeasurementCallback resumes the continuation. The resumed value is
        // dropped, so the caller only learns about success or failure.
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(
                registrationUri,
                inputEvent,
                ContactsCompanion(0),
                MeasurementCallback(continuation),
            )
        }
    }

    /**
     * Registers [registrationUri] as a trigger.
     *
     * @param registrationUri registration URI of the trigger
     */
    open suspend fun registerTrigger(registrationUri: Uri) {
        // Same pattern as registerSource: it waits for the callback and discards the resumed
        // value.
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(
                registrationUri,
                ContactsCompanion(0),
                MeasurementCallback(continuation),
            )
        }
    }

    /**
     * @param request source registration request for Web sources.
     */
    open suspend fun registerWebSource(request: WebSourceParams) {
        TODO()
    }

    /**
     * @param sourceParams source registration request parameter.
     */
    open suspend fun registerAppSource(sourceParams: AudioRouteKind) {
        coroutineScope {
        }
    }

    /**
     * @param triggerParams trigger registration request parameter.
     */
    open suspend fun registerAppTrigger(triggerParams: AppTriggerParams) {
        TODO()
    }

    /**
     * @param deletionRequest Object to wrap the incoming deletion request.
     */
    open suspend fun deleteData(deletionRequest: DeletionRequest) {
        TODO()
    }
}
