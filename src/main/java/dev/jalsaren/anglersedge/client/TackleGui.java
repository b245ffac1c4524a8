/*
 * Shared drawing helpers for the mod's container screens, built entirely from solid-colour fills:
 * bevelled 18-pixel slots, a horizontal gauge, a progress arrow and faint outlines hinting at what
 * an empty slot expects. Every method is static and stateless. Each one draws relative to the
 * top-left corner it is given, so a ghost outline drawn at a slot's own origin, after that slot,
 * sits inside it.
 */
package dev.jalsaren.anglersedge.client;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Mécanique commune des écrans d'Anglers' Edge — le « tackle style » :
 * slots gravés taille 18, jauges propres, flèches qui se remplissent.
 */
public final class TackleGui {
    // Encre commune (valeurs ARGB, opaques).
    public static final int LABEL = 0xFF404040;
    public static final int HINT = 0xFF5C5C5C;
    public static final int WARN = 0xFF8E3B2E;
    public static final int GOOD = 0xFF215C45;
    public static final int GHOST = 0xFF6A7A78;

    // Couleurs intérieures des slots.
    private static final int SLOT_INNER = 0xFF8B8B8B;
    private static final int PARENT_INNER = 0xFF7E9A86;
    private static final int RESULT_INNER = 0xFF8B8B8B;

    private TackleGui() {
    }

    /** Slot de travail (intérieur gris). */
    public static void drawSlot(GuiGraphics g, int x, int y) {
        drawSlot(g, x, y, SLOT_INNER);
    }

    /** Slot « parent » (teinte distincte). */
    public static void drawParentSlot(GuiGraphics g, int x, int y) {
        drawSlot(g, x, y, PARENT_INNER);
    }

    /** Slot de sortie : intérieur neutre. */
    public static void drawResultSlot(GuiGraphics g, int x, int y) {
        drawSlot(g, x, y, RESULT_INNER);
    }

    /**
     * Later fills overwrite earlier ones: a white 18×18 square covered by a dark 17×17 one leaves
     * white only on the right and bottom edges. The 16×16 interior is then tinted, with a darker
     * line along its top and left and a lighter one along its bottom and right for the engraved
     * look.
     */
    public static void drawSlot(GuiGraphics g, int x, int y, int inner) {
        g.fill(x, y, x + 18, y + 18, 0xFFFFFFFF);
        g.fill(x, y, x + 17, y + 17, 0xFF373737);
        g.fill(x + 1, y + 1, x + 17, y + 17, inner);
        g.fill(x + 1, y + 1, x + 16, y + 2, 0xFF5A5A5A);
        g.fill(x + 1, y + 1, x + 2, y + 16, 0xFF5A5A5A);
        g.fill(x + 2, y + 16, x + 17, y + 17, 0xFFB4B4B4);
        g.fill(x + 16, y + 2, x + 17, y + 17, 0xFFB4B4B4);
    }

    /** Les 36 slots standard de l'inventaire joueur (3 lignes + barre). */
    public static void drawPlayerSlots(GuiGraphics g, int left, int invY, int hotbarY) {
        // Three rows of nine at an 18-pixel pitch start from invY, then one row of nine is drawn
        // at hotbarY, all 8 pixels in from left.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                drawSlot(g, left + 8 + col * 18, invY + row * 18);
        for (int col = 0; col < 9; col++)
            drawSlot(g, left + 8 + col * 18, hotbarY);
    }

