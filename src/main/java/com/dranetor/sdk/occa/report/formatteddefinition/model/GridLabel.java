package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * A grid area for a label spanning a block of cells, from a start to an end row and from a start
 * to an end column.
 */
public class GridLabel extends GridArea
{
    private short startRowNumber;

    private short endRowNumber;

    private short startColumnNumber;

    private short endColumnNumber;

    /**
     * Only a flag is kept here; the label text itself is not stored in this class.
     */
    private boolean isEmptyText;

    /**
     * The public constructor.
     */
    public GridLabel()
    {
    	// All bounds start at zero until they are set.
    	startRowNumber = 0;
    	endRowNumber = 0;
    	startColumnNumber = 0;
    	endColumnNumber = 0;
    	isEmptyText = false;
    }
    
    /**
     * @return Ending column number
     */
    public short getEndColumnNumber()
    {
        return endColumnNumber;
    }

    /**
     * @return Ending row number
     */
    public short getEndRowNumber()
    {
        return endRowNumber;
    }

    /**
     * @return Starting column number
     */
    public short getStartColumnNumber()
    {
        return startColumnNumber;
    }

    /**
     * @return Starting row number
     */
    public short getStartRowNumber()
    {
        return startRowNumber;
    }

    /**
     * @return Whether the text is empty text?
     */
    public boolean isIsEmptyText()
    {
        return isEmptyText;
    }

    /**
     * @param endColumnNumber The ending column number to be set
     */
    public void setEndColumnNumber( short endColumnNumber )
    {
        // The setters do not check that start is no greater than end, so callers must keep that
        // order.
        this.endColumnNumber = endColumnNumber;
    }

    /**
     * @param endRowNumber The ending row number to be set
     */
    public void setEndRowNumber( short endRowNumber )
    {
        this.endRowNumber = endRowNumber;
    }

    /**
     * @param b The value of whether the text is empty text to be set
     */
    public void setIsEmptyText( boolean b )
    {
        isEmptyText = b;
    }

    /**
     * @param startColumnNumber The Starting column number to be set
     */
    public void setStartColumnNumber( short startColumnNumber )
    {
        this.startColumnNumber = startColumnNumber;
    }

    /**
     * @param startRowNumber The starting row number to be set
     */
    public void setStartRowNumber( short startRowNumber )
    {
        this.startRowNumber = startRowNumber;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
