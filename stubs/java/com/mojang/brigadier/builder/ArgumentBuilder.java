// Stand-in for Brigadier's literal and argument builders, used as the command tree's nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    /** The argument's type, or null for a literal. */
    private final StringArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    /** Runs this node's command at the end of the line, else hands on to the child that matches. */
    public int parse(String rest, CommandContext<S> context) throws CommandSyntaxException {
        if (rest.isEmpty() && command != null) return command.run(context);
        for (var child : children) {
            int space = rest.indexOf(' ');
            var word = space < 0 || child.type != null && child.type.greedy ? rest : rest.substring(0, space);
            if (rest.isEmpty() || !child.requirement.test(context.getSource()) || child.type == null && !word.equals(child.name)) continue;
            if (child.type != null) context.arguments.put(child.name, word);
            return child.parse(rest.substring(word.length()).stripLeading(), context);
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}
