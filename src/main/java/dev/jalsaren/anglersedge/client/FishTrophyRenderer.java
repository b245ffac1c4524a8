/*
 * Renders a trophy block's displayed fish on the client as a spinning, bobbing item above the
 * block. The fish is scaled by its recorded quality and rarity tier, and a camera-facing name and
 * lore label is drawn over it. An empty trophy gets only a placeholder label. Epic, boss and
 * near-perfect fish also shed END_ROD particles, spawned from the render call itself once on every
 * eighth game tick.
 */
package dev.jalsaren.anglersedge.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.jalsaren.anglersedge.block.entity.FishTrophyBlockEntity;
import dev.jalsaren.anglersedge.util.FishRarity;
import dev.jalsaren.anglersedge.util.FishWeight;

import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

import org.joml.Matrix4f;

/**
 * Renders the plaque's centered trophy fish with a subtle rotation/float, plus
 * a clean name/rarity label above it. Quality and rarity affect scale and
 * sparkle.
 */
public class FishTrophyRenderer implements BlockEntityRenderer<FishTrophyBlockEntity> {

    private final ItemRenderer itemRenderer;
    private final Font font;
    /** The game tick each trophy last shed particles on. */
    private final Map<FishTrophyBlockEntity, Long> lastSparkle = new WeakHashMap<>();

    public FishTrophyRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemRenderer = ctx.getItemRenderer();
        this.font = ctx.getFont();
    }

    @Override
    public void render(FishTrophyBlockEntity be, float partialTick, PoseStack pose,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        ItemStack stack = be.displayed();
        if (stack.isEmpty()) {
            renderPlainLabel(Component.translatable("gui.anglersedge.trophy_empty"),
                    0xFFAAAAAA, pose, buffer, packedLight);
            return;
        }

        float quality = FishWeight.qualityOf(stack);
        FishRarity.Tier tier = FishRarity.tierOf(stack.getItem());
        // A negative quality takes a fixed 0.9; otherwise scale runs linearly from 0.72 at quality
        // 0 to 1.2 at quality 1, so 0.5 gives 0.96.
        float scale = quality < 0 ? 0.9f : 0.72f + quality * 0.48f;
        // Epic and boss fish are raised to at least 1.05, however low their quality.
        if (tier == FishRarity.Tier.EPIC || tier == FishRarity.Tier.BOSS) {
            scale = Math.max(scale, 1.05f);
        }

        // Game time plus partialTick gives a clock that rises smoothly between ticks; without a
        // level the clock is just partialTick.
        float time = (be.getLevel() == null ? 0 : be.getLevel().getGameTime()) + partialTick;
        // sin(time / 10) bobs the fish 0.04 blocks up and down, one full cycle about every 63
        // ticks.
        float bob = Mth.sin(time / 10f) * 0.04f;

        pose.pushPose();
        pose.translate(0.5, 1.35 + bob, 0.5);      // hover above the plaque
        // At 2 degrees per tick a full turn takes 180 ticks.
        pose.mulPose(Axis.YP.rotationDegrees(time * 2f));   // slow turntable spin
        pose.scale(scale, scale, scale);
        itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED, packedLight,
                packedOverlay, pose, buffer, be.getLevel(), 0);
        // The pose is popped before the label is drawn, so the label is not spun or scaled with
        // the fish.
        pose.popPose();

        renderLabel(stack, tier, pose, buffer, packedLight);
        spawnTierParticles(be, tier, quality);
    }

    private void spawnTierParticles(FishTrophyBlockEntity be, FishRarity.Tier tier, float quality) {
        // Game time modulo 8 limits spawning to one tick in eight; a quality of 0.97 or more
        // qualifies just as epic and boss tiers do.
        if (be.getLevel() == null || be.getLevel().getGameTime() % 8L != 0L) {
            return;
        }
        boolean showParticles = tier == FishRarity.Tier.EPIC || tier == FishRarity.Tier.BOSS
                || quality >= 0.97F;
        // A tick spans many frames, so each trophy sheds particles on the tick's first frame alone.
        if (showParticles && !Objects.equals(lastSparkle.put(be, be.getLevel().getGameTime()),
                be.getLevel().getGameTime())) {
            double x = be.getBlockPos().getX() + 0.5;
            double y = be.getBlockPos().getY() + 1.55;
            double z = be.getBlockPos().getZ() + 0.5;
            // Particles start just above the fish's hover height, with a small random sideways
            // drift of up to 0.01 either way and a slow rise.
            be.getLevel().addParticle(ParticleTypes.END_ROD, x, y, z,
                    (be.getLevel().getRandom().nextDouble() - 0.5) * 0.02, 0.01,
                    (be.getLevel().getRandom().nextDouble() - 0.5) * 0.02);
        }
    }

    private void renderPlainLabel(Component text, int color, PoseStack pose,
                                  MultiBufferSource buffer, int light) {
        pose.pushPose();
        pose.translate(0.5, 1.35, 0.5);
        // The camera rotation turns the text toward the viewer; the negative Y scale flips the
        // font's downward y axis into world space, and 0.02 shrinks text pixels to block units.
        pose.mulPose(Minecraft.getInstance().gameRenderer.getMainCamera().rotation());
        pose.scale(0.02f, -0.02f, 0.02f);
        Matrix4f m = pose.last().pose();
        // A negative half width centers the text over the middle of the block.
        float half = -font.width(text) / 2f;
        font.drawInBatch(text, half, 0, color, false, m, buffer, Font.DisplayMode.NORMAL,
                0x40000000, light);
        pose.popPose();
    }

    private void renderLabel(ItemStack stack, FishRarity.Tier tier,
                             PoseStack pose, MultiBufferSource buffer, int light) {
        pose.pushPose();
        // The name sits higher, at 2.15, to clear the hovering fish, and uses a larger 0.025
        // scale.
        pose.translate(0.5, 2.15, 0.5);
        pose.mulPose(Minecraft.getInstance().gameRenderer.getMainCamera().rotation());
        pose.scale(0.025f, -0.025f, 0.025f);
        Matrix4f m = pose.last().pose();

        Component name = stack.getHoverName();
        float half = -font.width(name) / 2f;
        // case null sends a null tier to the default backdrop instead of failing.
        int backdrop = switch (tier) {
            case UNCOMMON -> 0x40205030;
            case RARE -> 0x40203060;
            case EPIC -> 0x40302050;
            case BOSS -> 0x40504020;
            case null, default -> 0x40000000;
        };
        // Tier-tinted semi-transparent backdrop behind the name.
        font.drawInBatch(name, half, 0, 0xFFFFFF, false, m, buffer,
                Font.DisplayMode.NORMAL, backdrop, light);

        ItemLore lore = stack.get(DataComponents.LORE);
        // Each lore line is centered on its own width and drawn 10 text units below the previous
        // one, starting under the name.
        if (lore != null) {
            int y = 10;
            for (Component line : lore.lines()) {
                float w = -font.width(line) / 2f;
                font.drawInBatch(line, w, y, 0xAAAAAA, false, m, buffer,
                        Font.DisplayMode.NORMAL, 0x40000000, light);
                y += 10;
            }
        }
        pose.popPose();
    }
}
