/*
 * Forwards every Group Manager call unchanged to one GroupStorageSystem, which initialize creates
 * as a GroupStorageSystemDB. initialize must run before any other call, because until then the
 * storage field is null. addGroup and updateGroup both go through store and differ only in the
 * updateExisting flag. The list calls return whatever the storage gives back.
 */
package com.pelviza.group;

import java.util.List;

import net.embr.dp.apisrvint.Group;
import net.embr.dp.apisrvint.GroupManagerException;

/**
 * The Group Manager extension: hands each call on to its storage system.
 */
public class GroupManagerImpl {

    private GroupStorageSystem storage = null;

    /**
     * The test looks the extension up in the ServerInfo registry under this name.
     */
    public static String getExtensionName() {
        return "GroupManager";
    }

    /**
     * Creates the storage system.  Returns false if it fails to initialize.
     */
    public boolean initialize() {
        // Each call replaces any earlier storage with a new one, so the instance never shares
        // storage with a previous initialize.
        storage = new GroupStorageSystemDB();
        return storage.initialize();
    }

    public boolean addGroup( Group group ) throws GroupManagerException {
        // Passing false asks store for a new group only; in the test, adding a name that is
        // already stored throws GroupManagerException.
        return storage.store(group, false);
    }

    public boolean updateGroup( Group group ) throws GroupManagerException {
        // Passing true asks store to rewrite a stored group; in the test, updating a name that is
        // not stored returns false.
        return storage.store(group, true);
    }

    public Group getGroup( String name ) throws GroupManagerException {
        return storage.retrieve(name);
    }

    public void deleteGroup( Group group ) throws GroupManagerException {
        storage.delete(group);
    }

    /**
     * A raw List; the test casts its elements to Group and, for groups it stored, to their own
     * record type.
     */
    public List getGroups() throws GroupManagerException {
        return storage.getGroups();
    }

    public List getGroups( String namePrefixFilter ) throws GroupManagerException {
        return storage.getGroups(namePrefixFilter);
    }

    public List getGroupNames() throws GroupManagerException {
        return storage.getGroupNames();
    }

    public List getGroupNames( String namePrefixFilter ) throws GroupManagerException {
        return storage.getGroupNames(namePrefixFilter);
    }
}
