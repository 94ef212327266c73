// Stand-in for the server's Bukkit API (not the real API): only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final String type;
    private Meta meta;

    // An item of that type with that much damage; AIR, an empty hand, has no meta
    public ItemStack(String type, int damage) {
        this.type = type;
        this.meta = type.equals("AIR") ? null : new Meta(damage);
    }

    // A copy, as the real API gives: a change counts once it is set back
    public ItemMeta getItemMeta() {
        return meta == null ? null : new Meta(meta.damage);
    }

    public boolean setItemMeta(ItemMeta meta) {
        // Accepts only this stub's meta; any other ItemMeta throws ClassCastException here.
        this.meta = (Meta) meta;
        return true;
    }

    @Override
    public String toString() {
        return meta == null ? type : type + " damage " + meta.damage;
    }

    private static final class Meta implements Damageable {

        private int damage;

        private Meta(int damage) {
            this.damage = damage;
        }

        @Override
        public boolean hasDamage() {
            return damage > 0;
        }

        @Override
        public void setDamage(int damage) {
            this.damage = damage;
        }
    }
}
