package app.designsystem.icons;

import qf.a_2;
import qf.o_2;

import org.jetbrains.compose.resources.DrawableResource;

/**
 * This class uses SystemIconProvider indices 14–29 and ResourceFactory 0–8. ResourceRegistry uses
 * SystemIconProvider 0–13, so reusing an index here would duplicate an entry.
 */
public abstract class IconResources {
    /**
     * Runs before the static block, since Java runs static initializers in textual order.
     */
    public static final o_2 iconResource1 = a_2.d(new SystemIconProvider(14));
    public static final o_2 iconResource2;
    public static final o_2 iconResource3;
    public static final o_2 iconResource4;
    public static final o_2 iconResource5;
    public static final o_2 iconResource6;
    public static final o_2 iconResource7;
    public static final o_2 iconResource8;
    public static final o_2 iconResource9;
    public static final o_2 iconResource10;
    public static final o_2 iconResource11;
    public static final o_2 iconResource12;
    public static final o_2 iconResource13;
    public static final o_2 iconResource14;
    public static final o_2 iconResource15;
    public static final o_2 iconResource16;
    public static final o_2 iconResource17;

    static {
        a_2.d(new SystemIconProvider(16));
        a_2.d(new SystemIconProvider(22));
        a_2.d(new SystemIconProvider(23));
        a_2.d(new SystemIconProvider(24));
        iconResource2 = a_2.d(new SystemIconProvider(26));
        iconResource3 = a_2.d(new SystemIconProvider(27));
        iconResource4 = a_2.d(new SystemIconProvider(28));
        a_2.d(new SystemIconProvider(29));
        iconResource5 = a_2.d(new ResourceFactory(0));
        iconResource6 = a_2.d(new SystemIconProvider(25));
        iconResource7 = a_2.d(new ResourceFactory(1));
        iconResource8 = a_2.d(new ResourceFactory(2));
        iconResource9 = a_2.d(new ResourceFactory(3));
        iconResource10 = a_2.d(new ResourceFactory(4));
        a_2.d(new ResourceFactory(5));
        a_2.d(new ResourceFactory(6));
        iconResource11 = a_2.d(new ResourceFactory(7));
        a_2.d(new ResourceFactory(8));
        iconResource12 = a_2.d(new SystemIconProvider(15));
        iconResource13 = a_2.d(new SystemIconProvider(17));
        iconResource14 = a_2.d(new SystemIconProvider(18));
        iconResource15 = a_2.d(new SystemIconProvider(19));
        iconResource16 = a_2.d(new SystemIconProvider(20));
        iconResource17 = a_2.d(new SystemIconProvider(21));
    }

    /**
     * The cast needs SystemIconProvider(14) to yield an e_2, or the call throws
     * ClassCastException.
     */
    public static final e_2 getIconResource1() {
        return (e_2) iconResource1.getValue();
    }

    public static final e_2 getIconResource14() {
        return (e_2) iconResource14.getValue();
    }

    public static final e_2 getIconResource15() {
        return (e_2) iconResource15.getValue();
    }
}
