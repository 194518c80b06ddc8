package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * Describes a report group by name, level and path. The path is what identifies the group in a
 * GroupTree.
 */
public class GroupInfo
{
	private String name;

	private int groupLevel;

	/**
	 * Null until set. A null or empty path gives an empty toString.
	 */
	private int[] groupPath;

	private String groupNamePath;

	/**
	 * The public constructor.
	 */
	public GroupInfo()
	{
		groupLevel = 0;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// Compares by identity, so two instances with equal paths are not equal. Use
		// GroupTreeNode.isEqual to compare paths.
		return super.equals(obj);
	}
	
	/**
	 * @return The group level of the group.
	 */
	public int getGroupLevel()
	{
		return groupLevel;
	}

	/**
	 * @return The qualified name path of the group.
	 */
	public String getGroupNamePath()
	{
		return groupNamePath;
	}

	/**
	 * @return The qualified id path of the group.
	 */
	public int[] getGroupPath()
	{
		return groupPath;
	}

	/**
	 * @return The name of the group.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * @param groupLevel The group level of the group to be set.
	 */
	public void setGroupLevel(int groupLevel)
	{
		this.groupLevel = groupLevel;
	}

	/**
	 * @param groupNamePath The qualified name path of the group to be set.
	 */
	public void setGroupNamePath(String groupNamePath)
	{
		this.groupNamePath = groupNamePath;
	}

	/**
	 * @param path The qualified id path of the group.
	 */
	public void setGroupPath(int[] path)
	{
		// The array is stored by reference, not copied.
		groupPath = path;
	}

	/**
	 * @param name The name of the group to be set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Joins the path with dashes: {1, 4, 2} gives "1-4-2" and {7} gives "7". A null or empty
		// path gives "".
		String res = new String();
		int[] path = getGroupPath();
		if (path != null)
		{
			if (path.length > 0)
			{
				for (int i=0; i < (path.length-1); i++)
				{
					res += Integer.toString(path[i]);
					res += "-";
				}
				res += Integer.toString(path[path.length-1]);
			}
		}
		return res;
	}
}
