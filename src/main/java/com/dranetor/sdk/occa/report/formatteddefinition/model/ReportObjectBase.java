package com.dranetor.sdk.occa.report.formatteddefinition.model;

import com.dranetor.sdk.occa.report.formatteddefinition.lib.OverriddenProperty;

/**
 * Common fields for sections and report objects. Subclasses give meaning to the bits in
 * overriddenInfo by overriding isOverridden.
 */
public abstract class ReportObjectBase implements IPropertyOverriddenInfo 
{
	public String getDataContext ()
	{
		return dataContext;
	}

	/**
	 * Gets the group name path.
	 * Returns null if no path is set.
	 * 
	 */
	public String getGroupNamePath ()
	{
		return groupNamePath;
	}

	public int getHeight ()
	{
		return height;
	}

	public String getName ()
	{
		return name;
	}

	public String getStyleSheet ()
	{
		return styleSheet;
	}

	public int getWidth ()
	{
		return width;
	}

	/**
	 * x-coordinate position value of the report object
	 * 
	 * @return x
	 */
	public int getX ()
	{
		return locationX;
	}

	/**
	 * Y-coordinate position value of the report object
	 * 
	 * @return Y
	 */
	public int getY ()
	{
		return locationY;
	}

	/**
	 * Return true if present object should be highlighted
	 */
	public  boolean isHighLight()
	{
		return highLight;
	}

	public boolean isOverridden (OverriddenProperty property)
	{
		// Base case: nothing counts as overridden, whatever the mask holds.
		return false;
	}

	public void setDataContext(String context)
	{
		dataContext = context;
	}

	/**
	 * sets the group name path. An empty path is stored as null.
	 */
	public void setGroupNamePath (String newGroupName)
	{
		// "" is stored as null, so getGroupNamePath never returns an empty string. Section relies
		// on null to fall back to its group info.
		if ( newGroupName != null && newGroupName.length() == 0)
		{
			groupNamePath = null;
		}
		else
		{
			groupNamePath = newGroupName;
		}
	}

	public void setHeight (int newHeight )
	{
		height = newHeight;
	}

	/**
	 * Set the object's highlight flag
	 */
	public  void setHighLight(boolean lightHighLightFlag )
	{
		highLight = lightHighLightFlag;
	}

	public void setName (String newName )
	{
		name = newName;
	}

	/**
	 * Stores the raw bit mask without checking it; each subclass's isOverridden decides which bits
	 * count.
	 */
	public void setOverriddenInfo (int information)
	{
		overriddenInfo = information;
	}

	public void setStyleSheet (String newStyleSheet )
	{
		styleSheet = newStyleSheet;
	}

	public void setWidth (int newWidth )
	{
		width = newWidth;
	}

	/**
	 * x-coordinate position value of the report object
	 * 
	 */
	public void setX (int PosX)
	{
		locationX = PosX;
	}

	/**
	 * Y-coordinate position value of the report object
	 * 
	 */
	public void setY (int posY)
	{
		locationY = posY;
	}

	public String toString ()
	{
		// Returns the name, which is null until setName is called.
		return name;
	}

	public ReportObjectBase()
	{
	}

	private int width;

	private int height;

	private String name;


	private String styleSheet;

	/**
	 * Protected so subclasses can test the bits directly; 0 means nothing is overridden.
	 */
	protected int overriddenInfo = 0;


	// The horizontal location of this object.
	private int locationX;

	// The vertical location of this object.
	private int locationY;

	// if true, the object is to be always highlighted when present in a view
	private boolean highLight = false;

	private String dataContext;

	// a property which specifies to which group name this object belongs.
	protected String groupNamePath;
}
