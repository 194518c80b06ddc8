package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

/**
 * A numeric field placed in a grid cell, located by its row and column number.
 */
public class NumericFieldInGrid extends NumericField implements ObjectInGrid 
{
    /**
     * An int here, while GridRow and GridColumn store short numbers.
     */
    private int rowNumber;

    private int columnNumber;

    /**
     * The public constructor.
     */
    public NumericFieldInGrid()
    {
    	rowNumber = 0;
    	columnNumber = 0;
    	// Replaces the numberField kind set by NumericField's constructor, which ran first.
    	setObjectType(ReportObjectInstanceKind.numberFieldInGrid);
    }

    /**
     * @see com.dranetor.sdk.occa.report.formatteddefinition.model.ObjectInGrid#getColumnNumber()
     */
    public int getColumnNumber()
    {
        return columnNumber;
    }

    /**
     * @see com.dranetor.sdk.occa.report.formatteddefinition.model.ObjectInGrid#getRowNumber()
     */
    public int getRowNumber()
    {
        return rowNumber;
    }

    /**
     * @param num The column number to be set.
     */
    public void setColumnNumber(int num)
    {
        columnNumber = num;
    }

    /**
     * @param num The row number to be set.
     */
    public void setRowNumber(int num)
    {
        rowNumber = num;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
