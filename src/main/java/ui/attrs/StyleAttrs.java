/*
 * Static int arrays of attribute resource ids, built once at class load and grouped into color,
 * spacing, text, icon, font and shape sets.
 */
package ui.attrs;

public abstract class StyleAttrs {
    public static final int[] colorAttrs;
    public static final int[] fontAttrs;
    public static final int[] iconAttrs;
    public static final int[] shapeAttrs;
    public static final int[] spacingAttrs;
    public static final int[] textAttrs;

    static {
        colorAttrs = new int[]{2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724};
        spacingAttrs = new int[]{16843173, 16843551, 16844359, 2130968617, 2130968745};
        textAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968715, 2130968725, 2130968726, 2130968727, 2130968879};
        // iconAttrs reuses ids from other arrays: its first two come from colorAttrs and the third
        // from textAttrs.
        iconAttrs = new int[]{2130968723, 2130968724, 2130968726};
        fontAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        // shapeAttrs shares its first id with the first entry of spacingAttrs.
        shapeAttrs = new int[]{16843173, 16844052};
    }
}
