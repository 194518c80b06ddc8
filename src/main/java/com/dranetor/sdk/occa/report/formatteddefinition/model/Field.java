/*
 * Holds a field's text as a Vector of lines and joins them on demand; the constructor marks the
 * object as a field, and the numeric flag starts false.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Vector;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportObjectInstanceKind;

/**
 * A field report object showing lines of text.
 */
public class Field extends ReportObject
{
    private boolean numeric = false;

    /**
     * Returned live by getLinesOfText, so callers fill it in place; every element must be a String
     * for getText.
     */
    private Vector linesOfText = new Vector();

    /**
     * The public constructor.
     */
    public Field()
    {
        setObjectType(ReportObjectInstanceKind.field);
    }

    public boolean isNumeric()
    {
        return numeric;
    }

    public void setNumeric(boolean numeric)
    {
        this.numeric = numeric;
    }

    /**
     * @return The lines of text, a Vector of String.
     */
    public Vector getLinesOfText()
    {
        return linesOfText;
    }

    /**
     * @return The lines of text joined with "\n", or "" when there are none.
     */
    public String getText()
    {
        // Puts a newline only between lines: ["a", "b"] gives "a\nb", and a single "a" gives "a".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < linesOfText.size(); i++)
        {
            if (i > 0)
                text.append('\n');
            // A non-String element fails here with a ClassCastException.
            text.append((String)linesOfText.elementAt(i));
        }
        return text.toString();
    }
}
