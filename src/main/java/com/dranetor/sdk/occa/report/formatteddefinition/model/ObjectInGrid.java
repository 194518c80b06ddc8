/*
 * Gives the row and column numbers of the grid cell holding an object.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * An object placed in a grid cell.
 */
public interface ObjectInGrid
{
    int getRowNumber();

    int getColumnNumber();
}
