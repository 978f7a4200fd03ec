/*
 * Runs the group calls against the extension that Startup registers, on an H2 in-memory database
 * built from groups.sql. One manager is shared by every test, and the table is emptied before each
 * one.
 */
package com.pelviza.group;

import static org.junit.jupiter.api.Assertions.*;

import com.pelviza.group.db.GroupsSQLObj;
import com.pelviza.group.main.Startup;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.embr.dp.apicomp.ServerInfo;
import net.embr.dp.apisrvint.Group;
import net.embr.dp.apisrvint.GroupManagerException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The group jobs, run through the extension that Startup registers, on an in-memory database.
 */
class GroupManagerTest {

    /**
     * A record's equals compares the name and the members, so assertEquals checks the whole group
     * after it has been serialized and read back.
     */
    record TestGroup(String name, List<String> members) implements Group, Serializable {
        public String getName() {
            return name;
        }
    }

    private static GroupManagerImpl manager;

    @BeforeAll
    static void start() {
        // Set before Startup runs, so the database connection uses this URL. DB_CLOSE_DELAY=-1
        // keeps the in-memory database alive between connections.
        System.setProperty("configdb.url",
            "jdbc:h2:mem:groups;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:groups.sql'");
        new Startup().start();
        manager = (GroupManagerImpl) extension();
    }

    static Object extension() {
        return ServerInfo.getInstance().getExtension(GroupManagerImpl.getExtensionName());
    }

    @BeforeEach
    void deleteAll() throws GroupManagerException {
        // The database outlives each test, so groups left by one test are deleted before the next.
        for (Object group : manager.getGroups()) {
            manager.deleteGroup((Group) group);
        }
    }

    @Test
    void shutdownUnregistersTheManager() {
        Startup startup = new Startup();
        startup.start();
        startup.pluginsLoaded();
        assertInstanceOf(GroupManagerImpl.class, extension());
        startup.shutdown();
        // After shutdown the name resolves to nothing.
        assertNull(extension());
    }

    @Test
    void addedGroupIsGotBackWhole() throws GroupManagerException {
        TestGroup admins = new TestGroup("admins", List.of("ann", "bob"));
        assertTrue(manager.addGroup(admins));
        assertEquals(admins, manager.getGroup("admins"));
        // An unknown name gives null rather than an exception.
        assertNull(manager.getGroup("nobody"));
        assertThrows(GroupManagerException.class, () -> manager.addGroup(admins));
    }

    @Test
    void updateRewritesOnlyAStoredGroup() throws GroupManagerException {
        manager.addGroup(new TestGroup("admins", List.of("ann")));
        TestGroup changed = new TestGroup("admins", List.of("cy"));
        assertTrue(manager.updateGroup(changed));
        assertEquals(changed, manager.getGroup("admins"));
        assertFalse(manager.updateGroup(new TestGroup("ghosts", List.of())));
    }

    @Test
    void deleteRemovesAStoredGroupAndFailsOtherwise() throws GroupManagerException {
        TestGroup admins = new TestGroup("admins", List.of());
        manager.addGroup(admins);
        manager.deleteGroup(admins);
        assertNull(manager.getGroup("admins"));
        GroupManagerException failure =
            assertThrows(GroupManagerException.class, () -> manager.deleteGroup(admins));
        // The failure message names the group.
        assertEquals("Failure deleting group admins", failure.getMessage());
    }

    @Test
    void listsGroupsAndNamesByPrefix() throws GroupManagerException {
        // The quote in the names checks that quoting holds in stored names and in prefixes.
        for (String name : List.of("ab'c", "ab'd", "abx", "zed")) {
            manager.addGroup(new TestGroup(name, List.of(name)));
        }
        assertEquals(Set.of("ab'c", "ab'd", "abx", "zed"), Set.copyOf(manager.getGroupNames()));
        // The prefix "ab'" must match "ab'c" and "ab'd" but not "abx".
        assertEquals(Set.of("ab'c", "ab'd"), Set.copyOf(manager.getGroupNames("ab'")));
        assertEquals(4, manager.getGroups().size());
        // The listed groups come back as TestGroup objects, so getGroups deserializes them.
        Set<String> found = ((List<Object>) manager.getGroups("ab'")).stream()
            .map(group -> ((TestGroup) group).getName()).collect(Collectors.toSet());
        assertEquals(Set.of("ab'c", "ab'd"), found);
    }

    @Test
    void groupThatIsNotSerializableIsRefused() throws GroupManagerException {
        // This lambda implements Group but not Serializable.
        Group unserializable = () -> "plain";
        assertThrows(GroupManagerException.class, () -> manager.addGroup(unserializable));
        // A refused add stores nothing.
        assertNull(manager.getGroup("plain"));
    }

    @Test
    void whereTextOfGroupsSQLObj() {
        GroupsSQLObj where = new GroupsSQLObj();
        // With no fields set, the WHERE text is empty.
        assertEquals("", where.toString());
        where.setName("");
        where.setGroupClass("a.B");
        // An empty name counts as unset, so only the class predicate appears.
        assertEquals("groupClass = 'a.B'", where.toString());
        where.setName("o'k");
        // Single quotes are doubled, and the name predicate comes before the class predicate.
        assertEquals("groupName = 'o''k' AND groupClass = 'a.B'", where.toString());
        where.setBeginsWith();
        where.setGroupClass("it's");
        // After setBeginsWith, the name is matched with LIKE and a trailing %.
        assertEquals("groupName LIKE 'o''k%' AND groupClass = 'it''s'", where.toString());
    }
}
