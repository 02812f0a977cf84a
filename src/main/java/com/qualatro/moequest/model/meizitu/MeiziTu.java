/*
 * Mutable holder for one grid item: a group id, a title, a url, content and a count.
 */
package com.qualatro.moequest.model.meizitu;

public class MeiziTu {

    /**
     * MusicGridAdapter hands this value to setImageResource, so for grid items it must be a
     * drawable resource id rather than an arbitrary number.
     */
    private int groupid;
    private String title;
    private String url;
    private String content;
    private int count;

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
