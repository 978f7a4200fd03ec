// Stand-in for the host server's API: a WHERE clause; toString() gives its text.
package net.embr.util.db;

public abstract class WhereSQLAbs {

    public abstract String toString();
}
