// Stand-in for the host server's API: server properties and the registry of extensions.
package net.embr.dp.apicomp;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ServerInfo {

    private static final ServerInfo instance = new ServerInfo();
    private final Map<String, Object> extensions = new HashMap<>();

    public static ServerInfo getInstance() {
        return instance;
    }

    /** Loads a class path properties file into the system properties; those already set win. */
    public void loadProperties(String file) throws LoadPropertiesException {
        try (InputStream in = ServerInfo.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new LoadPropertiesException(file + " not found");
            }
            Properties props = new Properties();
            props.load(in);
            props.forEach(System.getProperties()::putIfAbsent);
        } catch (IOException except) {
            throw new LoadPropertiesException(except.getMessage());
        }
    }

    public synchronized void registerExtension(String name, Object extension) {
        extensions.put(name, extension);
    }

    public synchronized void unRegisterExtension(String name) {
        extensions.remove(name);
    }

    public synchronized Object getExtension(String name) {
        return extensions.get(name);
    }

    public static class LoadPropertiesException extends Exception {

        public LoadPropertiesException(String msg) {
            super(msg);
        }
    }
}
