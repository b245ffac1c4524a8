/*
 * Checks what loading the mod registers and wires up. This covers the common config spec, entry
 * counts per registry under the mod's namespace, the creative tab's order, and that each milestone
 * completes only its own advancement. It also checks that config values are read live and that the
 * trophy gets its client renderer.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.block.ModBlockEntities;
import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.block.entity.BreedingTankBlockEntity;
import dev.jalsaren.anglersedge.client.FishTrophyRenderer;
import dev.jalsaren.anglersedge.config.AnglersConfig;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.config.ModConfig;

class LoadTest extends StandInTest {

    private static long count(Registry<?> registry) {
        // Counts only keys whose namespace is the mod id, so vanilla entries in the same registry
        // are ignored.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(AnglersEdge.MOD_ID)).count();
    }

    @Test
    void theLoaderRegistersEverythingTheModDeclares() {
        assertSame(AnglersConfig.SPEC, LOADER.container.getConfig(ModConfig.Type.COMMON));
        // Twenty-four items match the 24 entries listed in the creative tab below.
        assertEquals(24, count(BuiltInRegistries.ITEM));
        assertEquals(4, count(BuiltInRegistries.BLOCK));
        assertEquals(4, count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(3, count(BuiltInRegistries.MENU));
        assertEquals(1, count(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(1, count(BuiltInRegistries.TRIGGER_TYPES));
        // Each block item is the item of its block, so the tab can list blocks.
        assertEquals("block.anglersedge.auto_fisher", ModBlocks.AUTO_FISHER.get().asItem().getDescriptionId());
    }

    @Test
    void theCreativeTabListsTheModsEntriesInSourceOrderAndOtherTabsNone() {
        List<String> ids = ModCreativeTabs.ANGLERS_EDGE.get().getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
        assertEquals(List.of("sturdy_rod", "anglers_rod", "leviathan_rod", "basic_bait", "shiny_lure", "frenzy_bait",
                "ghost_bait", "glimmerfin", "sunscale", "frost_char", "swamp_eel", "reef_crab", "cave_loach", "anglerfish",
                "abyssal_ray", "shark_tooth", "leviathan_scale", "fishing_journal", "reel_upgrade", "net",
                "upgrade_station", "auto_fisher", "fish_trophy", "breeding_tank"), ids);
        CreativeModeTab vanilla = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.withDefaultNamespace("food_and_drinks"));
        // The vanilla food tab stays empty, so the mod's items are not added to other tabs.
        assertTrue(vanilla.getDisplayItems().isEmpty());
    }

    @Test
    void eachMilestoneCompletesItsOwnAdvancementAndNoOther() throws IllegalAccessException {
        for (Field field : AnglersCriteria.class.getFields()) {
            // Reads each public static field and skips any that is not a String.
            if (!(field.get(null) instanceof String milestone)) continue;
            // A fresh player for each milestone keeps advancements from an earlier trigger out of
            // this check.
            player = LOADER.newPlayer(level);
            AnglersCriteria.trigger(player, milestone);
            for (Field other : AnglersCriteria.class.getFields()) {
                // done(name) must be true only for the milestone just triggered, and false for
                // every other one.
                if (other.get(null) instanceof String name) assertEquals(name.equals(milestone), done(name), milestone + " / " + name);
            }
        }
    }

    @Test
    void configValuesAreReadLive() {
        BlockPos pos = new BlockPos(0, 0, 2);
        placeByWater(pos, ModBlocks.BREEDING_TANK.get());
        BreedingTankBlockEntity tank = (BreedingTankBlockEntity) level.getBlockEntity(pos);
        tank.setItem(0, new ItemStack(Items.COD));
        tank.setItem(1, new ItemStack(Items.COD));
        // Thirty ticks under the default breed time produce nothing.
        tick(30);
        assertTrue(tank.getItem(2).isEmpty());
        AnglersConfig.BREED_TIME.set(20);
        // The lowered breed time shows in data index 1 at once, without a new tick.
        assertEquals(20, tank.data().get(1));
        tick(1);
        // Progress already past 20 completes on the very next tick without restarting, so the tank
        // reads the config each tick.
        assertTrue(tank.getItem(2).is(Items.COD));
    }

    @Test
    void clientSetupGivesTheTrophyItsRenderer() {
        BlockPos pos = new BlockPos(0, 0, 2);
        place(pos, ModBlocks.FISH_TROPHY.get());
        // The trophy is looked up in the client level, where the render dispatcher resolves its
        // renderer.
        var trophy = Minecraft.getInstance().level.getBlockEntity(pos);
        assertSame(ModBlockEntities.FISH_TROPHY.get(), trophy.getType());
        assertInstanceOf(FishTrophyRenderer.class, Minecraft.getInstance().getBlockEntityRenderDispatcher().getRenderer(trophy));
    }
}
