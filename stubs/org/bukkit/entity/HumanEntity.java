package org.bukkit.entity;

/**
 * Stand-in for Bukkit's HumanEntity: who may hold permissions.
 */
public interface HumanEntity {

    boolean hasPermission(String name);
}
