package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

/**
 * A field showing a formatted number, with fixed, fill, prefix and suffix strings placed around
 * the value.
 */
public class NumericField extends Field
{
    /**
     * These strings are null until set.
     */
    private String fixedLeft;
    
    private String fixedLeftReserve;
    
    private String fixedRight;
    
    private String fixedRightReserve;
    
    private String leftFill;
    
    private String rightFill;
    
    private String prefix;
    
    private String prefixReserve;
    
    private String suffix;
    
    private String suffixReserve;

    /**
     * The public constructor.
     */
    public NumericField()
    {
    	// Marks the field as numeric and sets its kind. A subclass constructor runs afterwards and
    	// may set a more specific kind.
    	setNumeric(true);
        setObjectType(ReportObjectInstanceKind.numberField);
    }

    /**
     * @return Fixed left.
     */
    public String getFixedLeft()
    {
        return fixedLeft;
    }

    /**
     * @return Fixed left reserve.
     */
    public String getFixedLeftReserve()
    {
        return fixedLeftReserve;
    }

    /**
     * @return Fixed right.
     */
    public String getFixedRight()
    {
        return fixedRight;
    }

    /**
     * @return Fixed right reserve.
     */
    public String getFixedRightReserve()
    {
        return fixedRightReserve;
    }

    /**
     * @return Left fill.
     */
    public String getLeftFill()
    {
        return leftFill;
    }

    /**
     * @return prefix.
     */
    public String getPrefix()
    {
        return prefix;
    }

    /**
     * @return prefix reserve.
     */
    public String getPrefixReserve()
    {
        return prefixReserve;
    }
    
    /**
     * @return Right fill.
     */
    public String getRightFill()
    {
        return rightFill;
    }
    
    /**
     * @return Suffix.
     */
    public String getSuffix()
    {
        return suffix;
    }

    /**
     * @return Suffix reserve.
     */
    public String getSuffixReserve()
    {
        return suffixReserve;
    }

    /**
     * @param str The fixed left to be set.
     */
    public void setFixedLeft( String str )
    {
        fixedLeft = str;
    }

    /**
     * @param str The fixed left reserve to be set.
     */
    public void setFixedLeftReserve( String str )
    {
        fixedLeftReserve = str;
    }

    /**
     * @param str The fixed right to be set.
     */
    public void setFixedRight( String str )
    {
        fixedRight = str;
    }

    /**
     * @param str The fixed right reserve to be set.
     */
    public void setFixedRightReserve( String str )
    {
        fixedRightReserve = str;
    }

    /**
     * @param str The left fill to be set.
     */
    public void setLeftFill( String str )
    {
        leftFill = str;
    }

    /**
     * @param str The prefix to be set.
     */
    public void setPrefix( String str )
    {
        prefix = str;
    }

    /**
     * @param str The prefix reserve to be set.
     */
    public void setPrefixReserve( String str )
    {
        prefixReserve = str;
    }

    /**
     * @param str The right fill to be set.
     */
    public void setRightFill( String str )
    {
        rightFill = str;
    }

    /**
     * @param str The suffix to be set.
     */
    public void setSuffix( String str )
    {
        suffix = str;
    }

    /**
     * @param str The suffix reserve to be set.
     */
    public void setSuffixReserve( String str )
    {
        suffixReserve = str;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
    	// Expects at least one line of text; an affix never set is left out. Only the first line
    	// is used, and the reserve strings are ignored.
    	String res = new String();
    	String value = (String)getLinesOfText().firstElement();
    	// An empty value gives "", with no affixes at all.
    	if (value.length() > 0)
    	{
    		// The order is fixed left, left fill, prefix, value, suffix, right fill, fixed right.
    		// For example, prefix "$" with value "12" and all else empty gives "$12".
    		if (fixedLeft != null && fixedLeft.length() > 0)
    			res += fixedLeft;
    		if (leftFill != null && leftFill.length() > 0)
    			res += leftFill;
    		if (prefix != null && prefix.length() > 0)
    			res += prefix;
    		res += (String)getLinesOfText().firstElement();
    		if (suffix != null && suffix.length() > 0)
    			res += suffix;
    		if (rightFill != null && rightFill.length() > 0)
    			res += rightFill;
    		if (fixedRight != null && fixedRight.length() > 0)
    			res += fixedRight;
    	}
        return res;
    }
}
