package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * A grid area for one row, identified by a short row number. It mirrors GridColumn.
 */
public class GridRow extends GridArea
{
    private short rowNumber;
    
    /**
     * Marks the row as a grand total (summary) row. It is false by default.
     */
    private boolean grandTotal;
    
    /**
     * The public constructor.
     */
    public GridRow()
    {
    	rowNumber = 0;
    	grandTotal = false;
    }
    
    /**
     * @return Row number.
     */
    public short getRowNumber()
    {
        return rowNumber;
    }

    /**
     * @return Whether this row is a summary row?
     */
    public boolean isGrandTotal()
    {
        return grandTotal;
    }

    /**
     * @param b The flag of whether this row is a summary row to set.
     */
    public void setGrandTotal( boolean b )
    {
        grandTotal = b;
    }

    /**
     * @param rowNumber The row number to be set.
     */
    public void setRowNumber( short rowNumber )
    {
        this.rowNumber = rowNumber;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
