// Stand-in for the server's Bukkit API (not the real API): only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean isOp();

    boolean hasPermission(String name);

    String getName();
}
