/*
 * Maps one news item from a Gson-parsed reply: a numeric id, headline, type, image URL, date-time
 * text and article URL.
 */
package com.news.localvocal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreNewsResponse {

    /**
     * Boxed Integer, so it is null when newsid is missing; unboxing it into an int would then
     * throw.
     */
    @SerializedName("newsid")
    @Expose
    public Integer newsid;
    @SerializedName("headline")
    @Expose
    public String headline;
    @SerializedName("type")
    @Expose
    public String type;
    /**
     * The JSON keys image_url and news_url are snake_case while the fields are camelCase, so the
     * annotations carry the mapping.
     */
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    /**
     * Kept as the raw string; no date format is parsed or checked here.
     */
    @SerializedName("datetime")
    @Expose
    public String datetime;
    @SerializedName("news_url")
    @Expose
    public String newsUrl;

    public Integer getNewsid() {
        return newsid;
    }

    public void setNewsid(Integer newsid) {
        this.newsid = newsid;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

}
