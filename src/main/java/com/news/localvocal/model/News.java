package com.news.localvocal.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One feed item, with the keys of the landing Personalized items. Counts and ids are Strings.
 * taboolaDisplay is "1" to "5" for a Taboola row and "0" otherwise; adddisplay marks an ad row.
 */
public class News {

    @SerializedName("adddisplay")
    @Expose
    public boolean adddisplay;
    @SerializedName("aggregator")
    @Expose
    public boolean aggregator;
    @SerializedName("audiourl")
    @Expose
    public String audiourl;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("categoryId")
    @Expose
    public String categoryId;
    @SerializedName("comment_count")
    @Expose
    public String comment_count;
    @SerializedName("createrId")
    @Expose
    public String createrId;
    @SerializedName("datetime")
    @Expose
    public String datetime;
    @SerializedName("detailed_news_url")
    @Expose
    public String detailed_news_url;
    @SerializedName("discription")
    @Expose
    public String discription;
    @SerializedName("dislikes_count")
    @Expose
    public String dislikes_count;
    @SerializedName("flag_count")
    @Expose
    public String flag_count;
    @SerializedName("headline")
    @Expose
    public String headline;
    @SerializedName("image_url")
    @Expose
    public String image_url;
    @SerializedName("isReporter")
    @Expose
    public boolean isReporter;
    @SerializedName("likes")
    @Expose
    public String likes;
    @SerializedName("news_location")
    @Expose
    public String news_location;
    @SerializedName("newsid")
    @Expose
    public String newsid;
    @SerializedName("openAction")
    @Expose
    public String openAction = "";
    @SerializedName("reporter_name")
    @Expose
    public String reporterName;
    @SerializedName("share_count")
    @Expose
    public String share_count;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("video_url")
    @Expose
    public String video_url;
    @SerializedName("views")
    @Expose
    public String views;
    public String imageType;
    public String status;
    public String taboolaDisplay = "0";
    public transient Bitmap bitmap;

    public boolean isAdddisplay() {
        return adddisplay;
    }

    public void setAdddisplay(boolean adddisplay) {
        this.adddisplay = adddisplay;
    }

    public boolean getAggregator() {
        return aggregator;
    }

    public void setAggregator(boolean aggregator) {
        this.aggregator = aggregator;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDetailed_news_url() {
        return detailed_news_url;
    }

    public void setDetailed_news_url(String detailed_news_url) {
        this.detailed_news_url = detailed_news_url;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getDislikes_count() {
        return dislikes_count;
    }

    public void setDislikes_count(String dislikes_count) {
        this.dislikes_count = dislikes_count;
    }

    public String getFlag_count() {
        return flag_count;
    }

    public void setFlag_count(String flag_count) {
        this.flag_count = flag_count;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public boolean isReporter() {
        return isReporter;
    }

    public void setReporter(boolean isReporter) {
        this.isReporter = isReporter;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setNews_location(String news_location) {
        this.news_location = news_location;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getOpenAction() {
        return openAction;
    }

    public void setOpenAction(String openAction) {
        this.openAction = openAction;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaboolaDisplay() {
        return taboolaDisplay;
    }

    public void setTaboolaDisplay(String taboolaDisplay) {
        this.taboolaDisplay = taboolaDisplay;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
