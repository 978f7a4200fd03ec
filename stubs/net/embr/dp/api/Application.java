// Stand-in for the host server's API: the life cycle that the server calls on a plug-in.
package net.embr.dp.api;

public interface Application {

    void start();

    void shutdown();
}
