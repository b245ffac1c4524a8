/*
 * Draws a read-only fishing journal: a fixed 280×210 panel centred on screen, with a summary line,
 * a two-column grid of every catalogue species and four milestone boxes. Each frame, render
 * re-reads the per-species counts and the discovered total from the journal stack through
 * FishingJournalItem, so nothing is cached between frames. Grid rows and milestone boxes may each
 * set a single hover tooltip, which is drawn last so it sits on top.
 */
package dev.jalsaren.anglersedge.client;

import dev.jalsaren.anglersedge.AnglersEdge;
import dev.jalsaren.anglersedge.advancement.AnglersCriteria;
import dev.jalsaren.anglersedge.item.FishingJournalItem;
import dev.jalsaren.anglersedge.util.FishCatalog;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Le journal des pêcheurs — un carnet ouvert. Grille des espèces
 * (icône assombrie et tiret tant que non pêchée, compteur une fois
 * attrapée) et quatre défis de collection.
 */
public class FishingJournalScreen extends Screen {
    public static final int WIDTH = 280;
    public static final int HEIGHT = 210;
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(AnglersEdge.MOD_ID, "textures/gui/journal.png");
    private static final String[] MILESTONES = {AnglersCriteria.FIRST_CATCH, AnglersCriteria.SPECIES_5,
            AnglersCriteria.SPECIES_10, AnglersCriteria.JOURNAL_COMPLETE};

    private final ItemStack journal;

    public FishingJournalScreen(ItemStack journal) {
        super(Component.translatable("item.anglersedge.fishing_journal"));
        this.journal = journal;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The parent background is drawn first so the panel texture lands over it, centred with
        // the same left/top maths that render uses.
        super.renderBackground(graphics, mouseX, mouseY, partialTick);
        int left = (this.width - WIDTH) / 2;
        int top = (this.height - HEIGHT) / 2;
        graphics.blit(TEXTURE, left, top, 0.0F, 0.0F, WIDTH, HEIGHT, WIDTH, HEIGHT);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        int left = (this.width - WIDTH) / 2;
        int top = (this.height - HEIGHT) / 2;

        graphics.drawString(font, title, left + 8, top + 8, TackleGui.LABEL, false);

        Map<String, Integer> counts = FishingJournalItem.counts(journal);
        int discovered = FishingJournalItem.discovered(journal);
        int total = 0;
        // The total sums only ids that are in the catalogue, so counts stored under any other id
        // are ignored.
        for (FishCatalog.Species fish : FishCatalog.all()) total += counts.getOrDefault(fish.id(), 0);
        Component summary = Component.translatable("gui.anglersedge.journal_summary",
                discovered, FishCatalog.size(), total);
        graphics.drawString(font, summary, left + 8, top + 20, TackleGui.HINT, false);

        // Grille des espèces, deux colonnes.
        final int rowHeight = 18;
        Component hovered = null;
        List<FishCatalog.Species> species = FishCatalog.all();
        // Rounding up gives the first column the extra row: with 7 species perColumn is 4, so
        // indices 0–3 fill column 0 and 4–6 fill column 1. With an empty catalogue the loop never
        // runs, so the zero divisor is never used.
        int perColumn = (species.size() + 1) / 2;
        for (int i = 0; i < species.size(); i++) {
            FishCatalog.Species fish = species.get(i);
            int col = i / perColumn;
            int idx = i % perColumn;
            int x = left + 8 + col * 136;
            int y = top + 36 + idx * rowHeight;
            ItemStack icon = new ItemStack(fish.item());
            int count = counts.getOrDefault(fish.id(), 0);

            graphics.renderItem(icon, x, y);
            if (count <= 0) {
                // A half-transparent grey square over the icon marks a species that has not been
                // caught yet. It is drawn in front of the icon, which renders well forward.
                graphics.pose().pushPose();
                graphics.pose().translate(0.0F, 0.0F, 200.0F);
                graphics.fill(x, y, x + 16, y + 16, 0x88666A68);
                graphics.pose().popPose();
            }
            Component name = Component.translatable(fish.item().getDescriptionId());
            // Names are cut to 78 pixels so that they end before the count text at x + 100.
            String trimmed = font.plainSubstrByWidth(name.getString(), 78);
            graphics.drawString(font, trimmed, x + 18, y + 4, count > 0 ? TackleGui.LABEL : 0xFF7A7A7A, false);
            String countText = count > 0 ? "x" + count : "—";
            graphics.drawString(font, countText, x + 100, y + 4,
                    count > 0 ? fish.rarity().color().getColor() : 0xFF8A8A8A, false);

            // The hover area runs 128 pixels from the icon, across the name and the count, and is
            // one icon tall.
            if (mouseX >= x && mouseX < x + 16 * 8 && mouseY >= y && mouseY < y + 16) {
                hovered = Component.translatable("tooltip.anglersedge.journal_row",
                        name, fish.rarity().tag(), count);
            }
        }

        // Défis de collection.
        int milestoneY = top + 168;
        for (int i = 0; i < MILESTONES.length; i++) {
            int x = left + 8 + i * 68;
            boolean done = milestoneMet(MILESTONES[i], discovered);
            int frame = done ? 0xFFC4A15A : 0xFF6A6A6A;
            int fill = done ? 0xFF2C4A44 : 0xFFB7B7B7;
            // The frame colour fills the whole box and the inner fill is inset by one pixel, which
            // leaves a one-pixel border.
            graphics.fill(x, milestoneY, x + 64, milestoneY + 28, frame);
            graphics.fill(x + 1, milestoneY + 1, x + 63, milestoneY + 27, fill);
            Component label = Component.translatable("gui.anglersedge.milestone." + MILESTONES[i]);
            int tw = font.width(label);
            // Centring uses (64 - width) / 2, so a label wider than the box gets a negative offset
            // and starts left of it.
            graphics.drawString(font, label, x + (64 - tw) / 2, milestoneY + 10,
                    done ? 0xFFF2E2B8 : TackleGui.LABEL, false);

            if (mouseX >= x && mouseX < x + 64 && mouseY >= milestoneY && mouseY < milestoneY + 28) {
                // Milestones are checked after the grid, so a milestone tooltip replaces any row
                // match.
                hovered = Component.translatable("gui.anglersedge.milestone." + MILESTONES[i] + ".tip");
            }
        }

        if (hovered != null) {
            graphics.renderTooltip(font, hovered, mouseX, mouseY);
        }
    }

    private static boolean milestoneMet(String id, int discovered) {
        // Thresholds count distinct species discovered, not fish caught; an unknown id is never
        // met.
        return switch (id) {
            case AnglersCriteria.FIRST_CATCH -> discovered >= 1;
            case AnglersCriteria.SPECIES_5 -> discovered >= 5;
            case AnglersCriteria.SPECIES_10 -> discovered >= 10;
            case AnglersCriteria.JOURNAL_COMPLETE -> discovered >= FishCatalog.size();
            default -> false;
        };
    }
}
