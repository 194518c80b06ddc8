/*
 * A raw Vector of a group tree node's children in insertion order; GroupTreeNode.addSubGroup
 * appends to it, and GroupTree's depth-first search walks it by index with getCount and
 * getGroupTreeNode.
 */
package com.dranetor.sdk.occa.report.formatteddefinition.model;

import java.util.Collection;
import java.util.Vector;

public class GroupTreeNodes extends Vector
{
    public GroupTreeNodes()
    {
        super();
    }
    
    public GroupTreeNodes(int initialCapacity)
    {
        super(initialCapacity);
    }
    
    public GroupTreeNodes(int initialCapacity, int capacityIncrement)
    {
        super(initialCapacity, capacityIncrement);
    }

    public GroupTreeNodes(Collection collection)
    {
        super(collection);
    }
    
    public int getCount()
    {
        return super.size();
    }

    public GroupTreeNode getGroupTreeNode( int index )
    {
    	return (GroupTreeNode)super.elementAt(index);
    }

    /**
     * lastElement throws NoSuchElementException on an empty list, so check getCount first.
     */
    public GroupTreeNode getLastGroupTreeNode()
    {
        return (GroupTreeNode)super.lastElement();
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return super.toString();
    }
}
