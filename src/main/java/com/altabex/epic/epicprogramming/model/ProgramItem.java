package com.altabex.epic.epicprogramming.model;

public class ProgramItem {
    private String title;
    private Integer pageCount;
    private Integer order;
    private String body;
    int position;

    public ProgramItem() {
    }

    public ProgramItem(String title, Integer pageCount, Integer order, String body, int position) {
        this.title = title;
        this.pageCount = pageCount;
        this.order = order;
        this.body = body;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
