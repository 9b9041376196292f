/*
 * Holds one news list entry. The two longer constructors fill the post fields, and only the
 * seven-argument one sets an id. The two-argument constructor makes an entry with just a title and
 * the sticky flag. getDisplayDate shows the stored date, reformatting it when needed.
 */
package com.fenmetra.commercialnews.model;

import com.fenmetra.commercialnews.loader.DateFormatter;

public class NewsItem {
    /**
     * Stays -1 unless the seven-argument constructor sets it.
     */
    private int id = -1;
    private String postId;
    private String title;
    private String content;
    private String thumbnail;
    private String date;
    private boolean sticky = false, loading = false;

    public NewsItem(int id, String postId, String title, String content, String thumbnail, String date, boolean loading) {
        this.id = id;
        this.postId = postId;
        this.title = title;
        this.content = content;
        this.thumbnail = thumbnail;
        this.date = date;
        this.loading = loading;
    }

    public NewsItem(String postId, String title, String content, String thumbnail, String date, boolean loading) {
        this.postId = postId;
        this.title = title;
        this.content = content;
        this.thumbnail = thumbnail;
        this.date = date;
        this.loading = loading;
    }

    /**
     * Leaves date null, so getDisplayDate must not be called on an entry built this way.
     */
    public NewsItem(String title, boolean sticky) {
        this.title = title;
        this.sticky = sticky;
    }

    public int getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * A date already containing 年 is returned unchanged. Any other goes through DateFormatter,
     * which expects yyyy-MM-dd H:mm:ss and returns null when it can't parse it.
     */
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

    public boolean isLoading() {
        return loading;
    }
}
