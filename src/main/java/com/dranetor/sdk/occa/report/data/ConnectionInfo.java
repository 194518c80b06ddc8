/*
 * Holds one connection's user name and password plus a property bag of attributes. The viewer
 * reads the "database" attribute for its logon form title and checks the password for null to
 * decide whether to ask for a logon.
 */
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/**
 * Logon information for one database connection; the attributes name the server and database
 * it is for.
 */
public class ConnectionInfo
{
    private String userName;

    private String password;

    private PropertyBag attributes = new PropertyBag();

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public PropertyBag getAttributes()
    {
        return attributes;
    }
}
