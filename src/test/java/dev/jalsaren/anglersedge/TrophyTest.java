/*
 * Uses weighed fish stacks on a placed trophy and renders the client's copy of its block entity
 * through the recording Font and ItemRenderer. The test then checks the texts, the item scale and
 * the END_ROD particles. It also round-trips the block entity through save and load, and takes the
 * fish back with an empty hand.
 */
package dev.jalsaren.anglersedge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.jalsaren.anglersedge.block.ModBlocks;
import dev.jalsaren.anglersedge.block.entity.FishTrophyBlockEntity;
import dev.jalsaren.anglersedge.item.ModItems;
import dev.jalsaren.anglersedge.util.FishWeight;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;

class TrophyTest extends StandInTest {
    private static final BlockPos POS = new BlockPos(0, 0, 2);

    /**
     * This renderer is shared with the client, and render clears its drawn list, so after each
     * render the list holds only that frame's item draws.
     */
    private final ItemRenderer items = Minecraft.getInstance().getItemRenderer();

    /** Renders the client's copy of the trophy and gives back the texts drawn; the item transforms land in items. */
    private List<String> render() {
        Minecraft client = Minecraft.getInstance();
        FishTrophyBlockEntity trophy = (FishTrophyBlockEntity) client.level.getBlockEntity(POS);
        // Both lists are cleared first, so the returned texts and items.drawn come from this
        // single render.
        client.font.drawn.clear();
        items.drawn.clear();
        client.getBlockEntityRenderDispatcher().getRenderer(trophy).render(trophy, 0, new PoseStack(), new MultiBufferSource() {
        }, 0, 0);
        return client.font.drawn.stream().map(Font.Drawn::text).toList();
    }

    private ItemStack weighed(Object fish, float quality) {
        // The stack holds three, so a mount, which takes one, leaves two in the hand.
        ItemStack stack = stack(fish, 3);
        FishWeight.apply(stack, CatchTest.draws(quality));
        return stack;
    }

    @Test
    void aMountedFishIsShownSavedAndGivenBack() {
        place(POS, ModBlocks.FISH_TROPHY.get());
        assertEquals(List.of("Empty Trophy"), render());

        hold(InteractionHand.MAIN_HAND, weighed(ModItems.FROST_CHAR, 0.9F));
        assertEquals(InteractionResult.CONSUME, use(POS));
        assertEquals(2, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertTrue(done("trophy_mounted"));
        assertEquals(List.of("Massive Frost Char", "Uncommon", "11.0 lb"), render());
        // For this fish the scale follows 0.72 + quality × 0.48: at 0.9 that is 0.72 + 0.432 =
        // 1.152.
        assertEquals(0.72F + 0.9F * 0.48F, items.drawn.get(0).pose().getScale(new org.joml.Vector3f()).y, 1e-5);

        FishTrophyBlockEntity trophy = (FishTrophyBlockEntity) level.getBlockEntity(POS);
        var tag = trophy.saveWithFullMetadata(level.registryAccess());
        FishTrophyBlockEntity loaded = (FishTrophyBlockEntity) BlockEntity.loadStatic(POS, trophy.getBlockState(), tag, level.registryAccess());
        // The loaded copy must display a matching stack, with count and data included.
        assertTrue(ItemStack.matches(trophy.displayed(), loaded.displayed()));

        hold(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        use(POS);
        // Using the trophy with an empty hand gives back the mounted fish, still named Massive
        // Frost Char.
        assertEquals("Massive Frost Char", player.getItemInHand(InteractionHand.MAIN_HAND).getHoverName().getString());
        assertEquals(List.of("Empty Trophy"), render());
    }

    @Test
    void onlyCatalogFishMountAndOnlyRareOrNearPerfectOnesSparkle() {
        place(POS, ModBlocks.FISH_TROPHY.get());
        hold(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        // A stick is refused with PASS, and nothing is mounted.
        assertEquals(InteractionResult.PASS, use(POS));

        hold(InteractionHand.MAIN_HAND, weighed(Items.COD, 0.5F));
        use(POS);
        render();
        // A cod at quality 0.5 mounts but adds no particle.
        assertEquals(0, Minecraft.getInstance().level.particles.size());

        FishTrophyBlockEntity trophy = (FishTrophyBlockEntity) level.getBlockEntity(POS);
        trophy.setDisplayed(weighed(ModItems.ABYSSAL_RAY, 0.1F));
        render();
        assertEquals(1, Minecraft.getInstance().level.particles.stream().filter(p -> p.type() == ParticleTypes.END_ROD).count());
        // The ray at quality 0.1 is drawn at 1.05, above the 0.768 that 0.72 + 0.1 × 0.48 would
        // give, and it adds one END_ROD particle.
        assertEquals(1.05F, items.drawn.get(0).pose().getScale(new org.joml.Vector3f()).y, 1e-5);

        tick(1);
        render();
        // A render one tick later adds no particle, so the count stays 1; a render eight ticks
        // after the first, now of a cod at 0.98, adds a second.
        assertEquals(1, Minecraft.getInstance().level.particles.size());
        tick(7);
        trophy.setDisplayed(weighed(Items.COD, 0.98F));
        render();
        assertEquals(2, Minecraft.getInstance().level.particles.size());
    }
}
