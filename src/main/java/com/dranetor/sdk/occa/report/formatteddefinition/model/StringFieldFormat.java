package com.dranetor.sdk.occa.report.formatteddefinition.model;

/**
 * This class encapsulates parameters available 
 * for formatting a string typed database or formula field
 * relative to the rest of its enclosing text box
 * 
 *
 */
public class StringFieldFormat 
{
	/**
	 * Identity equality, as in Object: two formats with equal indents are still unequal. hashCode
	 * stays consistent with this.
	 */
	public boolean equals (Object other)
	{

		return super.equals( other );
	}

	public int getFirstLineIndent ()
	{
		return firstLineIndent;
	}

	public int getLeftLineIndent ()
	{
		return leftLineIndent;
	}

	public int getRightLineIndent ()
	{
		return rightLineIndent;
	}

	public int hashCode ()
	{
		return super.hashCode();
	}

	/**
	 * Indent setters accept any int, including negatives.
	 */
	public void setFirstLineIndent (int first)
	{
		firstLineIndent = first;
	}

	public void setLeftLineIndent (int left)
	{
		leftLineIndent = left;
	}

	public void setRightLineIndent (int newRightLineIndent)
	{
		rightLineIndent = newRightLineIndent;
	}

	/**
	 * Override of <code>java.lang.Object.toString</code>
	 */
	public String toString ()
	{
		return super.toString();
	}

	/** Holds the value of the firstLineIndent property. */
	private int firstLineIndent = 0;

	/** Holds the value of the leftLineIndent property. */
	private int leftLineIndent = 0;

	/** Holds the value of the rightLineIndent property. */
	private int rightLineIndent = 0;
}
