package com.pelviza.group;

import com.pelviza.group.db.GroupDB;
import com.pelviza.group.db.GroupNamesDB;
import com.pelviza.group.db.GroupsDB;
import com.pelviza.group.db.GroupsSQLObj;

import java.io.NotSerializableException;
import java.util.ArrayList;
import java.util.List;

import net.embr.dp.apisrvint.Group;
import net.embr.dp.apisrvint.GroupManagerException;
import net.embr.dp.db.ConfigDB;
import net.embr.util.db.Table2;
import net.embr.util.log.Log;

public class GroupStorageSystemDB implements GroupStorageSystem {
    
    /**
     * Both tables share this one ConfigDB connection object.
     */
    private ConfigDB theDB = new ConfigDB();
    private Table2 groupsTable = new Table2( theDB, new GroupsDB() );
    private Table2 groupNamesTable = new Table2( theDB, new GroupNamesDB() );
    
    /** Creates new GroupStorageSystemDB */
    public GroupStorageSystemDB() {
    }

    /**
     * Initializes the storage system.  If fails to initialize then it returns false.
     */
    public boolean initialize() {
        // Always reports success; there is nothing to set up here.
        return true;
    }
    
    /**
     * Stores the specified group.  Returns whether the operation was successful or not.
     *
     * @param group The specified Group Object.
     * @param updateExisting Boolean indicating whether a new group is being stored, or an existing one
     *                 is being updated.
     */
    public boolean store( Object group, boolean updateExisting )
        throws GroupManagerException {
        
        // Stays true unless the table call below returns false; any exception is rethrown instead
        // of returning.
        boolean rc = true;
        // The class name is stored next to the group, and the name becomes the key used by
        // retrieve and delete.
        try {
            GroupDB currGroup = new GroupDB();
            currGroup.setName(((Group) group).getName());
            currGroup.setGroupClass(group.getClass().getName());
            currGroup.setGroup(group);
            currGroup.toDb();
            
            // With updateExisting true an existing row is updated; otherwise a new row is added.
            if(updateExisting) {
                rc = groupsTable.update(currGroup);
            } else {
                rc = groupsTable.add(currGroup, false);
            }
        } catch(java.io.NotSerializableException except) {
            String msg = "Exception storing group " + ((Group) group).getName()
            + ": Not serializable ";
            logMinorException(msg);
            throw new GroupManagerException(msg);
        } catch(Exception except) {
            String msg = "Exception storing group " + ((Group) group).getName()
            + ":" + except.getMessage();
            logMinorException(msg);
            throw new GroupManagerException(except.getMessage());
        }
        return rc;
    }
    
    /**
     * Retrieves the specified group.
     *
     * @param name The name of the group.
     * @return The specified group.
     */
    public Group retrieve( String name )
    	throws GroupManagerException {
        
        GroupDB currGroup = null;
        Group returnVal = null;
        // Returns null, not an exception, when no row exists for the name.
        try {
            currGroup = (GroupDB) groupsTable.get(name);
            if(null != currGroup) {
                currGroup.fromDb();
                returnVal = (Group) currGroup.getGroup();
            }
        } catch(Exception except) {
            String msg = "Exception retrieving group " + name
            + ":" + except.getMessage();
            logMinorException(msg);
            throw new GroupManagerException(msg);
        }
        return returnVal;
    }
    
    /**
     * Deletes the specified Group from the Database system.
     */
    public void delete( Group group )
        throws GroupManagerException {
        
        boolean rc = true;
        try {
            GroupDB currGroup = new GroupDB();
            currGroup.setName(group.getName());
            // Only the name is set on the record passed to the delete call.
            rc = groupsTable.delete(currGroup);
        } catch(Exception except) {
            String msg = "Exception deleting group " + group.getName()
            + ":" + except.getMessage();
            logMinorException(msg);
            throw new GroupManagerException(msg);
        }
        // A false result from the table is raised as an exception too, so callers see every
        // failure as a GroupManagerException.
        if(!rc) {
            String msg = "Failure deleting group " + group.getName();
            logMinorException(msg);
            throw new GroupManagerException(msg);
        }
    }
    
    /**
     * Returns a List of all of the Groups (Group objects - instances of the 'Group' class).
     * @return List of objects representing the individual Groups.
     */
    public List getGroups()
        throws GroupManagerException {
        
        // A null filter means no WHERE clause, so every row is returned.
        return getGroups(null);
    }
    
    
    /**
     * Returns a List of Groups matching the specified wildcard string.
     * The sorting only works if the Group names start with the specified
     * 'namePrefixFilter'.
     *
     * @param namePrefixFilter The String that defines the 'characters at the
     *              beginning of the name' to match on.
     * @return List of objects representing the individual Groups
     */
    public List getGroups(String namePrefixFilter)
        throws GroupManagerException {
        
        List returnVal = null;
        try {
            GroupsSQLObj where = null;
            if( namePrefixFilter != null ) {
                where = new GroupsSQLObj();
                where.setName(namePrefixFilter);
                where.setBeginsWith();
                returnVal = groupsTable.getList(where);
            } else {
                returnVal = groupsTable.getList();
            }
            // Rewrites the list from the table in place, so callers get Group objects instead of
            // GroupDB records.
            if( null != returnVal ) {
                for( int i = 0; i < returnVal.size(); i++ ) {
                    GroupDB current = (GroupDB) returnVal.get(i);
                    current.fromDb();
                    // Inserting at i pushes the record to i+1, and remove(Object) then drops it,
                    // so the size never changes and the loop ends. For example, [r0, r1] becomes
                    // [g0, r0, r1], then [g0, r1].
                    returnVal.add(i, current.getGroup());
                    returnVal.remove(current);
                }
            }
        } catch(Exception except) {
            String msg = "Exception getting groups:" + except.getMessage();
            logMinorException(msg);
            throw new GroupManagerException(msg);
        }
        return returnVal;
    }
    
    /**
     * Returns a List of all of the Group names.
     * @return List of strings representing the Names of the Groups.
     */
    public List getGroupNames()
        throws GroupManagerException {
        
        return getGroupNames(null);
    }
    
    /**
     * Returns a List of Group names matching the specified wildcard string.
     * The sorting only works if the GRoup names start with the specified
     * 'namePrefixFilter'.
     *
     * @param namePrefixFilter The String that defines the 'characters at the
     *              beginning of the name' to match on.
     * @return List of Strings representing the names of the Groups
     */
    public List getGroupNames( String namePrefixFilter )
        throws GroupManagerException {
        
        List returnVal = null;
        try {
            GroupsSQLObj where = null;
            if( namePrefixFilter != null ) {
                where = new GroupsSQLObj();
                where.setName(namePrefixFilter);
                where.setBeginsWith();
                returnVal = groupNamesTable.getList(where);
            } else {
                returnVal = groupNamesTable.getList();
            }
            // Same in-place swap as getGroups, but each record becomes its name String.
            if( null != returnVal ) {
                for( int i = 0; i < returnVal.size(); i++ ) {
                    GroupDB current = (GroupDB) returnVal.get(i);
                    returnVal.add(i, current.getName());
                    returnVal.remove(current);
                }
            }
        } catch(Exception except) {
            String msg = "Exception getting groups:" + except.getMessage();
            logMinorException(msg);
            throw new GroupManagerException(msg);
        }
        return returnVal;
    }
    
    /**
     * logs the exception.
     */
    private void logMinorException(String msg) {
        Log.log(
            this,
            msg,
            4,
            2066
            );
        
    }
    
}
