// Stand-in for the host server: starts the plug-in classes named in the arguments, tells them
// all are loaded, and shuts them down in reverse order when standard input ends.
package net.embr.dp;

import java.util.ArrayList;
import java.util.List;

import net.embr.dp.api.Application;
import net.embr.dp.api.PluginModule;

public class PluginHost {

    public static void main(String[] args) throws Exception {
        List<Application> plugins = new ArrayList<>();
        for (String name : args) {
            Application plugin = (Application) Class.forName(name).getDeclaredConstructor().newInstance();
            plugin.start();
            plugins.add(plugin);
        }
        for (Application plugin : plugins) {
            if (plugin instanceof PluginModule) {
                ((PluginModule) plugin).pluginsLoaded();
            }
        }
        while (System.in.read() != -1) {
        }
        for (int i = plugins.size() - 1; i >= 0; i--) {
            plugins.get(i).shutdown();
        }
    }
}
