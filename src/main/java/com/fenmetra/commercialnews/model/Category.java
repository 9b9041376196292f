/*
 * Holds one news category; only id and title are readable, while flags, level and rank are stored
 * without accessors.
 */
package com.fenmetra.commercialnews.model;

public class Category {
    private int id;
    private String title;
    private int flags;
    private int level;
    private int rank;

    public Category(int id, String title, int flags, int level, int rank) {
        this.id = id;
        this.title = title;
        this.flags = flags;
        this.level = level;
        this.rank = rank;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
