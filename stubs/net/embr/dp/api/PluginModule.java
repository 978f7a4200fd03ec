// Stand-in for the host server's API: told when every plug-in has started.
package net.embr.dp.api;

public interface PluginModule {

    void pluginsLoaded();
}
