/*
 * Holds the values of one stored group, both as a live object and as Java-serialized bytes. toDb
 * fills groupBytes from group, and fromDb rebuilds group from groupBytes. Only the name, class
 * name and bytes go to table columns, so toDb has to run before a record is written, and fromDb
 * after one is read.
 */
package com.pelviza.group.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * One stored group: its name, its class name, the group and its serialized bytes.
 */
public class GroupDB {

    protected String name = null;
    protected String groupClass = null;
    protected Object group = null;
    protected byte[] groupBytes = null;

    public GroupDB() {
    }

    public String getName() {
        return name;
    }

    public void setName( String newName ) {
        name = newName;
    }

    public String getGroupClass() {
        return groupClass;
    }

    public void setGroupClass( String newGroupClass ) {
        groupClass = newGroupClass;
    }

    public Object getGroup() {
        return group;
    }

    public void setGroup( Object newGroup ) {
        group = newGroup;
    }

    public byte[] getGroupBytes() {
        return groupBytes;
    }

    public void setGroupBytes( byte[] newGroupBytes ) {
        groupBytes = newGroupBytes;
    }

    /**
     * Serializes the group into its bytes.
     */
    public void toDb() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // If the group is not Serializable, writeObject throws NotSerializableException, which
            // is an IOException; the test expects a group like that to be refused.
            out.writeObject(group);
        }
        // The bytes are read only after the try block has closed the stream, which flushes the
        // stream's buffered block data into the array.
        groupBytes = bytes.toByteArray();
    }

    /**
     * Reads the group back from its bytes.
     */
    public void fromDb() throws IOException, ClassNotFoundException {
        // A record read with no bytes, for example one built only from its name, makes the
        // ByteArrayInputStream constructor throw NullPointerException.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(groupBytes))) {
            // The group's class must be loadable here, or readObject throws
            // ClassNotFoundException.
            group = in.readObject();
        }
    }
}
