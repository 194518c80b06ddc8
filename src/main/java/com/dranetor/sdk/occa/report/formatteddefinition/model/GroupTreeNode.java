package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * A group in the group tree. It holds its child nodes and flags for visibility, expansion,
 * drill-down and hierarchical grouping.
 */
public class GroupTreeNode extends GroupInfo
{
	private boolean visible;

	/**
	 * The child count is kept apart from subGroups. addSubGroup and setSubGroups do not update it,
	 * so the two can differ.
	 */
	private int nChildren;

	private GroupTreeNodes subGroups;

	private boolean hierarchicalGroup;

	private boolean newQueryNeededForChildren;

	private boolean nodeExpanded;

	private boolean drillDownNode;

	private int levelInHierarchy;

    /**
     * The public contructor.
     */
    public GroupTreeNode()
    {
    	visible = true;
    	nChildren = 0;
    	// Starts with an empty, non-null child list, so addSubGroup works on a new node.
    	subGroups = new GroupTreeNodes();
    	hierarchicalGroup = false;
    	newQueryNeededForChildren = false;
    	nodeExpanded = false;
    	drillDownNode = false;
    	levelInHierarchy = 0;
    }
    
    /**
     * @param subGroup The group node to add
     */
    public void addSubGroup( GroupTreeNode subGroup )
    {
        // Appends in call order; duplicates are not rejected.
        subGroups.addElement( subGroup );
    }
    
    /**
     * @return The group info
     */
    public GroupInfo getGroupInfo()
    {
    	// Copies only the level, name and path, so groupNamePath and the node flags are dropped.
    	// The path array is shared, not copied.
    	GroupInfo info = new GroupInfo();
    	info.setGroupLevel(getGroupLevel());
    	info.setName(getName());
    	info.setGroupPath(getGroupPath());
    	return info;
    }

    /**
     * @return The level of the group in the drill-down hierarchical tree
     */
    public int getLevelInHierarchy()
    {
        return levelInHierarchy;
    }
    
    /**
     * @return The number of the children for the group
     */
    public int getNChildren()
    {
        return nChildren;
    }
  
    /**
     * @return List of its children
     */
    public GroupTreeNodes getSubGroups()
    {
        return subGroups;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Identity-based, as inherited from GroupInfo.
        return super.hashCode();
    }

    /**
     * @return Whether this node is a drill-down node in hierarchical groups?
     */
    public boolean isDrillDownNode()
    {
        return drillDownNode;
    }
    
    /**
	 * @param cmpPath The group path to compare with
	 * @return Whether this node's group path equals the given path element by element
	 */
	public boolean isEqual(int[] cmpPath)
	{
		int[] path = getGroupPath();
		
		// Returns false when either path is null, so two null paths never match. Two empty paths
		// do match.
		if (path != null && cmpPath != null)
		{
			int size = path.length;
			if (size != cmpPath.length)
				return false;

			for (int i=0; i < size; i++)
			{
				if (path[i] != cmpPath[i])
					return false;
			}
			return true;
		}
		return false;
	}
	

	/**
	 * @return Whether this node is a hierarchical group node?
	 */
	public boolean isHierarchicalGroup()
	{
		return hierarchicalGroup;
	}
	
	/**
	 * @return Whether new query is needed for children?
	 */
	public boolean isNewQueryNeededForChildren()
	{
		return newQueryNeededForChildren;
	}

	/**
	 * @return Whether the node is expanded in current view?
	 */
	public boolean isNodeExpanded()
	{
		return nodeExpanded;
	}

	/**
	 * @return Whether the group is visible?
	 */
	public boolean isVisible()
	{
		return visible;
	}

    /**
     * @param b Whether this node is a drill-down node.
     */
    public void setDrillDownNode( boolean b )
    {
        drillDownNode = b;
    }
    
    /**
	 * @param b The flag of whether the group is hierarchical.
	 */
	public void setHierarchicalGroup(boolean b)
	{
		hierarchicalGroup = b;
	}

    /**
     * @param num The level to be set
     */
    public void setLevelInHierarchy( int num )
    {
        levelInHierarchy = num;
    }
    
    /**
     * @param num The number of the children to be set.
     */
    public void setNChildren( int num )
    {
        nChildren = num;
    }

    /**
	 * @param needed Whether a new query is needed for the children
	 */
	public void setNewQueryNeededForChildren(boolean needed)
	{
		newQueryNeededForChildren = needed;
	}


	/**
	 * @param expanded Whether the node is expanded in current view
	 */
	public void setNodeExpanded(boolean expanded)
	{
		nodeExpanded = expanded;
	}

    /**
     * @param groupList The list of children to be set
     */
    public void setSubGroups( GroupTreeNodes groupList )
    {
        // Stores the list by reference. A null list is accepted: findNode then treats this node as
        // a leaf, while addSubGroup would throw NullPointerException.
        subGroups = groupList;
    }
  
	/**
	 * @param b Whether the group is visible
	 */
	public void setVisible(boolean b)
	{
		visible = b;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return super.toString();
	}
}
