// Stand-in for the server's API.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/**
 * Holds only the entity type; Bukkit's event wraps the dying LivingEntity.
 */
public class EntityDeathEvent {
    private final EntityType entityType;
    private final List<ItemStack> drops;

    public EntityDeathEvent(EntityType entityType, List<ItemStack> drops) {
        this.entityType = entityType;
        this.drops = drops;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
