/*
 * Holds the formatting of one paragraph: its indents, alignment, line spacing, reading direction,
 * text lines and tab stops. Each field is a plain property with a default value. The text-line and
 * tab-stop containers are created with the paragraph, so their getters return an instance unless a
 * setter passes null.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.definition.Alignment;
import com.dranetor.sdk.occa.report.definition.LineSpacingType;

/**
 * This class encapsulates information about a paragraph.
 * 
 *
 */
public class Paragraph
{
    public Alignment getAlignment ()
    {
        return  alignment;
    }

    public int getFirstLineIndent ()
    {
        return  firstLineIndent;
    }

    public int getLeftIndent ()
    {
        return  leftIndent;
    }

    public int getLineSpacing ()
    {
        return  lineSpacing;
    }

    public LineSpacingType getLineSpacingType ()
    {
        return  lineSpacingType;
    }

    public int getRightIndent ()
    {
        return  rightIndent;
    }

    public TabStops getTabStops ()
    {
        return  tabStops;
    }

    public TextLines getTextLines ()
    {
        return  textLines;
    }

    public boolean isRightToLeft ()
    {
        return  rightToLeft;
    }

    public void setAlignment (Alignment newAlignment )
    {
        alignment = newAlignment;
    }

    public void setFirstLineIndent (int newFirstLineIndent )
    {
        firstLineIndent = newFirstLineIndent;
    }

    public void setLeftIndent (int newLeftIndent )
    {
        leftIndent = newLeftIndent;
    }

    public void setLineSpacing (int newLineSpacing )
    {
        lineSpacing = newLineSpacing;
    }

    public void setLineSpacingType (LineSpacingType newLineSpacingType )
    {
        lineSpacingType = newLineSpacingType;
    }

    public void setRightIndent (int newRightIndent )
    {
        rightIndent = newRightIndent;
    }

    public void setRightToLeft (boolean newRightToLeft )
    {
        rightToLeft = newRightToLeft;
    }

    public void setTabStops (TabStops newTabStops )
    {
        tabStops = newTabStops;
    }

    public void setTextLines (TextLines newTextLines )
    {
        textLines = newTextLines;
    }

    /**
     * Override of <code>java.lang.Object.toString</code>
     */
    public String toString ()
    {
        // Delegates to Object, so the result shows the class name and identity hash, not the
        // paragraph's settings.
        return super.toString();
    }

    /**
     * All indents start at 0 and accept any int, negative included, because the setters do no
     * checks.
     */
    private int firstLineIndent = 0;

    private int leftIndent = 0;

    private int rightIndent = 0;

    /**
     * Alignment starts as useDefault rather than as a concrete side.
     */
    private Alignment alignment = Alignment.useDefault;

    /**
     * The spacing type starts as multipleSpacing while the amount starts at 0; the two are stored
     * separately and never checked against each other.
     */
    private LineSpacingType lineSpacingType = LineSpacingType.multipleSpacing;

    private int lineSpacing = 0;

    /**
     * Paragraphs are left-to-right unless set otherwise.
     */
    private boolean rightToLeft = false;

    private TextLines textLines = new TextLines();

    private TabStops tabStops = new TabStops();
}
