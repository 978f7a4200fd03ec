// Stand-in for the host server's API: helpers for building WHERE text.
package net.embr.util.db;

public class SQLObjUtils {

    /** Joins the predicate to the WHERE text with AND. */
    public static String addPredicate(String where, String predicate) {
        return where.isEmpty() ? predicate : where + " AND " + predicate;
    }
}
