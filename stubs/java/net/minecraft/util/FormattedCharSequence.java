/* Stand-in for Minecraft's FormattedCharSequence: one line of text as the font split it. */
package net.minecraft.util;

public interface FormattedCharSequence {

    /** The line's plain text. */
    String text();
}
