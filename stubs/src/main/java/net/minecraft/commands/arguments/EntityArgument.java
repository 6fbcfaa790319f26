// Stand-in for Minecraft's EntityArgument, for single players only: a player name or @s.
package net.minecraft.commands.arguments;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private EntityArgument() {
    }

    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, EntitySelector.class).findSinglePlayer(context.getSource());
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead(2) && reader.peek() == '@' && reader.peek(1) == 's') {
            reader.skip();
            reader.skip();
            return new EntitySelector(null);
        }
        String name = reader.readUnquotedString();
        // Other selectors such as @p end here with an empty name and fail, while Minecraft accepts
        // them.
        if (name.isEmpty()) throw new CommandSyntaxException("Expected a player name or @s");
        return new EntitySelector(name);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (context.getSource() instanceof CommandSourceStack source) {
            String typed = builder.getRemaining().toLowerCase();
            // Only online player names are offered here, while Minecraft also suggests selectors.
            source.getServer().m_6846_().m_11314_().stream().map(ServerPlayer::getName)
                    .filter(n -> n.toLowerCase().startsWith(typed)).forEach(builder::suggest);
        }
        return builder.buildFuture();
    }
}
