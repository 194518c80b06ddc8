package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * The adornment drawn around a report object.
 */
public class Adornment
{
}
