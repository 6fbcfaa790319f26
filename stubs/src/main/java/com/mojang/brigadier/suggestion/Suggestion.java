// Stand-in for Brigadier's Suggestion: one completion text replacing the input from a start index.
package com.mojang.brigadier.suggestion;

import java.util.Objects;

public class Suggestion implements Comparable<Suggestion> {
    private final int start;
    private final String text;

    public Suggestion(int start, String text) {
        this.start = start;
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    /** The input with everything from the start index replaced by this suggestion. */
    public String apply(String input) {
        return input.substring(0, Math.min(start, input.length())) + text;
    }

    @Override
    public int compareTo(Suggestion other) {
        return text.compareToIgnoreCase(other.text);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Suggestion other && start == other.start && text.equals(other.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, text);
    }

    @Override
    public String toString() {
        return "Suggestion{start=" + start + ", text='" + text + "'}";
    }
}
