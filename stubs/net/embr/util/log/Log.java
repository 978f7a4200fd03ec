// Stand-in for the host server's API: the server log, written to standard error.
package net.embr.util.log;

public class Log {

    public static void log(Object source, String msg, int level, int code) {
        System.err.println("[" + level + "/" + code + "] " + source.getClass().getName() + ": " + msg);
    }
}
