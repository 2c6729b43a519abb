package app.designsystem.icons;

import app.androidlink.webrtc.ResourceSupplier;

import ph.e_2;

import qf.a_2;
import qf.o_2;

/**
 * Each field holds the result of a_2.d on one supplier; the supplier's class and index pick the
 * entry. Field numbers don't follow supplier indices (resourceEntry1 uses ResourceSupplier(15),
 * resourceEntry2 uses ResourceSupplier(19)), so look up the constructor argument rather than the
 * field number.
 */
public abstract class ResourceRegistry {

    /**
     * This initializer runs before the static block below, because Java runs static field
     * initializers and static blocks in textual order.
     */
    public static final o_2 resourceEntry1 = a_2.d(new ResourceSupplier(15));
    public static final o_2 resourceEntry2;
    public static final o_2 resourceEntry3;
    public static final o_2 resourceEntry4;
    public static final o_2 resourceEntry5;
    public static final o_2 resourceEntry6;
    public static final o_2 resourceEntry7;
    public static final o_2 resourceEntry8;
    public static final o_2 resourceEntry9;
    public static final o_2 resourceEntry10;
    public static final o_2 resourceEntry11;
    public static final o_2 resourceEntry12;
    public static final o_2 resourceEntry13;
    public static final o_2 resourceEntry14;
    public static final o_2 resourceEntry15;
    public static final o_2 resourceEntry16;
    public static final o_2 resourceEntry17;
    public static final o_2 resourceEntry18;
    public static final o_2 resourceEntry19;
    public static final o_2 resourceEntry20;
    public static final o_2 resourceEntry21;
    public static final o_2 resourceEntry22;
    public static final o_2 resourceEntry23;
    public static final o_2 resourceEntry24;
    public static final o_2 resourceEntry25;
    public static final o_2 resourceEntry26;
    public static final o_2 resourceEntry27;
    public static final o_2 resourceEntry28;
    public static final o_2 resourceEntry29;
    public static final o_2 resourceEntry30;
    public static final o_2 resourceEntry31;
    public static final o_2 resourceEntry32;
    public static final o_2 resourceEntry33;
    public static final o_2 resourceEntry34;
    public static final o_2 resourceEntry35;
    public static final o_2 resourceEntry36;
    public static final o_2 resourceEntry37;
    public static final o_2 resourceEntry38;
    public static final o_2 resourceEntry39;
    public static final o_2 resourceEntry40;
    public static final o_2 resourceEntry41;
    public static final o_2 resourceEntry42;
    public static final o_2 resourceEntry43;
    public static final o_2 resourceEntry44;
    public static final o_2 resourceEntry45;
    public static final o_2 resourceEntry46;
    public static final o_2 resourceEntry47;
    public static final o_2 resourceEntry48;
    public static final o_2 resourceEntry49;
    public static final o_2 resourceEntry50;
    public static final o_2 resourceEntry51;
    public static final o_2 resourceEntry52;
    public static final o_2 resourceEntry53;
    public static final o_2 resourceEntry54;
    public static final o_2 resourceEntry55;
    public static final o_2 resourceEntry56;
    public static final o_2 resourceEntry57;
    public static final o_2 resourceEntry58;
    public static final o_2 resourceEntry59;
    public static final o_2 resourceEntry60;
    public static final o_2 resourceEntry61;
    public static final o_2 resourceEntry62;

