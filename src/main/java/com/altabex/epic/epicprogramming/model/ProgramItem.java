/*
 * Data holder for one program list row: a title, sub and video ids, a video URL and a viewType.
 * Only viewType has a setter, and subId and videoId have no getters.
 */
package com.altabex.epic.epicprogramming.model;

public class ProgramItem {
    private String title;
    private Integer subId;
    private Integer videoId;
    private String videoUrl;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or set it
     * without the accessors.
     */
    int viewType;

    public ProgramItem() {
    }

    public ProgramItem(String title, Integer subId, Integer videoId, String videoUrl, int viewType) {
        this.title = title;
        this.subId = subId;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
