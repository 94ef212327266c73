// Stand-in for the server's Bukkit API (not the real API): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity {

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void sendTitle(String title, String subtitle);

    void hidePlayer(Plugin plugin, Player player);

    void showPlayer(Plugin plugin, Player player);
}
