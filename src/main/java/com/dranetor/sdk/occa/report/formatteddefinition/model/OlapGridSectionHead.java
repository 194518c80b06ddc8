package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

/**
 * The head of an OLAP grid section, holding the report objects placed in it.
 */
public class OlapGridSectionHead extends ReportObject
{
    private ReportObjects inSectHeadObjects;

    /**
     * The public contructor.
     */
    public OlapGridSectionHead()
    {
    	// Starts with an empty, non-null list. The setter stores its argument by reference.
    	inSectHeadObjects = new ReportObjects();
        setObjectType(ReportObjectInstanceKind.olapGridSectionHead);
    }
    
    /**
     * @return Report objects in object section head
     */
    public ReportObjects getInSectHeadObjects()
    {
        return inSectHeadObjects;
    }
    
    /**
     * @param inSectHeadObjects The report objects in section head to set 
     */
    public void setInSectHeadObjects( ReportObjects inSectHeadObjects )
    {
        this.inSectHeadObjects = inSectHeadObjects;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
