package com.dranetor.report.web.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Field;
import com.dranetor.sdk.occa.report.formatteddefinition.model.GroupTreeNodes;
import com.dranetor.sdk.occa.report.formatteddefinition.model.NumericField;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Page;
import com.dranetor.sdk.occa.report.formatteddefinition.model.Section;
import com.dranetor.sdk.occa.report.lib.ReportSDKExceptionBase;
import com.dranetor.sdk.occa.report.lib.ReportSDKLogonException;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;
import com.dranetor.sdk.occa.report.reportsource.IReportSource;
import com.dranetor.sdk.occa.report.reportsource.RequestContext;
import com.torvevia.report.web.event.bx;
import com.torvevia.report.web.shared.ParametersHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A report source's life through ReportServerControl, on the stand-in engine. */
public class ReportSourceLifeTest
{
    private static final String ENGINE = "com.dranetor.reports.reportengineinterface.JPEReportSourceFactory";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens the report, Region East or West, with the password. */
    private ReportServerControl open(String factory, String password) throws Exception
    {
        File file = new File(folder.getRoot(), "sales.report");
        Files.write(file.toPath(), Arrays.asList("title: Sales", "rowsPerPage: 2", "parameter: Region string 25",
            "parameter: Amount number 8", "connection: salesdb report secret", "columns: Region, Customer, Amount:number",
            "row: East, Acme, 120.5", "row: West, Bolt, 80", "row: East, Coda, 99",
            "row: North, Dent, 60", "row: East, Eton, 9", "row: East, Fern, 150"));
        ReportServerControl control = new ReportServerControl();
        control.setReportSourceClassFactoryName(factory);
        control.setReportSource(file.getPath());
        assertEquals(25, ((ParameterField)control.getParameterFields().get(0)).getUsage());
        answer(control, 0, "East");
        answer(control, 0, "West");
        ConnectionInfo info = (ConnectionInfo)control.getDatabaseLogonInfos().get(0);
        assertEquals("report salesdb null", info.getUserName() + " " + info.getAttributes().get("database")
            + " " + info.getPassword());
        info.setPassword(password);
        return control;
    }

    private static void answer(ReportServerControl control, int index, String text) throws Exception
    {
        Fields fields = control.getParameterFields();
        ParameterField field = (ParameterField)fields.get(index);
        ParametersHelper.setParameterFieldValue(field, field.getCurrentValues(), text, Locale.US);
        control.setParameterFields(fields);
    }

    private static RequestContext context(ReportServerControl control) throws Exception
    {
        return control.do_().b().createRequestContext();
    }

    private static Page page(ReportServerControl control, int[] group, int number) throws Exception
    {
        return control.getReportSource().getPage(group, number, context(control));
    }

    /** Each section's last text. */
    private static String texts(Page page)
    {
        StringBuilder texts = new StringBuilder();
        for (Object section : page.getSections())
            texts.append(((Field)((Section)section).getReportObjects().lastElement()).getText()).append('|');
        return texts.toString();
    }

    @Test
    public void showsTheReportThroughEachFactory() throws Exception
    {
        for (String factory : new String[] {ENGINE, "com.dranetor.sdk.occa.managedreports.ps.internal.PSReportSourceFactory",
            "com.dranetor.sdk.occa.report.application.reportsourcefactory.RasReportSourceFactory"})
        {
            ReportServerControl control = open(factory, "secret");
            answer(control, 1, "[50_crRANGE_200)");
            control.setSelectionFormula("{Sales.Customer} <> \"Acme\"");
            Page page = page(control, null, 1);
            assertEquals("Amount|East|99|150|page 1 of 2|", texts(page));
            assertTrue(page.getSections().getSection(2).getReportObjects().get(2) instanceof NumericField);
            page = page(control, null, 9);
            assertEquals("Amount|West|80|page 2 of 2| 1 true", texts(page) + " "
                + page.getSections().getSection(1).getGroupInfo() + " " + page.isLastPage());
            assertEquals("Amount|West|80|page 1 of 1|", texts(page(control, new int[] {1}, 1)));
            GroupTreeNodes groups = control.getReportSource().getGroupTree(context(control)).getTreeRoot().getSubGroups();
            assertEquals("[0, 1] West", groups + " " + groups.getGroupTreeNode(1).getName());
            control.setViewTimeSelectionFormula("{Amount} = \"99.0\"");
            try (PDDocument pdf = PDDocument.load(control.getReportSource().exportToPDF(context(control))))
            {
                String text = new PDFTextStripper().getText(pdf);
                assertTrue(text, text.matches("(?s)Sales.*Coda.*page 1 of 1\\s*") && !text.contains("Fern"));
            }
        }
    }

    @Test
    public void refusesWrongPasswordKeepsValuesIfReused() throws Exception
    {
        ReportServerControl control = open(ENGINE, "wrong");
        assertThrows(ReportSDKLogonException.class, () -> page(control, null, 1));
        ((ConnectionInfo)control.getDatabaseLogonInfos().get(0)).setPassword("secret");
        control.setReuseParameterValuesOnRefresh(true);
        control.refresh();
        assertEquals("Amount|East|120.5|99|page 1 of 3|", texts(page(control, null, 1)));
        control.setReuseParameterValuesOnRefresh(false);
        control.refresh();
        assertThrows(ReportSDKParameterFieldException.class, () -> page(control, null, 1));
    }

    @Test
    public void navigatesAndDisposes() throws Exception
    {
        ReportServerControl control = open(ENGINE, "secret");
        bx[] event = new bx[1];
        control.addReportPartBookmarkNavigationEventListener(e -> event[0] = e);
        control.navigateTo("sales.report", "East");
        assertEquals("sales.report East", event[0].getReportName() + " " + event[0].getBookmarkName());
        IReportSource source = control.getReportSource();
        control.dispose();
        assertThrows(ReportSDKExceptionBase.class, () -> source.getPage(null, 1, context(control)));
    }
}
