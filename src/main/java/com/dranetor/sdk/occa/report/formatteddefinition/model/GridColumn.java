package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * A grid area for one column, identified by a short column number.
 */
public class GridColumn extends GridArea
{
    private short columnNumber;
    
    /**
     * Marks the column as a grand total (summary) column. It is false by default.
     */
    private boolean grandTotal;
    
    /**
     * The public constructor.
     */
    public GridColumn()
    {
    	columnNumber = 0;
    	grandTotal = false;
    }
    
    /**
     * @return Column number.
     */
    public short getColumnNumber()
    {
        return columnNumber;
    }

    /**
     * @return The flag of whether this column is a summary column?
     */
    public boolean isGrandTotal()
    {
        return grandTotal;
    }

    /**
     * @param columnNumber The column number to be set.
     */
    public void setColumnNumber( short columnNumber )
    {
        // Not checked against the grid's column count.
        this.columnNumber = columnNumber;
    }

    /**
     * @param b Set whether this column is a summary column?
     */
    public void setGrandTotal( boolean b )
    {
        grandTotal = b;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