    static {
        // Every final field not set in its declaration must be assigned exactly once in this
        // block, or compilation fails. The indices cover ResourceSupplier 4–29,
        // DisplayIconProvider 0–29, PlaybackIconProvider 0–29 and SystemIconProvider 0–13, each
        // once. SystemIconProvider 14–29 are used in IconResources, so together the two classes
        // use each SystemIconProvider index exactly once.
        a_2.d(new ResourceSupplier(7));
        resourceEntry2 = a_2.d(new ResourceSupplier(19));
        resourceEntry3 = a_2.d(new DisplayIconProvider(1));
        resourceEntry4 = a_2.d(new DisplayIconProvider(13));
        resourceEntry5 = a_2.d(new DisplayIconProvider(25));
        resourceEntry6 = a_2.d(new PlaybackIconProvider(7));
        a_2.d(new PlaybackIconProvider(19));
        resourceEntry7 = a_2.d(new SystemIconProvider(1));
        resourceEntry8 = a_2.d(new ResourceSupplier(4));
        a_2.d(new ResourceSupplier(26));
        resourceEntry9 = a_2.d(new DisplayIconProvider(7));
        resourceEntry10 = a_2.d(new DisplayIconProvider(18));
        resourceEntry11 = a_2.d(new DisplayIconProvider(29));
        resourceEntry12 = a_2.d(new PlaybackIconProvider(10));
        a_2.d(new PlaybackIconProvider(21));
        resourceEntry13 = a_2.d(new SystemIconProvider(2));
        resourceEntry14 = a_2.d(new SystemIconProvider(13));
        resourceEntry15 = a_2.d(new ResourceSupplier(5));
        a_2.d(new ResourceSupplier(6));
        a_2.d(new ResourceSupplier(8));
        resourceEntry16 = a_2.d(new ResourceSupplier(9));
        a_2.d(new ResourceSupplier(10));
        a_2.d(new ResourceSupplier(11));
        resourceEntry17 = a_2.d(new ResourceSupplier(12));
        resourceEntry18 = a_2.d(new ResourceSupplier(13));
        a_2.d(new ResourceSupplier(14));
        resourceEntry19 = a_2.d(new ResourceSupplier(16));
        resourceEntry20 = a_2.d(new ResourceSupplier(17));
        resourceEntry21 = a_2.d(new ResourceSupplier(18));
        resourceEntry22 = a_2.d(new ResourceSupplier(20));
        resourceEntry23 = a_2.d(new ResourceSupplier(21));
        resourceEntry24 = a_2.d(new ResourceSupplier(22));
        a_2.d(new ResourceSupplier(23));
        resourceEntry25 = a_2.d(new ResourceSupplier(24));
        resourceEntry26 = a_2.d(new ResourceSupplier(25));
        a_2.d(new ResourceSupplier(27));
        a_2.d(new ResourceSupplier(28));
        resourceEntry27 = a_2.d(new ResourceSupplier(29));
        resourceEntry28 = a_2.d(new DisplayIconProvider(0));
        resourceEntry29 = a_2.d(new DisplayIconProvider(2));
        a_2.d(new DisplayIconProvider(3));
        a_2.d(new DisplayIconProvider(4));
        resourceEntry30 = a_2.d(new DisplayIconProvider(5));
        a_2.d(new DisplayIconProvider(6));
        a_2.d(new DisplayIconProvider(8));
        resourceEntry31 = a_2.d(new DisplayIconProvider(9));
        resourceEntry32 = a_2.d(new DisplayIconProvider(10));
        resourceEntry33 = a_2.d(new DisplayIconProvider(11));
        resourceEntry34 = a_2.d(new DisplayIconProvider(12));
        a_2.d(new DisplayIconProvider(14));
        a_2.d(new DisplayIconProvider(15));
        a_2.d(new DisplayIconProvider(16));
        resourceEntry35 = a_2.d(new DisplayIconProvider(17));
        a_2.d(new DisplayIconProvider(19));
        resourceEntry36 = a_2.d(new DisplayIconProvider(20));
        a_2.d(new DisplayIconProvider(21));
        a_2.d(new DisplayIconProvider(22));
        resourceEntry37 = a_2.d(new DisplayIconProvider(23));
        a_2.d(new DisplayIconProvider(24));
        resourceEntry38 = a_2.d(new DisplayIconProvider(26));
        resourceEntry39 = a_2.d(new DisplayIconProvider(27));
        resourceEntry40 = a_2.d(new DisplayIconProvider(28));
        resourceEntry41 = a_2.d(new PlaybackIconProvider(0));
        resourceEntry42 = a_2.d(new PlaybackIconProvider(1));
        a_2.d(new PlaybackIconProvider(2));
        resourceEntry43 = a_2.d(new PlaybackIconProvider(3));
        resourceEntry44 = a_2.d(new PlaybackIconProvider(4));
        a_2.d(new PlaybackIconProvider(5));
        resourceEntry45 = a_2.d(new PlaybackIconProvider(6));
        resourceEntry46 = a_2.d(new PlaybackIconProvider(8));
        resourceEntry47 = a_2.d(new PlaybackIconProvider(9));
        resourceEntry48 = a_2.d(new PlaybackIconProvider(11));
        resourceEntry49 = a_2.d(new PlaybackIconProvider(12));
        resourceEntry50 = a_2.d(new PlaybackIconProvider(13));
        a_2.d(new PlaybackIconProvider(14));
        resourceEntry51 = a_2.d(new PlaybackIconProvider(15));
        resourceEntry52 = a_2.d(new PlaybackIconProvider(16));
        a_2.d(new PlaybackIconProvider(17));
        resourceEntry53 = a_2.d(new PlaybackIconProvider(18));
        a_2.d(new PlaybackIconProvider(20));
        resourceEntry54 = a_2.d(new PlaybackIconProvider(22));
        resourceEntry55 = a_2.d(new PlaybackIconProvider(23));
        a_2.d(new PlaybackIconProvider(24));
        resourceEntry56 = a_2.d(new PlaybackIconProvider(25));
        a_2.d(new PlaybackIconProvider(26));
        a_2.d(new PlaybackIconProvider(27));
        a_2.d(new PlaybackIconProvider(28));
        resourceEntry57 = a_2.d(new PlaybackIconProvider(29));
        a_2.d(new SystemIconProvider(0));
        a_2.d(new SystemIconProvider(3));
        resourceEntry58 = a_2.d(new SystemIconProvider(4));
        resourceEntry59 = a_2.d(new SystemIconProvider(5));
        resourceEntry60 = a_2.d(new SystemIconProvider(6));
        a_2.d(new SystemIconProvider(7));
        resourceEntry61 = a_2.d(new SystemIconProvider(8));
        a_2.d(new SystemIconProvider(9));
        a_2.d(new SystemIconProvider(10));
        resourceEntry62 = a_2.d(new SystemIconProvider(11));
        a_2.d(new SystemIconProvider(12));
    }

