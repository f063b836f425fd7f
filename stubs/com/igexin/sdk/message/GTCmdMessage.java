// Stand-in for the Getui push SDK (com.igexin.sdk): the result of a command such as bindAlias.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final String action;
    private final boolean success;

    public GTCmdMessage(String action, boolean success) {
        this.action = action;
        this.success = success;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + ", success=" + success + "}";
    }
}