    /** Jauge propre au mod, remplie horizontalement selon {@code ratio}. */
    public static void drawBar(GuiGraphics g, int x, int y, int w, int h, float ratio, int fillColor) {
        g.fill(x, y, x + w, y + h, 0xFF373737);
        g.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF5A5A5A);
        // The fill sits inside a one-pixel border, so its width is w - 2 times the ratio clamped
        // to 0..1. For example, w = 50 and ratio 0.5 give 24 pixels. A NaN ratio passes through
        // both clamps and rounds to 0, so no fill is drawn.
        int inner = Math.max(0, w - 2);
        int filled = Math.round(inner * Math.max(0f, Math.min(1f, ratio)));
        if (filled > 0) g.fill(x + 1, y + 1, x + 1 + filled, y + h - 1, fillColor);
    }

    /** Flèche propre au mod (entrées → sortie), taille 22×16. Le contour
     *  sombre reste fixe, le remplissage avance de gauche à droite — moitié
     *  de progression = moitié de flèche. */
    public static void drawArrow(GuiGraphics g, int x, int y, float ratio) {
        drawArrowShape(g, x, y, 0xFF7A7A7A);   // squelette vide, toujours visible
        ratio = Math.max(0f, Math.min(1f, ratio));
        if (ratio <= 0f) return;
        // Any positive ratio shows at least one column: 0.5 gives 11 of 22 pixels, and 0.01 rounds
        // to 0 and is raised to 1.
        int fillWidth = Math.max(1, Math.round(22.0F * ratio));
        // The scissor clips the second, coloured copy of the shape to the filled width, so the
        // fill follows the arrow's outline. Disabling it afterwards keeps the clip off later
        // drawing.
        g.enableScissor(x, y, x + fillWidth, y + 16);
        drawArrowShape(g, x, y, 0xFF1F6F78);
        g.disableScissor();
    }

    private static void drawArrowShape(GuiGraphics g, int x, int y, int color) {
        // A 14-pixel shaft is followed by four 2-pixel-wide steps, each one pixel shorter at top
        // and bottom, forming the tip within 22×16.
        g.fill(x,      y + 5, x + 14, y + 10, color);   // queue
        g.fill(x + 14, y + 3, x + 16, y + 12, color);
        g.fill(x + 16, y + 4, x + 18, y + 11, color);
        g.fill(x + 18, y + 5, x + 20, y + 10, color);
        g.fill(x + 20, y + 6, x + 22, y + 9,  color);   // pointe
    }

    // ── Silhouettes « fantômes » — indices visuels des slots vides ─────────

    /** Canne à pêche en mi-teinte (slot canne vide). */
    public static void drawGhostRod(GuiGraphics g, int x, int y) {
        // Eight overlapping 2×2 squares, each shifted one pixel right and up, form the diagonal
        // handle.
        for (int i = 0; i < 8; i++)        // manche, en diagonale
            g.fill(x + 4 + i, y + 12 - i, x + 6 + i, y + 14 - i, GHOST);
        g.fill(x + 5, y + 12, x + 9, y + 15, GHOST);  // poignée
    }

    /** Croix « matière première » (slot matière vide). */
    public static void drawGhostPlus(GuiGraphics g, int x, int y) {
        g.fill(x + 8, y + 5, x + 10, y + 13, GHOST);
        g.fill(x + 5, y + 8, x + 13, y + 10, GHOST);
    }

    /** Poisson en mi-teinte. */
    public static void drawGhostFish(GuiGraphics g, int x, int y) {
        g.fill(x + 5, y + 7, x + 12, y + 11, GHOST);   // corps
        g.fill(x + 11, y + 6, x + 14, y + 8, GHOST);   // queue, haut
        g.fill(x + 11, y + 10, x + 14, y + 12, GHOST); // queue, bas
        g.fill(x + 6, y + 8, x + 7, y + 9, 0xFF8FA09E); // œil
    }

    /** Filtre en mi-teinte. */
    public static void drawGhostFilter(GuiGraphics g, int x, int y) {
        g.fill(x + 4, y + 4, x + 14, y + 6, GHOST);    // rebord (évasé)
        g.fill(x + 6, y + 6, x + 12, y + 9, GHOST);    // cône (rétréci)
        g.fill(x + 8, y + 9, x + 10, y + 14, GHOST);   // tige
    }

    /** Moulinet en mi-teinte. */
    public static void drawGhostReel(GuiGraphics g, int x, int y) {
        g.fill(x + 5, y + 5, x + 13, y + 7, GHOST);    // flasques
        g.fill(x + 5, y + 11, x + 13, y + 13, GHOST);
        g.fill(x + 5, y + 5, x + 7, y + 13, GHOST);    // côtés
        g.fill(x + 11, y + 5, x + 13, y + 13, GHOST);
        g.fill(x + 8, y + 8, x + 10, y + 10, GHOST);   // moyeu
    }

    /** Amorce en mi-teinte. */
    public static void drawGhostBait(GuiGraphics g, int x, int y) {
        g.fill(x + 8, y + 3, x + 10, y + 8, GHOST);   // col du goulot
        g.fill(x + 6, y + 8, x + 12, y + 13, GHOST);  // panse du pot
    }
}
