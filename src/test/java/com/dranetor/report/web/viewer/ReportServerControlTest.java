/*
 * Tests ReportServerControl against an in-memory report source and factory: Source hands out fixed
 * Fields and ConnectionInfos and records the prompting request and its disposal, while Factory
 * records the locale it was asked to build in. Each test sets a source, either directly or by
 * report name through the factory, then reads back through the control or through its report
 * controller's state. The tests cover listener notification, locale passing, whether parameter and
 * logon values come from state or from the source, formulas reaching the request context, how
 * refresh treats parameter values, and that a disposed control ignores later setters.
 */
package com.dranetor.report.web.viewer;

import static org.junit.Assert.*;

import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTree;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Page;
import com.dranetor.sdk.occa.report.reportsource.IPromptingRequestInfo;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.IReportSourceFactory;
import com.dranetor.sdk.occa.report.reportsource.IRequestContext;
import com.dranetor.sdk.occa.report.reportsource.RequestContext;
import com.torvevia.report.web.event.NavigationEvent;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Locale;
import java.util.TooManyListenersException;

import org.junit.Test;

public class ReportServerControlTest
{
    /** A source handing out fixed fields and logon infos, remembering what it was asked. */
    public static class Source implements IReportSource
    {
        public Fields fields = new Fields();
        public ConnectionInfos infos = new ConnectionInfos();
        /**
         * Null until getPromptParameterFields is called; ParametersHelperTest reads it to check
         * which state and request options were passed.
         */
        public IPromptingRequestInfo asked;
        /**
         * Package-private flag that lets the dispose test check that the control passed disposal
         * on to its source.
         */
        boolean disposed;

        public Fields getPromptParameterFields(IPromptingRequestInfo info)
        {
            // The request is recorded before returning, and the same Fields instance is returned
            // on every call, so callers can check both with assertSame.
            asked = info;
            return fields;
        }

        public ConnectionInfos getDatabaseLogonInfos(IRequestContext c)
        {
            return infos;
        }

        /**
         * Pages, the group tree and PDF export are not used by these tests, so they return null.
         */
        public Page getPage(int[] path, int n, IRequestContext c)
        {
            return null;
        }

        public GroupTree getGroupTree(IRequestContext c)
        {
            return null;
        }

        public byte[] exportToPDF(IRequestContext c)
        {
            return null;
        }

        public void refresh()
        {
        }

        public void dispose()
        {
            disposed = true;
        }
    }

    /** A factory that remembers the locale it was given. */
    public static class Factory implements IReportSourceFactory
    {
        /**
         * Static because the control builds the factory itself from its class name, so the test
         * never holds an instance to inspect; it is never reset, so it keeps the locale of the
         * last creation in any test.
         */
        static Locale locale;

        public IReportSource createReportSource(Object report, Locale given)
        {
            locale = given;
            return new Source();
        }
    }

    /**
     * JUnit creates a new instance of the test class for each test method, so every test starts
     * with an unused control and source.
     */
    private final ReportServerControl control = new ReportServerControl();
    private final Source source = new Source();

    @Test
    public void setReportSourceTellsTheListener() throws Exception
    {
        final List<EventObject> events = new ArrayList<EventObject>();
        // The method reference adds each event to the list; setReportSource must fire exactly one
        // event, and its source is the control, not the report source.
        control.addReportSourceChangeEventListener(events::add);
        control.setReportSource(source);
        assertSame(source, control.getReportSource());
        assertEquals(1, events.size());
        assertSame(control, events.get(0).getSource());
    }

    @Test
    public void sourceIsCreatedInTheProductLocale() throws Exception
    {
        control.setProductLocale(Locale.GERMANY);
        control.setReportSourceClassFactoryName(Factory.class.getName());
        control.setReportSource("any.report");
        // Called before the assertion so that the factory has surely run, whichever of the two
        // calls creates the source, with the GERMANY locale set above.
        control.getReportSource();
        assertEquals(Locale.GERMANY, Factory.locale);
    }

