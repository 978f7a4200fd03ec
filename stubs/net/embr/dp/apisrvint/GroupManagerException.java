// Stand-in for the host server's API: the failure of a Group Manager call.
package net.embr.dp.apisrvint;

public class GroupManagerException extends Exception {

    public GroupManagerException(String msg) {
        super(msg);
    }
}
