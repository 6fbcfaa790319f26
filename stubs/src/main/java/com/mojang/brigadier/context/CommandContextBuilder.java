// Stand-in for Brigadier's CommandContextBuilder: the nodes and arguments gathered while parsing.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandContextBuilder<S> {
    private final S source;
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
    private Command<S> command;

    public CommandContextBuilder(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
        arguments.put(name, argument);
        return this;
    }

    public Map<String, ParsedArgument<S, ?>> getArguments() {
        return Collections.unmodifiableMap(arguments);
    }

    public CommandContextBuilder<S> withNode(CommandNode<S> node, int start, int end) {
        // This stub takes start and end as ints and records only the node and its span, unlike
        // Brigadier, which takes a StringRange, widens the context's overall range, and copies the
        // node's redirect modifier and fork flag.
        nodes.add(new ParsedCommandNode<>(node, start, end));
        return this;
    }

    public List<ParsedCommandNode<S>> getNodes() {
        return Collections.unmodifiableList(nodes);
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandContextBuilder<S> copy() {
        return truncate(nodes.size());
    }

    /** A copy holding only the first {@code count} nodes and the arguments that end within them. */
    public CommandContextBuilder<S> truncate(int count) {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source);
        copy.nodes.addAll(nodes.subList(0, count));
        int end = count == 0 ? -1 : nodes.get(count - 1).getEnd();
        arguments.forEach((name, argument) -> {
            if (argument.getEnd() <= end) {
                copy.arguments.put(name, argument);
            }
        });
        copy.command = count == nodes.size() ? command : count == 0 ? null : nodes.get(count - 1).getNode().getCommand();
        return copy;
    }

    public CommandContext<S> build(String input) {
        return new CommandContext<>(source, input, arguments, command, nodes);
    }
}
