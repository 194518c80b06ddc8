package com.dranetor.report.web.viewer;

/**
 * The base of the viewers.
 */
public abstract class CrystalReportViewerBase extends ReportServerControl
{
    /**
     * @return The frame that hyperlinks open in.
     */
    public String getHyperlinkTarget()
    {
        return do_().b().a4();
    }

    /**
     * Sets the frame that hyperlinks open in.
     */
    public void setHyperlinkTarget(String target)
    {
        do_().b().setHyperlinkTarget(target);
    }

    /**
     * @return The twips as pixels at the rendering DPI and the zoom, in percent.
     */
    protected int toPixels(int twips, int zoom)
    {
        return (int)((long)twips * do_().b().U() * zoom / 144000);
    }

    /**
     * @return The group path written as GroupInfo.toString() writes it, such as "1-0".
     */
    protected static int[] parseGroupPath(String text)
    {
        String[] parts = text.split("-");
        int[] path = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            path[i] = Integer.parseInt(parts[i]);
        return path;
    }
}
