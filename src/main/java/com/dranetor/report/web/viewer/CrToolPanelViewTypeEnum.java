/*
 * Names the tool panels; none hides the panel, and fromString returns null for an unknown or null
 * name, with matching exact and case-sensitive.
 */
package com.dranetor.report.web.viewer;

/**
 * The tool panels a viewer can show.
 */
public enum CrToolPanelViewTypeEnum
{
    none, groupTree, parameterPanel;

    /**
     * @return The panel with the given name, or null when the name is unknown.
     */
    public static CrToolPanelViewTypeEnum fromString(String name)
    {
        for (CrToolPanelViewTypeEnum type : values())
        {
            if (type.name().equals(name))
                return type;
        }
        return null;
    }
}
