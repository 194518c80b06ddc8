package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * A tree of report groups under a single root node, together with the view context and debug
 * information it was built with.
 */
public class GroupTree implements IDebugInfo
{
    private GroupTreeNode treeRoot = null;
    
	private boolean hierarchicalTree = false;

	private ViewContext viewContext = null;

	private DebugInformation debugInformation = null;

	/**
	 * The public constructor.
	 */
	public GroupTree()
	{
	    treeRoot = null;
		hierarchicalTree = false;
		// Gets non-null defaults. treeRoot stays null until setTreeRoot, so findSubtree returns
		// null on a new tree.
		viewContext = new ViewContext();
		debugInformation = new DebugInformation();
	}

	/**
	 * Wrap the group treenode in a new group tree.
	 */
	private GroupTree wrapInRoot(GroupTreeNode node)
	{
	    // The defaults from this tree's constructor are replaced below by this tree's own objects.
	    GroupTree tree = new GroupTree();
	    GroupTreeNode root = new GroupTreeNode();
	    root.setName("Crystal Report SubGroup Root");
	    // A null path never matches isEqual, so this synthetic root can never be found by path.
	    root.setGroupPath(null);
	    root.setGroupLevel(0);
	    root.setVisible(true);
	    root.setNewQueryNeededForChildren(false);
	    root.setHierarchicalGroup(false);

	    // The node itself is added, not a copy. It then belongs to both this tree and the new one,
	    // and changes made through either show in both.
	    root.addSubGroup(node);

	    tree.setTreeRoot(root);
	    tree.setHierarchicalTree(hierarchicalTree);
	    // The view context and debug information are shared by reference with this tree.
	    tree.setViewContext(viewContext);
	    tree.setDebugInformation(debugInformation);

	    return tree;
	}

	/**
	 * Search for a node denoted by a group path from a given node.
	 * @param parent The node whose descendants are searched
	 * @param path The group path to look for
	 * @return The matching node, or null if none is found
	 */
	private GroupTreeNode findNode(GroupTreeNode parent, int[] path)
	{
		GroupTreeNode res = null;

		if (parent == null || path == null)
			return res;

		// A depth-first, pre-order search of descendants only; the parent itself is never
		// compared. The first match in child order wins, and recursion goes as deep as the tree.
		GroupTreeNode node = parent;
		GroupTreeNode found = null;
		GroupTreeNode tmpNode = null;
		
		GroupTreeNodes subGroups = node.getSubGroups();

		if (subGroups != null)
		{
			for (int i=0; i < subGroups.getCount(); i++)
			{
				tmpNode = subGroups.getGroupTreeNode(i);
				if (tmpNode.isEqual(path))
				{
					found = tmpNode;
					res = found;
					break;
				}
				else
				{
					res = findNode(tmpNode, path);
					if (res != null)
						break;
				}
			}
		}
		return res;
	}

	/**
	 * @param path The group path of the subtree root
	 * @return The subtree wrapped in a new root, or null if not found
	 */
	public GroupTree findSubtree(int[] path)
	{
		GroupTree tree = null;
        GroupTreeNode root = null;

	    // A null or empty path returns null without searching.
	    if (path != null && path.length > 0)
		    root = findNode(treeRoot, path);

		if (root == null)
			return tree;
	    
	    tree = wrapInRoot(root);
        return tree;
	}

	/**
	 * @param group The group whose path denotes the subtree root
	 * @return The subtree wrapped in a new root, or null if not found
	 */
	public GroupTree findSubtree(GroupInfo group)
	{
		// Returns null when the group's path matches no node in the tree.
		int[] path = group.getGroupPath();
		return findSubtree(path);
	}

	/**
	 * @see com.dranetor.sdk.occa.report.formatteddefinition.model.IDebugInfo#getDebugInformation()
	 */
	public DebugInformation getDebugInformation()
	{
		return debugInformation;
	}

	/**
	 * @return GroupTreeNode
	 */
	public GroupTreeNode getTreeRoot()
	{
		return treeRoot;
	}
	/**
	 * @return Viewing context
	 */
	public ViewContext getViewContext()
	{
		return viewContext;
	}

	/**
	 * @return Whether the group tree is hierarchical?
	 */
	public boolean isHierarchicalTree()
	{
		return hierarchicalTree;
	}

	/**
	 * @see com.dranetor.sdk.occa.report.formatteddefinition.model.IDebugInfo#setDebugInformation(com.dranetor.sdk.occa.report.formatteddefinition.model.DebugInformation)
	 */
	public void setDebugInformation(DebugInformation debugInfo)
	{
		debugInformation = debugInfo;
	}

	/**
	 * @param b The value to set for whether the group tree is hierarchical.
	 */
	public void setHierarchicalTree(boolean b)
	{
		hierarchicalTree = b;
	}


	/**
	 * @param node The root of the group tree to be set.
	 */
	public void setTreeRoot(GroupTreeNode node)
	{
		treeRoot = node;
	}

	/**
	 * @see com.dranetor.sdk.occa.report.formatteddefinition.model.IDebugInfo#setViewContext(com.dranetor.sdk.occa.report.formatteddefinition.model.ViewContext)
	 */
	public void setViewContext(ViewContext viewContext)
	{
		this.viewContext = viewContext;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return super.toString();
	}
}
