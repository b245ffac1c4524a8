/*
 * Stand-in for Minecraft's GuiGraphics: paints a screen into an image that can be saved as a PNG.
 * Textures are read from the classpath and a missing one is an error; items are drawn as a
 * coloured marker; text and tooltips are painted and also kept in lists a test can read.
 */
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInResources;

public class GuiGraphics {
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);

    /** Every text drawn, tooltips included, in drawing order, and each tooltip's lines. */
    public final List<Text> texts = new ArrayList<>();
    public final List<List<String>> tooltips = new ArrayList<>();
    private final BufferedImage image;
    private final Graphics2D canvas;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        canvas = image.createGraphics();
        canvas.setFont(AWT_FONT);
    }

    public BufferedImage image() {
        return image;
    }

    public PoseStack pose() {
        return pose;
    }

    /**
     * These use only the pose's translation, so scale and rotation are ignored here, while the
     * game's GuiGraphics applies the whole matrix.
     */
    private int tx(int x) {
        return x + (int) pose.last().pose().m30();
    }

    private int ty(int y) {
        return y + (int) pose.last().pose().m31();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        canvas.setColor(new Color(color, true));
        canvas.fillRect(tx(Math.min(x1, x2)), ty(Math.min(y1, y2)), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        BufferedImage source = TEXTURES.computeIfAbsent(texture, GuiGraphics::read);
        int sx = source.getWidth() / textureWidth;
        int sy = source.getHeight() / textureHeight;
        canvas.drawImage(source, tx(x), ty(y), tx(x) + width, ty(y) + height,
                (int) u * sx, (int) v * sy, ((int) u + width) * sx, ((int) v + height) * sy, null);
    }

    private static BufferedImage read(ResourceLocation texture) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = StandInResources.open(path)) {
            // A missing texture throws here, whereas the game draws its missing-texture pattern
            // instead.
            if (in == null) throw new IllegalStateException("Missing texture " + texture);
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Text given without alpha is drawn opaque, as the game does.
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        texts.add(new Text(text, tx(x), ty(y), argb));
        canvas.setColor(new Color(argb, true));
        // The dropShadow flag is ignored here; when it is set, the game draws a darker shadow
        // behind the text.
        canvas.drawString(text, tx(x), ty(y) + 7);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.text(), x, y, color, dropShadow);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) fill(x + 2, y + 2, x + 14, y + 14, 0xFF000000 | stack.getItem().toString().hashCode());
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        renderComponentTooltip(font, List.of(text), x, y);
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
        List<String> strings = lines.stream().map(Component::getString).toList();
        tooltips.add(strings);
        int width = strings.stream().mapToInt(font::width).max().orElse(0);
        fill(x + 10, y - 14, x + 16 + width, y - 10 + strings.size() * (font.lineHeight + 1), 0xF0100010);
        for (int i = 0; i < strings.size(); i++) {
            drawString(font, strings.get(i), x + 13, y - 12 + i * (font.lineHeight + 1), 0xFFFFFFFF, true);
        }
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        canvas.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Scissors are not stacked in this stub: disabling clears every clip, whereas the game
     * restores the enclosing one.
     */
    public void disableScissor() {
        canvas.setClip(null);
    }

    public record Text(String text, int x, int y, int color) {
    }
}
