package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

/**
 * A raw Vector of sections.
 */
public class Sections extends Vector
{
    public Section getSection( int index )
    {
        return (Section)super.elementAt(index);
    }
}
