/*
 * Stand-in for Minecraft's FishingHook: the bobber a rod casts, keeping the luck and lure speed it
 * was cast with. The stand-in has no bite timing: reeling in always rolls the vanilla fishing
 * table, posts ItemFishedEvent and gives the event's drops to the player.
 */
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

public class FishingHook extends Entity {
    /** Luck of the Sea levels, and the ticks the wait for a bite is shortened by. */
    public final int luck;
    public final int lureSpeed;
    private final Player owner;

    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        super(EntityType.FISHING_BOBBER, level);
        this.owner = player;
        this.luck = luck;
        this.lureSpeed = lureSpeed;
        setPos(player.getX(), player.getY(), player.getZ());
        player.fishing = this;
    }

    public Player getPlayerOwner() {
        return owner;
    }

    /** Reels in and gives the rod damage the catch cost. */
    public int retrieve(ItemStack rod) {
        int damage = 0;
        if (level() instanceof ServerLevel level) {
            LootParams params = new LootParams.Builder(level)
                    .withParameter(LootContextParams.ORIGIN, position())
                    .withParameter(LootContextParams.TOOL, rod)
                    .withParameter(LootContextParams.THIS_ENTITY, this)
                    .create(LootContextParamSets.FISHING);
            List<ItemStack> loot = level.getServer().reloadableRegistries().getLootTable(BuiltInLootTables.FISHING)
                    .getRandomItems(params, getRandom());
            ItemFishedEvent event = NeoForge.EVENT_BUS.post(new ItemFishedEvent(loot, 1, this));
            event.getDrops().forEach(owner.getInventory()::placeItemBackInInventory);
            damage = event.getRodDamage();
        }
        discard();
        owner.fishing = null;
        return damage;
    }
}
