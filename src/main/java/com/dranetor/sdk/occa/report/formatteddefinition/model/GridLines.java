package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

/**
 * A raw Vector of grid lines.
 */
public class GridLines extends Vector
{
}
