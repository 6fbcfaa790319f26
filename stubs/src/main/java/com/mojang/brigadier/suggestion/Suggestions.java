// Stand-in for Brigadier's Suggestions: a sorted, duplicate-free list of completions for one input.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(0, List.of());

    private final int start;
    private final List<Suggestion> list;

    public Suggestions(int start, List<Suggestion> list) {
        this.start = start;
        this.list = List.copyOf(list);
    }

    public int getStart() {
        return start;
    }

    public List<Suggestion> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(EMPTY);
    }

    /** Builds a Suggestions from the given completions, sorted case-insensitively without duplicates. */
    public static Suggestions create(Collection<Suggestion> suggestions) {
        if (suggestions.isEmpty()) {
            return EMPTY;
        }
        List<Suggestion> sorted = new ArrayList<>(new LinkedHashSet<>(suggestions));
        Collections.sort(sorted);
        // Suggestions that start later keep their own start, unlike Brigadier, whose create takes
        // the command text and expands each suggestion to the shared range.
        int start = sorted.stream().mapToInt(Suggestion::getStart).min().orElse(0);
        return new Suggestions(start, sorted);
    }

    /** Combines several Suggestions into one. */
    public static Suggestions merge(Collection<Suggestions> inputs) {
        List<Suggestion> all = new ArrayList<>();
        for (Suggestions suggestions : inputs) {
            all.addAll(suggestions.getList());
        }
        return create(all);
    }

    @Override
    public String toString() {
        return "Suggestions{start=" + start + ", list=" + list + "}";
    }
}
