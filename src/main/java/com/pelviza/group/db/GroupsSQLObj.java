/*
 * Turns optional group-name and group-class filters into the text of a SQL WHERE clause. Callers
 * set the fields, then call toString, which joins each non-empty filter through
 * SQLObjUtils.addPredicate.
 */
package com.pelviza.group.db;

import net.embr.util.db.SQLObjUtils;
import net.embr.util.db.WhereSQLAbs;

public class GroupsSQLObj extends WhereSQLAbs {

    protected String name = null;
    protected String groupClass = null;
    protected boolean beginsWith = false;
    
    public GroupsSQLObj() {
    }
    
    public void setName( String newName ) {
        name = newName;
    }
    
    public void setGroupClass( String newGroupClass ) {
        groupClass = newGroupClass;
    }
    
    /**
     * Changes the name test from equality to a prefix LIKE match. Nothing in this class can turn
     * it back off on the same object.
     */
    public void setBeginsWith() {
        beginsWith = true;
    }
    
    public String toString() {
        String where = "";
        // A null or empty name adds no name predicate, so if both filters are unset, toString
        // returns an empty string. For example, name "ab" with beginsWith set renders groupName
        // LIKE 'ab%'.
        if(name != null && !name.equals("")) {
            // Double single quotes so the value cannot end the SQL literal
            String safeName = name.replace("'", "''");
            String sqlStatement = "groupName = '" + safeName + "'";
            if(beginsWith) {
                sqlStatement = "groupName LIKE '" + safeName + "%'";
            }
            where = SQLObjUtils.addPredicate(where, sqlStatement);
        }
        if(groupClass != null && !groupClass.equals("")) {
            String sqlStatement = "groupClass = '" + groupClass.replace("'", "''") + "'";
            where = SQLObjUtils.addPredicate(where, sqlStatement);
        }
        return where;
    }
    
    
}
