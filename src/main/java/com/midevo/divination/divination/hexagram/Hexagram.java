package com.midevo.divination.divination.hexagram;

/**
 * The name and meaning shown for one kind of tile.
 */
public class Hexagram {
    private final String name;
    private final String meaning;

    public Hexagram(String name, String meaning) {
        this.name = name;
        this.meaning = meaning;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }
}
