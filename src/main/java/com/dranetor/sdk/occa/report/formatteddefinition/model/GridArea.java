package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.CrColor;

/**
 * Base for the rows, columns and labels of a grid. Each is a rectangle with a top-left corner (x,
 * y), a size and an optional background color.
 */
public abstract class GridArea
{
    private int x;

    private int y;

    private int width;

    private int height;

    private CrColor backColor;

    /**
     * The public constructor.
     */
    public GridArea()
    {
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        // Null means no background color has been set, so callers of getBackColor must allow for
        // it.
        backColor = null;
    }

    /**
     * @return Background color.
     */
    public CrColor getBackColor()
    {
        return backColor;
    }

    /**
     * @return Height of the grid area.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * @return Width of the grid area.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * @return x of the grid top left corner.
     */
    public int getX()
    {
        return x;
    }

    /**
     * @return y of the grid top left corner.
     */
    public int getY()
    {
        return y;
    }

    /**
     * @param color The background color of the grid area to be set.
     */
    public void setBackColor( CrColor color )
    {
        backColor = color;
    }

    /**
     * @param usHeight The height of the grid area to be set.
     */
    public void setHeight( int usHeight )
    {
        // Stored as given; zero or negative sizes are not rejected.
        height = usHeight;
    }

    /**
     * @param usWidth The width of the grid area to be set.
     */
    public void setWidth( int usWidth )
    {
        width = usWidth;
    }

    /**
     * @param x The top left corner x of the grid area to be set.
     */
    public void setX( int x )
    {
        this.x = x;
    }
    
    /**
     * @param y The top left corner y of the grid area to be set.
     */
    public void setY( int y )
    {
        this.y = y;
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
