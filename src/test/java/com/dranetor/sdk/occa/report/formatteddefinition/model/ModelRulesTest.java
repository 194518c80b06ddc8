/*
 * Unit checks of formatted-definition model classes that need no report engine:
 * overridden-property masks on report objects and sections, detection of report part bookmarks and
 * drilldowns, the fallback for a section's group name path, subtree lookup in a group tree, and
 * the text produced by toString on GroupInfo and NumericField.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import static com.dranetor.sdk.occa.report.formatteddefinition.lib.OverriddenProperty.*;
import static org.junit.Assert.*;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.ReportPartBookmarkType;

import org.junit.Test;

public class ModelRulesTest
{
    @Test
    public void overriddenBitsDifferBetweenObjectAndSection()
    {
        Field f = new Field();
        Section s = new Section();
        // The same mask 0x21 reads differently on a Field and on a Section: the field reports
        // object visible and style sheet name, while the section reports only section visible, so
        // each constant must be checked against the object kind it belongs to.
        f.setOverriddenInfo(0x21);
        s.setOverriddenInfo(0x21);
        assertTrue(f.isOverridden(reportObject_Visible) && f.isOverridden(reportObject_StyleSheetName));
        assertFalse(f.isOverridden(reportObject_CanGrow) || f.isOverridden(section_Visible));
        assertTrue(s.isOverridden(section_Visible));
        assertFalse(s.isOverridden(section_StyleSheetName) || s.isOverridden(reportObject_Visible));
        // On a section, the style sheet name flag is expected at 0x400.
        s.setOverriddenInfo(0x400);
        assertTrue(s.isOverridden(section_StyleSheetName));
    }

    @Test
    public void bookmarkAndDrilldownNeedTheirTypeAndAName()
    {
        Field f = new Field();
        ReportPartBookmark b = new ReportPartBookmark();
        f.setReportPartBookmark(b);
        b.setObjectName("Part");
        b.setBookmarkType(ReportPartBookmarkType.bookmark);
        // Each check needs both the matching bookmark type and a non-empty object name, so
        // switching the type swaps the two results.
        assertTrue(f.hasReportPartBookmark() && !f.hasReportPartDrilldown());
        b.setBookmarkType(ReportPartBookmarkType.drilldown);
        assertTrue(!f.hasReportPartBookmark() && f.hasReportPartDrilldown());
        b.setObjectName("");
        // After the object name is set to "", neither check holds, whatever the type.
        assertFalse(f.hasReportPartBookmark() || f.hasReportPartDrilldown());
    }

    @Test
    public void sectionGroupNamePathFallsBackToGroupInfo()
    {
        Section s = new Section();
        // A section with neither its own path nor group info gives null.
        assertNull(s.getGroupNamePath());
        GroupInfo g = new GroupInfo();
        g.setGroupNamePath("West");
        s.setGroupInfo(g);
        s.setGroupNamePath("East");
        assertEquals("East", s.getGroupNamePath());
        // The section's own path wins, but once it is set to "" the group info's West is returned.
        s.setGroupNamePath("");
        assertEquals("West", s.getGroupNamePath());
    }

    @Test
    public void findSubtreeWrapsTheDeepNodeInANewRoot()
    {
        GroupTreeNode root = new GroupTreeNode(), a = new GroupTreeNode(), b = new GroupTreeNode();
        a.setGroupPath(new int[] {0});
        b.setGroupPath(new int[] {0, 1});
        root.addSubGroup(a);
        a.addSubGroup(b);
        GroupTree tree = new GroupTree();
        tree.setTreeRoot(root);
        // The lookup finds b, whose group path is {0,1}. The result has a new root with a null
        // group path whose only subgroup is b itself, not a copy; an unknown path or an empty one
        // gives null.
        GroupTree sub = tree.findSubtree(new int[] {0, 1});
        assertNotSame(root, sub.getTreeRoot());
        assertNull(sub.getTreeRoot().getGroupPath());
        assertSame(b, sub.getTreeRoot().getSubGroups().getGroupTreeNode(0));
        assertNull(tree.findSubtree(new int[] {9}));
        assertNull(tree.findSubtree(new int[0]));
    }

    @Test
    public void groupInfoToStringJoinsPath()
    {
        GroupInfo g = new GroupInfo();
        // An unset path gives an empty string; elements are joined with hyphens.
        assertEquals("", g.toString());
        g.setGroupPath(new int[] {1, 4, 2});
        assertEquals("1-4-2", g.toString());
    }

    @Test
    public void numericFieldToStringPlacesAffixesInOrder()
    {
        NumericField n = new NumericField();
        n.setFixedLeft("<");
        n.setLeftFill("*");
        n.setPrefix("$");
        n.setSuffix(" USD");
        n.setRightFill("#");
        n.setFixedRight(">");
        n.getLinesOfText().add("12");
        // The order is fixed left, left fill, prefix, text, suffix, right fill, fixed right.
        assertEquals("<*$12 USD#>", n.toString());
        n.getLinesOfText().set(0, "");
        // An empty first line of text drops all the affixes too, not just the number.
        assertEquals("", n.toString());
        NumericField unset = new NumericField();
        unset.setPrefix("$");
        unset.getLinesOfText().add("12");
        // Unset fills and fixed parts add nothing, not the text "null".
        assertEquals("$12", unset.toString());
    }
}
