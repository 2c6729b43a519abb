/*
 * Immutable about-screen state: the action list and whether email is possible, with value equality
 * over those two fields only.
 */
package about;

import java.util.List;

// State of the about screen; version, build, commit and host are fixed.
public final class AboutUiState {
    public final List actions;
    public final boolean canEmail;

    public AboutUiState(List actions, boolean canEmail) {
        this.actions = actions;
        this.canEmail = canEmail;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AboutUiState)) return false;
        AboutUiState o = (AboutUiState) other;
        // Only actions and canEmail are compared, since version, build, commit and host are the
        // same in every instance.
        return actions.equals(o.actions) && canEmail == o.canEmail;
    }

    @Override
    public final int hashCode() {
        // the fixed fields are folded into the constants
        int h = (Integer.hashCode(1005) + 1446786182) * 31 + 402407782;
        // Host is always Device, so it adds the same term to every hash.
        h = h * 31 + DeviceKind.Device.hashCode();
        h = h * 31 + actions.hashCode();
        h = h * 31 + Boolean.hashCode(canEmail);
        return h;
    }

    @Override
    public final String toString() {
        // Version, build, commit and host are printed as literals, not read from fields.
        return "AboutUiState(version=1.0.5, build=1005, commit=aadd0df3-dirty, host=" + DeviceKind.Device
                + ", actions=" + actions + ", canEmail=" + canEmail + ")";
    }
}
