/*
 * ArrayList of fields whose getter casts the element at an index to IField.
 */
package com.dranetor.sdk.occa.report.data;

import java.util.ArrayList;

/**
 * A list of fields.
 */
public class Fields extends ArrayList
{
    public IField getField(int index)
    {
        return (IField)get(index);
    }
}
