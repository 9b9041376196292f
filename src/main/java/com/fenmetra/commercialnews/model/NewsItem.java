package com.fenmetra.commercialnews.model;

import com.fenmetra.commercialnews.loader.DateFormatter;

public class NewsItem {
    private int id = -1;
    private String title;
    private String imageUrl;
    private String summary;
    private String author;
    private String date;
    private boolean sticky = false, bookmarked = false;

    public NewsItem(int id, String title, String imageUrl, String summary, String author, String date, boolean bookmarked) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.summary = summary;
        this.author = author;
        this.date = date;
        this.bookmarked = bookmarked;
    }

    public NewsItem(String title, String imageUrl, String summary, String author, String date, boolean bookmarked) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.summary = summary;
        this.author = author;
        this.date = date;
        this.bookmarked = bookmarked;
    }

    public NewsItem(String imageUrl, boolean sticky) {
        this.imageUrl = imageUrl;
        this.sticky = sticky;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public String getDisplayDate() {
        if (date.contains("年")) {
            return date;
        } else {
            return DateFormatter.formatDate(date);
        }
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }
}
