/*
 * Declares the calls GroupManagerImpl forwards to its storage. store takes an Object rather than a
 * Group, and updateExisting picks between adding a new group and rewriting a stored one.
 */
package com.pelviza.group;

import java.util.List;

import net.embr.dp.apisrvint.Group;
import net.embr.dp.apisrvint.GroupManagerException;

/**
 * The storage system behind the Group Manager.
 */
public interface GroupStorageSystem {

    /**
     * Returns false when the storage cannot be set up.
     */
    public boolean initialize();

    public boolean store( Object group, boolean updateExisting )
        throws GroupManagerException;

    public Group retrieve( String name )
        throws GroupManagerException;

    public void delete( Group group )
        throws GroupManagerException;

    public List getGroups()
        throws GroupManagerException;

    public List getGroups( String namePrefixFilter )
        throws GroupManagerException;

    public List getGroupNames()
        throws GroupManagerException;

    public List getGroupNames( String namePrefixFilter )
        throws GroupManagerException;
}
