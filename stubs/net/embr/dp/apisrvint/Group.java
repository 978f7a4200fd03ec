// Stand-in for the host server's API: a group that the Group Manager stores.
package net.embr.dp.apisrvint;

public interface Group {

    String getName();
}
