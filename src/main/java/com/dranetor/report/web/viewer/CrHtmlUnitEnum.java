/*
 * Pairs each width unit with the CSS suffix written after a number, so 30 with percent becomes
 * "30%". fromString matches constant names exactly and throws on an unknown name, unlike the other
 * viewer enums, which return null.
 */
package com.dranetor.report.web.viewer;

/**
 * The HTML units of a width.
 */
public enum CrHtmlUnitEnum
{
    pixel("px"), percent("%");

    private final String css;

    private CrHtmlUnitEnum(String css)
    {
        this.css = css;
    }

    /**
     * @return The CSS unit.
     */
    public String toCSS()
    {
        return css;
    }

    /**
     * @return The unit with the given name.
     * @throws IndexOutOfBoundsException when the name is unknown.
     */
    public static CrHtmlUnitEnum fromString(String name)
    {
        for (CrHtmlUnitEnum unit : values())
        {
            if (unit.name().equals(name))
                return unit;
        }
        throw new IndexOutOfBoundsException(name);
    }
}
