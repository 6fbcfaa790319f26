// Stand-in for Minecraft's Component: chat text, literal or translatable, with a style.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    /** The plain text (a translatable component gives its key, as no language is loaded). */
    String getString();

    Style getStyle();
}
