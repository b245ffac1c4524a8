/*
 * Draws the breeding tank's GUI from the menu's slots and three synced values: the tank's
 * progress, breed time and status code, in that order. The background shows the two parent slots
 * with ghost fish while empty, a 2x3 offspring grid and the player inventory. It also draws an
 * arrow and a bar, both filled by progress over breed time. The labels turn the status code into a
 * colored message, and a tooltip names empty parent slots.
 */
package dev.jalsaren.anglersedge.client;

import dev.jalsaren.anglersedge.AnglersEdge;
import dev.jalsaren.anglersedge.block.entity.BreedingTankBlockEntity;
import dev.jalsaren.anglersedge.inventory.BreedingTankMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BreedingTankScreen extends AbstractContainerScreen<BreedingTankMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(AnglersEdge.MOD_ID, "textures/gui/breeding_tank.png");

    public BreedingTankScreen(BreedingTankMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 176;
        this.imageHeight = 208;
        this.inventoryLabelY = 114;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mx, int my) {
        int x = this.leftPos, y = this.topPos;
        g.blit(TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight,
                this.imageWidth, this.imageHeight);

        // Parent pair in the top row: two parent slots either side of the feedback arrow.
        TackleGui.drawParentSlot(g, x + BreedingTankMenu.PARENT_A_X, y + BreedingTankMenu.PARENT_Y);
        TackleGui.drawParentSlot(g, x + BreedingTankMenu.PARENT_B_X, y + BreedingTankMenu.PARENT_Y);
        // Menu slots 0 and 1 are the parents, drawn on either side of the arrow at x 34 and x 124.
        if (!menu.getSlot(BreedingTankBlockEntity.PARENT_A).hasItem()) {
            TackleGui.drawGhostFish(g, x + BreedingTankMenu.PARENT_A_X, y + BreedingTankMenu.PARENT_Y);
        }
        if (!menu.getSlot(BreedingTankBlockEntity.PARENT_B).hasItem()) {
            TackleGui.drawGhostFish(g, x + BreedingTankMenu.PARENT_B_X, y + BreedingTankMenu.PARENT_Y);
        }

        // Six-slot offspring grid.
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 3; col++) {
                // Six output cells start at x 61, y 44 with 18 pixel spacing: two rows of three.
                TackleGui.drawSlot(g, x + BreedingTankMenu.OFFSPRING_X + col * 18,
                        y + BreedingTankMenu.OFFSPRING_Y + row * 18);
            }
        }

        // Player inventory + hotbar.
        TackleGui.drawPlayerSlots(g, x, y + BreedingTankMenu.INV_Y, y + BreedingTankMenu.HOTBAR_Y);

        // Arrow and bar fill while breeding, and hold their value while the output is full.
        int progress = menu.synced(0);
        // The max with 1 keeps the division valid before the breed time has synced.
        int max = Math.max(1, menu.synced(1));
        int status = menu.synced(2);
        // The fill stays visible while the output is full because the tank keeps its progress in
        // that state; in the other states the tank has reset progress and the fill is 0. Example:
        // progress 300 of 1200 fills a quarter.
        float pct = status == BreedingTankBlockEntity.STATUS_BREEDING
                || status == BreedingTankBlockEntity.STATUS_FULL
                ? (float) progress / max : 0.0f;
        TackleGui.drawArrow(g, x + 77, y + BreedingTankMenu.PARENT_Y + 4, pct);
        // Full output switches the bar to a warning accent, while the arrow keeps its usual look.
        int accent = status == BreedingTankBlockEntity.STATUS_FULL
                ? TackleGui.WARN : 0xFF1F6F78;
        TackleGui.drawBar(g, x + 8, y + 100, this.imageWidth - 16, 6, pct, accent);
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        super.renderLabels(g, mx, my);
        int status = menu.synced(2);
        // An unknown status code falls back to the empty-pair message.
        Component msg = switch (status) {
            case BreedingTankBlockEntity.STATUS_NO_WATER -> Component.translatable("gui.anglersedge.needs_water");
            case BreedingTankBlockEntity.STATUS_NEED_PAIR -> Component.translatable("gui.anglersedge.pair_empty");
            case BreedingTankBlockEntity.STATUS_MISMATCH -> Component.translatable("gui.anglersedge.pair_mismatch");
            case BreedingTankBlockEntity.STATUS_BREEDING -> Component.translatable("gui.anglersedge.breeding");
            case BreedingTankBlockEntity.STATUS_FULL -> Component.translatable("gui.anglersedge.output_full");
            default -> Component.translatable("gui.anglersedge.pair_empty");
        };
        // Problem states get a warning color, breeding gets its own color, and the empty-pair
        // state stays neutral.
        int color = status == BreedingTankBlockEntity.STATUS_NO_WATER
                || status == BreedingTankBlockEntity.STATUS_MISMATCH
                || status == BreedingTankBlockEntity.STATUS_FULL ? TackleGui.WARN : TackleGui.LABEL;
        if (status == BreedingTankBlockEntity.STATUS_BREEDING) {
            color = TackleGui.GOOD;
        }
        g.drawString(this.font, msg, 8, 88, color, false);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        super.render(g, mx, my, partialTick);
        this.renderTooltip(g, mx, my);
        // An index up to PARENT_B limits the tooltip to the first two menu slots, the parents,
        // and it shows only while the slot is empty.
        if (this.hoveredSlot != null && !this.hoveredSlot.hasItem()
                && this.hoveredSlot.index <= BreedingTankBlockEntity.PARENT_B) {
            g.renderTooltip(this.font,
                    Component.translatable("tooltip.anglersedge.slot_parent"), mx, my);
        }
    }
}
