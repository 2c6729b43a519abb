/*
 * Adapts the platform's adservices MeasurementManager by handing it to MeasurementClient; it adds
 * no behavior of its own.
 */
package app.measurement2;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerImpl extends MeasurementClient {
    public MeasurementManagerImpl(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
