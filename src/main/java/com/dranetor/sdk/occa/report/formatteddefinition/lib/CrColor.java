/*
 * RGB colour built from three integer components with no setters, turned into CSS hex text by
 * toCSS.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.lib;

/**
 * An RGB colour. Each component is stored as given, expected in 0..255.
 */
public class CrColor
{
    private int red;

    private int green;

    private int blue;

    public CrColor(int red, int green, int blue)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * @return The colour as CSS text, "#rrggbb" in lower-case hex.
     */
    public String toCSS()
    {
        // Masked to one byte each, so a component out of range cannot spill into another.
        int rgb = ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff);
        // %06x pads to six digits, e.g. (255, 128, 0) gives #ff8000 and (0, 0, 16) gives #000010.
        return String.format("#%06x", Integer.valueOf(rgb));
    }
}
