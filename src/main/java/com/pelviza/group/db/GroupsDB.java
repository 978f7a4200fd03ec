/*
 * Describes the storedGroups table to the table helper. groupName is the key, and each row maps to
 * a GroupDB with its name, class name and serialized bytes.
 */
package com.pelviza.group.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.embr.util.db.TableDesc;

/**
 * The groups table (see groups.sql), read and written whole as GroupDB records.
 */
public class GroupsDB implements TableDesc {

    public String getTableName() {
        return "storedGroups";
    }

    public String getKeyColumn() {
        return "groupName";
    }

    public String[] getColumns() {
        // The order here must match the order of the values in getValues, because the values are
        // bound to the columns by position.
        return new String[] { "groupName", "groupClass", "groupBytes" };
    }

    public Object[] getValues( Object record ) {
        GroupDB group = (GroupDB) record;
        return new Object[] { group.getName(), group.getGroupClass(), group.getGroupBytes() };
    }

    public Object fromRow( ResultSet row ) throws SQLException {
        GroupDB group = new GroupDB();
        group.setName(row.getString("groupName"));
        group.setGroupClass(row.getString("groupClass"));
        // Only the bytes are set; the group object stays null until fromDb is called.
        group.setGroupBytes(row.getBytes("groupBytes"));
        return group;
    }
}
