/*
 * A Chart that differs only in its constructor, which tags its object kind as map.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

public class Map extends Chart
{
	public Map()
	{
		setObjectType(ReportObjectInstanceKind.map);
	}
	
	public String toString()
	{
		return super.toString();
	}
	
}
