package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

/**
 * A grid report object holding its areas, lines, row and column group counts, and the objects
 * placed inside it.
 */
public class Grid extends ReportObject
{
    private GridAreas gridAreas;

    private GridLines gridLines;

    /**
     * Held as a short, so a count above 32767 cannot be stored.
     */
    private short nRowGroups;

    private short nColumnGroups;

    private boolean rowGroupIndentationEnabled;

    private boolean columnGroupIndentationEnabled;

    private ReportObjects inGridReportObjects;

    /** 
     * The public constructor.
     */
    public Grid()
    {
    	// A new grid starts with empty, non-null collections, so the getters can be iterated at
    	// once. The setters below may still store null.
    	gridAreas = new GridAreas();
    	gridLines = new GridLines();
    	nRowGroups = 0;
    	nColumnGroups = 0;
    	rowGroupIndentationEnabled = false;
    	columnGroupIndentationEnabled = false;
    	inGridReportObjects = new ReportObjects();
    	
        // Set last, so a new instance always reports the grid kind.
        setObjectType(ReportObjectInstanceKind.grid);
    }

    /**
     * @return The grid areas.
     */
    public GridAreas getGridAreas()
    {
        return gridAreas;
    }

    /**
     * @return The grid lines.
     */
    public GridLines getGridLines()
    {
        return gridLines;
    }

    /**
     * @return The report objects in the grid.
     */
    public ReportObjects getInGridReportObjects()
    {
        return inGridReportObjects;
    }

    /**
     * @param gridAreas The grid areas to set.
     */
    public void setGridAreas( GridAreas gridAreas )
    {
        this.gridAreas = gridAreas;
    }

    /**
     * @param enabled Whether row group indentation is enabled?
     */
    public void setRowGroupIndentationEnabled( boolean enabled )
    {
        rowGroupIndentationEnabled = enabled;
    }

    /**
     * @return Whether row group indentation is enabled?
     */
    public boolean getRowGroupIndentationEnabled()
    {
        return rowGroupIndentationEnabled;
    }

    /**
     * @param enabled Whether column group indentation is enabled?
     */
    public void setColumnGroupIndentationEnabled( boolean enabled )
    {
        columnGroupIndentationEnabled = enabled;
    }

    /**
     * @return Whether column group indentation is enabled?
     */
    public boolean getColumnGroupIndentationEnabled()
    {
        return columnGroupIndentationEnabled;
    }

    /**
     * @param num The number of row groups to set.
     */
    public void setNRowGroups( short num )
    {
        // Stored as given. It is not derived from or checked against the grid areas.
        nRowGroups = num;
    }

    /**
     * @param num The number of column groups to set.
     */
    public void setNColumnGroups( short num )
    {
        nColumnGroups = num;
    }

    /**
     * @return The number of column groups.
     */
    public short getNColumnGroups()
    {
        return nColumnGroups;
    }

    /**
     * @return The number of row groups.
     */
    public short getNRowGroups()
    {
        return nRowGroups;
    }

    /**
     * @param lines The grid lines to set.
     */
    public void setGridLines( GridLines lines )
    {
        gridLines = lines;
    }

    /**
     * @param inGridReportObjects The report objects in the grid to set.
     */
    public void setInGridReportObjects( ReportObjects inGridReportObjects )
    {
        // The list is stored by reference, so later changes by the caller show up in this grid.
        this.inGridReportObjects = inGridReportObjects;
    }


    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return super.toString();
    }
}
