/* Stand-in for Minecraft's MultiBufferSource: where geometry goes; the stand-in's renderers record what they draw instead. */
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
