/*
 * Client screen for the upgrade station menu, whose first three slots are read as rod, material
 * and result. renderBg paints the background, engraved slots, the player inventory, ghost outlines
 * for an empty rod or material slot, and an arrow that is full only when a result is present.
 * renderLabels adds slot captions and a hint from StationHints based on the current rod and
 * material. render layers the tooltips on top, including a role reminder for empty slots.
 */
package dev.jalsaren.anglersedge.client;

import dev.jalsaren.anglersedge.AnglersEdge;
import dev.jalsaren.anglersedge.inventory.StationHints;
import dev.jalsaren.anglersedge.inventory.UpgradeStationMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Table d'améliorations de matériel. Écran « tackle style » : slots
 * gravés taille 18 et flèche de transformation.
 */
public class UpgradeStationScreen extends AbstractContainerScreen<UpgradeStationMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(AnglersEdge.MOD_ID, "textures/gui/upgrade_station.png");

    public UpgradeStationScreen(UpgradeStationMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 176;
        // Places the inventory caption just above the player slots, which start 88 pixels down.
        this.inventoryLabelY = 76;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = leftPos;
        int y = topPos;
        // Fond, slots gravés et inventaire joueur.
        graphics.blit(TEXTURE, x, y, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
        TackleGui.drawSlot(graphics, x + 27, y + 27);    // canne
        TackleGui.drawSlot(graphics, x + 63, y + 27);    // matière
        TackleGui.drawResultSlot(graphics, x + 124, y + 27);
        TackleGui.drawPlayerSlots(graphics, x, y + UpgradeStationMenu.INV_Y, y + UpgradeStationMenu.HOTBAR_Y);

        ItemStack rod = menu.getSlot(UpgradeStationMenu.SLOT_ROD).getItem();
        ItemStack material = menu.getSlot(UpgradeStationMenu.SLOT_MATERIAL).getItem();
        ItemStack result = menu.getSlot(UpgradeStationMenu.SLOT_RESULT).getItem();

        // Silhouettes d'indice des slots vides.
        if (rod.isEmpty()) {
            TackleGui.drawGhostRod(graphics, x + 27, y + 27);
        }
        if (material.isEmpty()) {
            TackleGui.drawGhostPlus(graphics, x + 63, y + 27);
        }
        // Flèche pleine une fois le résultat présent, vide sinon.
        float progress = result.isEmpty() ? 0f : 1f;
        TackleGui.drawArrow(graphics, x + 96, y + 27 + 4, progress);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Coordinates here are relative to the panel's top-left corner, because
        // AbstractContainerScreen translates before calling renderLabels.
        super.renderLabels(graphics, mouseX, mouseY);
        graphics.drawString(font, Component.translatable("gui.anglersedge.slot_rod"), 27, 16, TackleGui.LABEL, false);
        graphics.drawString(font, Component.translatable("gui.anglersedge.slot_material"), 57, 16, TackleGui.LABEL, false);
        graphics.drawString(font, Component.translatable("gui.anglersedge.slot_result"), 122, 16, TackleGui.LABEL, false);
        // Aide sur deux lignes au plus, dans la bande entre les slots et l'inventaire.
        ItemStack rod = menu.getSlot(UpgradeStationMenu.SLOT_ROD).getItem();
        ItemStack material = menu.getSlot(UpgradeStationMenu.SLOT_MATERIAL).getItem();
        Component hint = StationHints.line(rod, material);
        int color = StationHints.color(rod, material);
        // Wrapping to imageWidth - 16, which is 160 pixels, keeps an 8-pixel margin on each side.
        // Only the first two lines are drawn, at y 50 and 60, and any further text is dropped.
        List<FormattedCharSequence> lines = font.split(hint, imageWidth - 16);
        int wy = 50, shown = 0;
        for (FormattedCharSequence line : lines) {
            graphics.drawString(font, line, 8, wy, color, false);
            wy += 10;
            if (++shown >= 2) break;
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The standard item tooltip comes first. The empty-slot tip below appears only when the
        // hovered slot holds nothing, so the two never show together.
        renderTooltip(graphics, mouseX, mouseY);
        // Aide au survol : rappel du rôle de chaque emplacement vide.
        if (hoveredSlot != null && !hoveredSlot.hasItem()) {
            // Any slot index other than 0–2 yields null and no extra tooltip.
            Component tip = switch (hoveredSlot.index) {
                case UpgradeStationMenu.SLOT_ROD -> Component.translatable("tooltip.anglersedge.slot_rod");
                case UpgradeStationMenu.SLOT_MATERIAL -> Component.translatable("tooltip.anglersedge.slot_material");
                case UpgradeStationMenu.SLOT_RESULT -> Component.translatable("tooltip.anglersedge.slot_result");
                default -> null;
            };
            if (tip != null) graphics.renderTooltip(font, tip, mouseX, mouseY);
        }
    }
}
