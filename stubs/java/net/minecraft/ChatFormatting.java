/* Stand-in for Minecraft's ChatFormatting: the text colours and the italic style the mod uses. */
package net.minecraft;

public enum ChatFormatting {
    BLUE(0x5555FF), DARK_AQUA(0x00AAAA), DARK_GRAY(0x555555), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00),
    GRAY(0xAAAAAA), GREEN(0x55FF55), LIGHT_PURPLE(0xFF55FF), WHITE(0xFFFFFF), ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    /** The RGB colour, or null for a style such as italic. */
    public Integer getColor() {
        return color;
    }
}
