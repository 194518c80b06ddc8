package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

/**
 * A raw Vector of tab stops.
 */
public class TabStops extends Vector
{
}
