/*
 * Holds the state of one formatted report page: its number, size, margins and last-page flags,
 * plus the content containers (sections, boxes, lines) and the context objects kept alongside
 * them. Every container and context reference except the margins is created with the page, so its
 * getter returns an instance until a setter replaces it. The margins stay null until
 * setPageMargins is called. The same class describes a subreport page, marked by the subreportPage
 * flag. Accessors only read and write fields, with no checks or derived values, so callers must
 * keep the page numbers and last-page flags consistent.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.PageMargins;

/**
 * This class encapsulates information about a page in a report.
 * 
 *
 */
public class Page implements IDebugInfo
{
    public Boxes getBoxes ()
    {
        return  boxes;
    }

    public DebugInformation getDebugInformation ()
    {
        return  debugInformation;
    }

    public int getHeight ()
    {
        return  height;
    }

    public int getLastPageNumber ()
    {
        return  lastPageNumber;
    }

    public Lines getLines ()
    {
        return  lines;
    }

    public PageInfo getPageInfo ()
    {
        return  pageInfo;
    }

    public PageMargins getPageMargins ()
    {
        return  pageMargins;
    }

    public int getPageNumber ()
    {
        return  pageNumber;
    }

    public PrinterInfo getPrinterInfo ()
    {
        return  printerInfo;
    }

    public Sections getSections ()
    {
        return  _sections;
    }

    public ViewContext getViewContext ()
    {
        return  viewContext;
    }

    public ViewOptions getViewOptions ()
    {
        return  viewOptions;
    }

    public int getWidth ()
    {
        return  width;
    }

    public boolean isLastPage ()
    {
        return  lastPage;
    }

    public boolean isLastPageKnown ()
    {
        return  lastPageKnown;
    }

    public boolean isSubreportPage ()
    {
        return  subreportPage;
    }

    public void setBoxes (Boxes newBoxes )
    {
        boxes = newBoxes;
    }

    public void setDebugInformation (DebugInformation newDebugInformation )
    {
        debugInformation = newDebugInformation;
    }

    public void setHeight (int newHeight )
    {
        height = newHeight;
    }

    public void setLastPage (boolean newLastPage )
    {
        lastPage = newLastPage;
    }

    public void setLastPageKnown (boolean newLastPageKnown )
    {
        lastPageKnown = newLastPageKnown;
    }

    public void setLastPageNumber (int newLastPageNumber )
    {
        lastPageNumber = newLastPageNumber;
    }

    /**
     * Package-private, unlike the other setters, so only code in this package can replace the
     * lines container.
     */
    void setLines (Lines lines )
    {
        this.lines = lines;
    }

    public void setPageInfo (PageInfo newPageInfo )
    {
        pageInfo = newPageInfo;
    }

    public void setPageMargins (PageMargins newPageMargins )
    {
        pageMargins = newPageMargins;
    }

    public void setPageNumber (int newPageNumber )
    {
        pageNumber = newPageNumber;
    }

    public void setPrinterInfo (PrinterInfo newPrinterInfo )
    {
        printerInfo = newPrinterInfo;
    }

    public void setSections (Sections newSections )
    {
        _sections = newSections;
    }

    public void setSubreportPage (boolean newSubreportPage )
    {
        subreportPage = newSubreportPage;
    }

    public void setViewContext (ViewContext newViewContext )
    {
        viewContext = newViewContext;
    }

    public void setViewOptions (ViewOptions newViewOptions )
    {
        viewOptions = newViewOptions;
    }

    public void setWidth (int newWidth )
    {
        width = newWidth;
    }

    /**
     * Override of <code>java.lang.Object.toString</code>
     */
    public String toString ()
    {
        // Delegates to Object, so the result is the class name and identity hash, not any page
        // contents.
        return super.toString();
    }

    /**
     * Numbering starts at 1, and lastPageNumber also starts at 1, so a fresh page reads as page 1
     * of 1 until the total is set.
     */
    private int pageNumber = 1;

    private int lastPageNumber = 1;

    /**
     * Both last-page flags start false, so a new page claims neither to be the last page nor that
     * the page count is known.
     */
    private boolean lastPage = false;

    private boolean lastPageKnown = false;

    /**
     * Width and height start at 0 and take any int, since the setters do no range check.
     */
    private int width = 0;

    private int height = 0;

    // a flag which is set when this class is used to encapulate info about
    // a subreport page.
    private boolean subreportPage = false;

    /**
     * Unlike the other references, this has no default instance, so getPageMargins returns null
     * until it is set.
     */
    private PageMargins pageMargins;

    private PrinterInfo printerInfo = new PrinterInfo();

    private PageInfo pageInfo = new PageInfo();

    private ViewOptions viewOptions = new ViewOptions();

    private Sections _sections = new Sections();

    private Boxes boxes = new Boxes();

    private Lines lines = new Lines();

    private ViewContext viewContext = new ViewContext();

    private DebugInformation        debugInformation = new DebugInformation();
}
