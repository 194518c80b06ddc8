/*
 * Lists the two ways a viewer lays out its page; fromString matches constant names exactly, case
 * included, and returns null for any other name, null included.
 */
package com.dranetor.report.web.viewer;

/**
 * How a viewer presents a page.
 */
public enum CrDocumentViewTypeEnum
{
    printLayout, webLayout;

    /**
     * @return The view type with the given name, or null when the name is unknown.
     */
    public static CrDocumentViewTypeEnum fromString(String name)
    {
        for (CrDocumentViewTypeEnum type : values())
        {
            if (type.name().equals(name))
                return type;
        }
        return null;
    }
}
