package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

/**
 * A raw Vector of sections.
 */
public class Sections extends Vector
{
}
