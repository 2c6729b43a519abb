/*
 * A click action that calls failRequest on the controller with the text "unavailable" and returns
 * Unit.
 */
package camera;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ReportUnavailable implements Function0<Object> {
    public final int variant;
    public final CameraController controller;

    public ReportUnavailable(CameraController cameraController, int i) {
        this.variant = i;
        this.controller = cameraController;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        CameraController controller = this.controller;
        // The variant is stored, but every value takes the same branch.
        switch (i) {
            case 0:
            default:
                controller.failRequest("unavailable");
                return Unit.INSTANCE;
        }
    }
}
