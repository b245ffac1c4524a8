/* Stand-in for Minecraft's EntityType: makes entities of one kind. */
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Guardian> GUARDIAN = new EntityType<>(Guardian::new);
    public static final EntityType<ElderGuardian> ELDER_GUARDIAN = new EntityType<>(ElderGuardian::new);
    /** Kinds the game spawns by their own constructors, never through create. */
    public static final EntityType<Entity> PLAYER = new EntityType<>(null);
    /**
     * In this stub create gives null for ITEM, unlike Minecraft, where it makes an empty
     * ItemEntity.
     */
    public static final EntityType<Entity> ITEM = new EntityType<>(null);
    public static final EntityType<Entity> FISHING_BOBBER = new EntityType<>(null);

    private final EntityFactory<T> factory;

    private EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
