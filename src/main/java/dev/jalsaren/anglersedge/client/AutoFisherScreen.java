/*
 * Draws the auto fisher's GUI on the client from the menu's slots and three synced integers. Index
 * 0 is the remaining cooldown, 1 the catch interval and 2 a set of machine state bits. The
 * background places three tackle slots with ghost icons when empty, a 3x3 output grid, the player
 * inventory and a catch progress bar. The labels add slot captions, a status line and an upgrade
 * summary decoded from the same bits. render adds tooltips naming the empty tackle slots.
 */
package dev.jalsaren.anglersedge.client;

import dev.jalsaren.anglersedge.AnglersEdge;
import dev.jalsaren.anglersedge.block.entity.AutoFisherBlockEntity;
import dev.jalsaren.anglersedge.inventory.AutoFisherMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AutoFisherScreen extends AbstractContainerScreen<AutoFisherMenu> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(AnglersEdge.MOD_ID, "textures/gui/auto_fisher.png");

    /**
     * Each flag is one bit of synced value 2, tested with a bitwise AND: the machine's own status
     * flags.
     */
    private static final int WATER = AutoFisherBlockEntity.FLAG_WATER;
    private static final int POWERED = AutoFisherBlockEntity.FLAG_POWERED;
    private static final int STALLED = AutoFisherBlockEntity.FLAG_STALLED;
    private static final int FILTER = AutoFisherBlockEntity.FLAG_FILTER;
    private static final int REEL = AutoFisherBlockEntity.FLAG_REEL;
    private static final int BAIT = AutoFisherBlockEntity.FLAG_BAIT;

    public AutoFisherScreen(AutoFisherMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = AutoFisherMenu.IMAGE_WIDTH;
        this.imageHeight = AutoFisherMenu.IMAGE_HEIGHT;
        // The inventory label at y 110 sits just above the player slots that renderBg draws from y
        // 122.
        this.inventoryLabelY = 110;
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mx, int my) {
        int x = this.leftPos, y = this.topPos;
        g.blit(TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight,
                this.imageWidth, this.imageHeight);

        // Tackle column: filter / reel / bait slots (empty slots show a ghost icon).
        TackleGui.drawSlot(g, x + AutoFisherMenu.FILTER_X, y + AutoFisherMenu.FILTER_Y);
        TackleGui.drawSlot(g, x + AutoFisherMenu.REEL_X, y + AutoFisherMenu.REEL_Y);
        TackleGui.drawSlot(g, x + AutoFisherMenu.BAIT_X, y + AutoFisherMenu.BAIT_Y);
        // Menu slots 9, 10 and 11 are the filter, reel and bait slots drawn at y 18, 40 and 62;
        // each ghost icon shows only while its slot is empty.
        if (!menu.getSlot(AutoFisherMenu.SLOT_FILTER).hasItem()) {
            TackleGui.drawGhostFilter(g, x + AutoFisherMenu.FILTER_X, y + AutoFisherMenu.FILTER_Y);
        }
        if (!menu.getSlot(AutoFisherMenu.SLOT_REEL).hasItem()) {
            TackleGui.drawGhostReel(g, x + AutoFisherMenu.REEL_X, y + AutoFisherMenu.REEL_Y);
        }
        if (!menu.getSlot(AutoFisherMenu.SLOT_BAIT).hasItem()) {
            TackleGui.drawGhostBait(g, x + AutoFisherMenu.BAIT_X, y + AutoFisherMenu.BAIT_Y);
        }

        // Output wall: 3x3.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Output cells are 18 pixels apart starting at x 80, y 18, so the grid spans 54
                // pixels, the same width as the bar below it.
                TackleGui.drawSlot(g, x + AutoFisherMenu.CATCH_X + col * 18,
                        y + AutoFisherMenu.CATCH_Y + row * 18);
            }
        }

        // Player inventory + hotbar sit in the bottom block.
        TackleGui.drawPlayerSlots(g, x, y + AutoFisherMenu.INV_Y, y + AutoFisherMenu.HOTBAR_Y);

        // Catch-progress bar under the output grid.
        int flags = menu.synced(2);
        int cooldown = menu.synced(0);
        // The max with 1 avoids dividing by zero while the interval still reads 0, before synced
        // data arrives.
        int interval = Math.max(1, menu.synced(1));
        boolean working = (flags & WATER) != 0 && (flags & STALLED) == 0;
        // The bar fills as the cooldown counts down: with interval 200 and cooldown 50 it is 0.75
        // full. Without water, or while stalled, it is empty.
        float pct = working ? 1.0f - (float) cooldown / interval : 0.0f;
        // One accent color is used when the POWERED bit is set and another otherwise.
        int accent = (flags & POWERED) != 0 ? 0xFFC4A15A : 0xFF1F6F78;
        // y + 74 places the bar two pixels below the grid's bottom edge at y + 72.
        TackleGui.drawBar(g, x + AutoFisherMenu.CATCH_X, y + AutoFisherMenu.CATCH_Y + 56, 54, 6, pct, accent);
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mx, int my) {
        super.renderLabels(g, mx, my);

        // Column captions beside the tackle slots.
        g.drawString(this.font, Component.translatable("gui.anglersedge.slot_filter"),
                AutoFisherMenu.FILTER_X + 20, AutoFisherMenu.FILTER_Y + 5, TackleGui.LABEL, false);
        g.drawString(this.font, Component.translatable("gui.anglersedge.slot_reel"),
                AutoFisherMenu.REEL_X + 20, AutoFisherMenu.REEL_Y + 5, TackleGui.LABEL, false);
        g.drawString(this.font, Component.translatable("gui.anglersedge.slot_bait"),
                AutoFisherMenu.BAIT_X + 20, AutoFisherMenu.BAIT_Y + 5, TackleGui.LABEL, false);
        g.drawString(this.font, Component.translatable("gui.anglersedge.catch"),
                AutoFisherMenu.CATCH_X, 6, TackleGui.HINT, false);

        // Status line from synced state.
        int flags = menu.synced(2);
        Component status = statusText(flags);
        // The working color needs water present and no stall, the same condition that drives the
        // progress bar; anything else gets the warning color.
        int color = (flags & WATER) != 0 && (flags & STALLED) == 0 ? TackleGui.GOOD : TackleGui.WARN;
        g.drawString(this.font, status, 8, AutoFisherMenu.STATUS_Y, color, false);

        // Upgrade summary.
        g.drawString(this.font, flagsText(flags), 8, AutoFisherMenu.FLAGS_Y, TackleGui.HINT, false);
    }

    private Component statusText(int flags) {
        // Missing water is checked before the stall bit, so only one reason shows at a time.
        if ((flags & WATER) == 0) {
            return Component.translatable("gui.anglersedge.needs_water");
        }
        if ((flags & STALLED) != 0) {
            return Component.translatable("gui.anglersedge.bin_full");
        }
        // Converts remaining ticks to whole seconds, rounding up: 21 ticks gives 2, 20 gives 1, 0
        // gives 0. The max with 0 keeps a negative cooldown from showing below zero.
        int seconds = Math.max(0, (menu.synced(0) + 19) / 20);
        String key = (flags & POWERED) != 0
                ? "gui.anglersedge.next_catch_powered" : "gui.anglersedge.next_catch";
        return Component.translatable(key, seconds);
    }

    /**
     * Lists the enabled upgrades in filter, reel, bait order, or shows a single no-upgrades
     * message when none of the three bits is set.
     */
    private Component flagsText(int flags) {
        boolean f = (flags & FILTER) != 0;
        boolean r = (flags & REEL) != 0;
        boolean b = (flags & BAIT) != 0;
        if (!f && !r && !b) {
            return Component.translatable("gui.anglersedge.no_upgrades");
        }
        var line = Component.empty();
        appendFlag(line, f, "gui.anglersedge.flag_filter");
        appendFlag(line, r, "gui.anglersedge.flag_reel");
        appendFlag(line, b, "gui.anglersedge.flag_bait");
        return line;
    }

    private static void appendFlag(MutableComponent line,
                                   boolean on, String key) {
        if (!on) {
            return;
        }
        // A separator goes in only once the line already has text, so with filter and bait set the
        // result is filter, separator, bait, with no leading separator.
        if (!line.getString().isEmpty()) {
            line.append(Component.literal(" · "));
        }
        line.append(Component.translatable(key));
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        super.render(g, mx, my, partialTick);
        this.renderTooltip(g, mx, my);

        // Slot-role tooltips for the empty tackle slots, matching the tank.
        if (this.hoveredSlot != null && !this.hoveredSlot.hasItem()) {
            // Indices 9 to 11 match the tackle slots in renderBg; other empty slots get no
            // tooltip.
            var tip = switch (this.hoveredSlot.index) {
                case AutoFisherMenu.SLOT_FILTER -> Component.translatable("tooltip.anglersedge.slot_filter");
                case AutoFisherMenu.SLOT_REEL -> Component.translatable("tooltip.anglersedge.slot_reel");
                case AutoFisherMenu.SLOT_BAIT -> Component.translatable("tooltip.anglersedge.slot_bait");
                default -> null;
            };
            if (tip != null) {
                g.renderTooltip(this.font, tip, mx, my);
            }
        }
    }
}
