package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

/**
 * A raw Vector of tab stops.
 */
public class TabStops extends Vector
{
    public TabStop getTabStop( int index )
    {
        return (TabStop)super.elementAt(index);
    }
}
