// Stand-in for the server's Bukkit API (not the real API): only what the plug-in calls.
package org.bukkit.inventory;

public interface Inventory {
}
