/* Stand-in for Minecraft's DamageSource: what dealt a blow, and the entity behind it if any. */
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity entity) {

    public Entity getEntity() {
        return entity;
    }
}
