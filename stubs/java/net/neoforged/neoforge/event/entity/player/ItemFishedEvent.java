/* Stand-in for NeoForge's ItemFishedEvent: a reeled-in catch whose drops listeners may change. */
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class ItemFishedEvent extends Event {
    private final NonNullList<ItemStack> drops = NonNullList.create();
    /**
     * This value is fixed at construction, whereas NeoForge's event lets listeners change it with
     * damageRodBy and can be cancelled.
     */
    private final int rodDamage;
    private final FishingHook hook;

    public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, FishingHook hook) {
        drops.addAll(stacks);
        this.rodDamage = rodDamage;
        this.hook = hook;
    }

    public Player getEntity() {
        return hook.getPlayerOwner();
    }

    public FishingHook getHookEntity() {
        return hook;
    }

    public NonNullList<ItemStack> getDrops() {
        return drops;
    }

    public int getRodDamage() {
        return rodDamage;
    }
}
