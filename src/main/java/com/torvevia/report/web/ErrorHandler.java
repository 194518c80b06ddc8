/*
 * Turns a rendering error into one HTML div that can be written where the viewer would have been.
 * The error text always goes through escapeHtml first, so markup in a message is shown as text
 * instead of being taken as HTML.
 */
package com.torvevia.report.web;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes an error met while a viewer renders into the viewer's place on the page.
 */
public class ErrorHandler
{
    /**
     * Writes the error's message as an HTML element.
     */
    public void writeError(Writer out, Throwable error) throws IOException
    {
        // Some exceptions have no message, so toString is used to give the class name at least.
        String message = error.getMessage() != null ? error.getMessage() : error.toString();
        // The div's class and inline style are fixed; only the escaped message text varies.
        out.write("<div class=\"crError\" style=\"color:#c00\">" + escapeHtml(message) + "</div>");
    }

    /**
     * @return The text with the HTML special characters escaped; null gives "".
     */
    public static String escapeHtml(String text)
    {
        // Null is given as "" so callers can pass getMessage results directly.
        if (text == null)
            return "";
        // Sized to the input; escaped characters only make the builder grow.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                // Escaping is not idempotent: "&lt;" becomes "&amp;lt;", so text must not be
                // escaped twice.
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                // The single quote is escaped too, so the result also fits inside single-quoted
                // attributes.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
