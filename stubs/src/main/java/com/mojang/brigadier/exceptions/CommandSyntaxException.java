// Stand-in for Brigadier's CommandSyntaxException: a parse or command error, optionally pointing into the input.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;
    private static final int CONTEXT_AMOUNT = 10;

    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    /**
     * The message here is plain text with no exception type, unlike Brigadier, whose constructors
     * take a CommandExceptionType and a Message and whose getRawMessage returns that Message.
     */
    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The message followed, when the input is known, by the position and the text before it. */
    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? rawMessage : rawMessage + " at position " + cursor + ": " + context;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }

    /** Up to ten characters of input before the cursor, then "<--[HERE]"; null without input. */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int end = Math.min(input.length(), cursor);
        int start = Math.max(0, end - CONTEXT_AMOUNT);
        return (start > 0 ? "..." : "") + input.substring(start, end) + "<--[HERE]";
    }

    /**
     * Brigadier creates these errors through the exception types in
     * CommandSyntaxException.BUILT_IN_EXCEPTIONS, not through static factories on this class.
     */
    private static CommandSyntaxException at(StringReader reader, String message) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }

    public static CommandSyntaxException unknownCommand(StringReader reader) {
        return at(reader, "Unknown or incomplete command");
    }

    public static CommandSyntaxException unknownArgument(StringReader reader) {
        return at(reader, "Incorrect argument for command");
    }

    public static CommandSyntaxException expectedSeparator(StringReader reader) {
        return at(reader, "Expected whitespace to end one argument, but found trailing data");
    }

    public static CommandSyntaxException expectedLiteral(StringReader reader, String literal) {
        return at(reader, "Expected literal " + literal);
    }

    public static CommandSyntaxException expectedInt(StringReader reader) {
        return at(reader, "Expected integer");
    }

    public static CommandSyntaxException invalidInt(StringReader reader, String value) {
        return at(reader, "Invalid integer '" + value + "'");
    }

    public static CommandSyntaxException integerTooLow(StringReader reader, int found, int minimum) {
        return at(reader, "Integer must not be less than " + minimum + ", found " + found);
    }

    public static CommandSyntaxException integerTooHigh(StringReader reader, int found, int maximum) {
        return at(reader, "Integer must not be more than " + maximum + ", found " + found);
    }

    public static CommandSyntaxException expectedStartOfQuote(StringReader reader) {
        return at(reader, "Expected quote to start a string");
    }

    public static CommandSyntaxException expectedEndOfQuote(StringReader reader) {
        return at(reader, "Unclosed quoted string");
    }

    public static CommandSyntaxException invalidEscape(StringReader reader, char character) {
        return at(reader, "Invalid escape sequence '\\" + character + "' in quoted string");
    }
}
