/*
 * Holds an action URL and an image URL; both are null until set, because the class has only the
 * default constructor.
 */
package com.news.localvocal.model;

public class MoreNews {

    public String actionUrl;
    public String imageUrl;

    public String getActionUrl() {
        return actionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
