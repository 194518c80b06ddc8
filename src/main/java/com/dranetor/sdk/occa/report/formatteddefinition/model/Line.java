package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.definition.LineStyle;
import com.dranetor.sdk.occa.report.formatteddefinition.lib.CrColor;

/**
 * A line object with a color, a width and a style.
 */
public class Line extends ReportObjectBase
{
    private CrColor color;

    private int lineWidth;

    private LineStyle lineStyle;

    /**
     * The public constructor.
     */
    public Line()
    {
    	// Color and style stay null until set. The width defaults to 1.
    	color = null;
    	lineWidth = 1;
    }
    
    /**
     * @return The color of the line.
     */
    public CrColor getColor()
    {
        return color;
    }

    /**
     * @return The line style of the line.
     */
    public LineStyle getLineStyle()
    {
        return lineStyle;
    }


    /**
     * @return The line width of the line
     */
    public int getLineWidth()
    {
        return lineWidth;
    }

    /**
     * @param color The color of the line to be set.
     */
    public void setColor( CrColor color )
    {
        this.color = color;
    }

    /**
     * @param lineStyle The line style of the line to be set.
     */
    public void setLineStyle( LineStyle lineStyle )
    {
        this.lineStyle = lineStyle;
    }


    /**
     * @param lineWidth  The line width of the line to be set.
     */
    public void setLineWidth( int lineWidth )
    {
        // Not range checked, so zero or negative widths are stored as given.
        this.lineWidth = lineWidth;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
