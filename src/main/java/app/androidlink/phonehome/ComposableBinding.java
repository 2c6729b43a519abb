/*
 * Holds the arguments of one device-list call so that a composer can run it later: invoke receives
 * the composer and the change flags and forwards every stored list, callback and palette to
 * DeviceScreens.DeviceList, then returns Unit.
 */
package app.androidlink.phonehome;

import gg.Function1;
import gg.Function2;
import java.util.List;
import qf.Unit;

public final class ComposableBinding implements Function2 {

    public final int mode;
    public final List items;
    public final Function1 onAction;
    public final j1.r_2 palette;
    public final Function1 onToggle;
    public final Function1 onClose;
    public final int flags;
    public final int modifierFlags;

    public ComposableBinding(List list, Function1 callback, j1.r_2 palette, Function1 callback2, Function1 callback3, int i, int i2, int i3) {
        this.mode = i3;
        this.items = list;
        this.onAction = callback;
        this.palette = palette;
        this.onToggle = callback2;
        this.onClose = callback3;
        this.flags = i;
        this.modifierFlags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every mode value leads to the same DeviceList call, so mode does not change what is
        // drawn.
        int mode = this.mode;
        switch (mode) {
            case 0:
                x0.r_2 composer2 = (x0.r_2) composer;
                ((Integer) changed).getClass();
                // Sets the lowest bit on the stored flags before they go through x0.b_2.z; with
                // flags 4 this passes 5.
                int updateChangedFlags = x0.b_2.z(this.flags | 1);
                DeviceScreens.DeviceList(items, onAction, palette, onToggle, onClose, composer2, updateChangedFlags, modifierFlags);
                break;
            default:
                x0.r_2 composer3 = (x0.r_2) composer;
                ((Integer) changed).getClass();
                int updateChangedFlags2 = x0.b_2.z(this.flags | 1);
                DeviceScreens.DeviceList(items, onAction, palette, onToggle, onClose, composer3, updateChangedFlags2, modifierFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
