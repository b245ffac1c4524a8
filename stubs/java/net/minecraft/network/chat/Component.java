/* Stand-in for Minecraft's Component: chat text, literal or translated through the language files. */
package net.minecraft.network.chat;

public interface Component {

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** The plain text, translated with its arguments filled in, followed by its siblings. */
    String getString();

    MutableComponent copy();
}