    /**
     * Each getter casts getValue() to e_2, so the supplier behind that field must yield an e_2 or
     * the call throws ClassCastException. Only these eighteen entries have typed getters; the rest
     * are read through their public fields.
     */
    public static final e_2 getResourceEntry5() { return (e_2) resourceEntry5.getValue(); }
    public static final e_2 getResourceEntry8() { return (e_2) resourceEntry8.getValue(); }
    public static final e_2 getResourceEntry9() { return (e_2) resourceEntry9.getValue(); }
    public static final e_2 getResourceEntry16() { return (e_2) resourceEntry16.getValue(); }
    public static final e_2 getResourceEntry18() { return (e_2) resourceEntry18.getValue(); }
    public static final e_2 getResourceEntry19() { return (e_2) resourceEntry19.getValue(); }
    public static final e_2 getResourceEntry26() { return (e_2) resourceEntry26.getValue(); }
    public static final e_2 getResourceEntry27() { return (e_2) resourceEntry27.getValue(); }
    public static final e_2 getResourceEntry30() { return (e_2) resourceEntry30.getValue(); }
    public static final e_2 getResourceEntry34() { return (e_2) resourceEntry34.getValue(); }
    public static final e_2 getResourceEntry36() { return (e_2) resourceEntry36.getValue(); }
    public static final e_2 getResourceEntry37() { return (e_2) resourceEntry37.getValue(); }
    public static final e_2 getResourceEntry38() { return (e_2) resourceEntry38.getValue(); }
    public static final e_2 getResourceEntry40() { return (e_2) resourceEntry40.getValue(); }
    public static final e_2 getResourceEntry42() { return (e_2) resourceEntry42.getValue(); }
    public static final e_2 getResourceEntry43() { return (e_2) resourceEntry43.getValue(); }
    public static final e_2 getResourceEntry47() { return (e_2) resourceEntry47.getValue(); }
    public static final e_2 getResourceEntry53() { return (e_2) resourceEntry53.getValue(); }
}
