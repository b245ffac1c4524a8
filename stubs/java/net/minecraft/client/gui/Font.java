/*
 * Stand-in for Minecraft's Font: a fixed six-pixel advance per character and nine-pixel lines,
 * word wrapping, and world-space text drawing recorded where a test can read it.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;
    public final List<Drawn> drawn = new ArrayList<>();

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), maxWidth / CHAR_WIDTH));
    }

    /** Wraps at spaces so each line fits the width; a word longer than the width stands alone. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && width(line + " " + word) > maxWidth) {
                String done = line.toString();
                lines.add(() -> done);
                line.setLength(0);
            }
            line.append(line.isEmpty() ? "" : " ").append(word);
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f at = pose.transformPosition(new Vector3f(x, y, 0));
        drawn.add(new Drawn(text.getString(), at, color, backgroundColor, new Matrix4f(pose)));
        return (int) x + width(text);
    }

    public enum DisplayMode {
        NORMAL
    }

    /** Text drawn in the world: where it starts after the transform, its colours and the transform. */
    public record Drawn(String text, Vector3f position, int color, int backgroundColor, Matrix4f pose) {
    }
}
