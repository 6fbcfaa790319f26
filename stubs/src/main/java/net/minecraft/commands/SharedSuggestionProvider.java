// Stand-in for Minecraft's SharedSuggestionProvider: a command source that can be asked for permission.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);
}