    @Test
    public void bookmarkListenerIsToldAndASecondRefused() throws Exception
    {
        control.setProductLocale(Locale.US);
        NavigationEvent[] event = new NavigationEvent[1];
        // A one-element array lets the lambda store the event, since locals captured by a lambda
        // must be effectively final.
        control.addReportPartBookmarkNavigationEventListener(e -> event[0] = e);
        control.navigateTo("sales.report", "East");
        assertEquals("sales.report East", event[0].getReportName() + " " + event[0].getBookmarkName());
        // Only one listener is allowed, so a second registration must throw
        // TooManyListenersException with this exact message; fail() catches the case where it does
        // not.
        try
        {
            control.addReportPartBookmarkNavigationEventListener(e -> { });
            fail();
        }
        catch (TooManyListenersException e)
        {
            assertEquals("Only one report part bookmark navigation event listener can be registered.", e.getMessage());
        }
    }

    @Test
    public void parameterFieldsComeFromStateElseSource() throws Exception
    {
        control.setReportSource(source);
        // State holds no fields yet, so the control asks the source and returns the source's own
        // Fields object.
        assertSame(source.fields, control.getParameterFields());
        Fields held = new Fields();
        held.add(new Object());
        // Once a non-empty collection is set on the control, it takes precedence over the source.
        control.setParameterFields(held);
        assertSame(held, control.getParameterFields());
    }

    @Test
    public void logonInfosComeFromStateElseSourceAndAreKept() throws Exception
    {
        control.setReportSource(source);
        ConnectionInfos first = source.infos;
        first.add(new Object());
        // The first lookup fetches the infos from the source; replacing source.infos afterwards
        // shows that later calls return the stored value and do not ask again.
        assertSame(first, control.getDatabaseLogonInfos());
        source.infos = new ConnectionInfos();
        assertSame(first, control.getDatabaseLogonInfos());
        assertSame(first, control.getReportController().getState().getLogonInfos());
    }

    @Test
    public void formulasReachTheSource() throws Exception
    {
        control.setReportSource(source);
        // Both formulas must be copied separately into the RequestContext that the state builds;
        // joining them with a space lets one assertion cover both.
        control.setSelectionFormula("{a} = \"b\"");
        control.setViewTimeSelectionFormula("{c} = \"d\"");
        RequestContext context = control.getReportController().getState().createRequestContext();
        assertEquals("{a} = \"b\" {c} = \"d\"", context.getSelectionFormula() + " " + context.getViewTimeSelectionFormula());
    }

    @Test
    public void refreshClearsParameterValuesUnlessReused() throws Exception
    {
        ParameterField field = new ParameterField();
        field.getCurrentValues().add(new ParameterFieldDiscreteValue());
        source.fields.add(field);
        control.setReportSource(source);
        // The field starts with one current value. With reuse on, refresh must leave no parameter
        // fields in state; with reuse off, the fields returned afterwards must have their current
        // values cleared.
        control.setReuseParameterValuesOnRefresh(true);
        control.refresh();
        assertNull(control.getReportController().getState().getParameterFields());
        control.setReuseParameterValuesOnRefresh(false);
        control.refresh();
        assertTrue(((ParameterField)control.getParameterFields().get(0)).getCurrentValues().isEmpty());
    }

    @Test
    public void disposedControlIgnoresSourceFormulaLogonAndParameters() throws Exception
    {
        control.setReportSource(source);
        control.dispose();
        // Disposing the control must reach its source.
        assertTrue(source.disposed);
        control.setReportSource(new Source());
        control.setSelectionFormula("{a} = \"b\"");
        control.setViewTimeSelectionFormula("{a} = \"b\"");
        control.setDatabaseLogonInfos(new ConnectionInfos());
        control.setParameterFields(new Fields());
        // Every setter above must have been a no-op after dispose: the first source stays, both
        // formulas stay null, and the state keeps no logon infos or parameter fields.
        assertSame(source, control.getReportSource());
        assertNull(control.getSelectionFormula());
        assertNull(control.getViewTimeSelectionFormula());
        assertNull(control.getReportController().getState().getLogonInfos());
        assertNull(control.getReportController().getState().getParameterFields());
        control.setRenderingDPI(120);
        control.setRenderingDPI(0);
        // After setting 120 and then 0, the getter must still return 120, so the call with zero
        // leaves the value unchanged.
        assertEquals(120, control.getRenderingDPI());
    }
}
