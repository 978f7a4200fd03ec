package com.pelviza.group.db;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The groups table read through its name column only: the records carry just the name.
 */
public class GroupNamesDB extends GroupsDB {

    public String[] getColumns() {
        return new String[] { "groupName" };
    }

    public Object[] getValues( Object record ) {
        return new Object[] { ((GroupDB) record).getName() };
    }

    public Object fromRow( ResultSet row ) throws SQLException {
        GroupDB group = new GroupDB();
        group.setName(row.getString("groupName"));
        return group;
    }
}
