/* Stand-in for Minecraft's Camera: the view's rotation, which labels turn to face. */
package net.minecraft.client;

import org.joml.Quaternionf;

public class Camera {
    private final Quaternionf rotation = new Quaternionf();

    public Quaternionf rotation() {
        return rotation;
    }
}
