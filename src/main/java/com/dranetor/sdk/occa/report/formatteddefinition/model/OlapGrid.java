package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

/**
 * An OLAP grid object that pairs a grid with its section head.
 */
public class OlapGrid extends ReportObject
{
    private Grid grid;

    private OlapGridSectionHead olapGridSectionHead;

    /**
     * The public contructor.
     */
    public OlapGrid()
    {
        // Both parts stay null until set, so callers must check them before use.
        grid = null;
        olapGridSectionHead = null;
        setObjectType(ReportObjectInstanceKind.olapGrid);
    }
    
    /**
     * @return The olap grid.
     */
    public Grid getGrid()
    {
        return grid;
    }
    
    /**
     * @return The olap grid section head.
     */
    public OlapGridSectionHead getOlapGridSectionHead()
    {
        return olapGridSectionHead;
    }
    
    /**
     * @param grid The olap grid to set
     */
    public void setGrid( Grid grid )
    {
        this.grid = grid;
    }

    /**
     * @param head The olap grid section head to set
     */
    public void setOlapGridSectionHead( OlapGridSectionHead head )
    {
        olapGridSectionHead = head;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
