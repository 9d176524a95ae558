package com.news.localvocal.model.landing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model with the same JSON keys as Personalized, but counts and ids are typed Integer here
 * rather than String, so one class cannot be filled from the other without conversion.
 */
public class Local {

    @SerializedName("adddisplay")
    @Expose
    public Boolean adddisplay;
    @SerializedName("aggregator")
    @Expose
    public Boolean aggregator;
    @SerializedName("audiourl")
    @Expose
    public String audiourl;
    /**
     * Gson accepts a JSON number or a numeric string for an Integer field; a non-numeric string or
     * a value beyond int range makes parsing fail with an exception.
     */
    @SerializedName("comment_count")
    @Expose
    public Integer commentCount;
    @SerializedName("createrId")
    @Expose
    public Integer createrId;
    @SerializedName("datetime")
    @Expose
    public String datetime;
    @SerializedName("detailed_news_url")
    @Expose
    public String detailedNewsUrl;
    /**
     * The key "discription" is read exactly as written; a JSON key spelled any other way leaves
     * this field null.
     */
    @SerializedName("discription")
    @Expose
    public String discription;
    @SerializedName("dislikes_count")
    @Expose
    public Integer dislikesCount;
    @SerializedName("flag_count")
    @Expose
    public Integer flagCount;
    @SerializedName("headline")
    @Expose
    public String headline;
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    @SerializedName("isReporter")
    @Expose
    public Boolean isReporter;
    @SerializedName("likes")
    @Expose
    public Integer likes;
    @SerializedName("news_location")
    @Expose
    public String newsLocation;
    /**
     * newsid is an Integer here and a String in Personalized, so matching the same story across
     * the two models needs a conversion on one side.
     */
    @SerializedName("newsid")
    @Expose
    public Integer newsid;
    /**
     * openAction and type are free strings; this class enforces no set of allowed values.
     */
    @SerializedName("openAction")
    @Expose
    public String openAction;
    @SerializedName("reporter_name")
    @Expose
    public String reporterName;
    @SerializedName("share_count")
    @Expose
    public Integer shareCount;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("video_url")
    @Expose
    public String videoUrl;
    /**
     * views is boxed like the other counts, so a missing key reads as null, not 0.
     */
    @SerializedName("views")
    @Expose
    public Integer views;

    /**
     *
     * @return
     *     The adddisplay
     */
    public Boolean getAdddisplay() {
        // Returns the boxed value, which is null when the key was missing; unboxing it into a
        // boolean at the call site then throws NullPointerException.
        return adddisplay;
    }

    /**
     *
     * @param adddisplay
     *     The adddisplay
     */
    public void setAdddisplay(Boolean adddisplay) {
        this.adddisplay = adddisplay;
    }

    /**
     *
     * @return
     *     The aggregator
     */
    public Boolean getAggregator() {
        return aggregator;
    }

    /**
     *
     * @param aggregator
     *     The aggregator
     */
    public void setAggregator(Boolean aggregator) {
        this.aggregator = aggregator;
    }

    /**
     *
     * @return
     *     The audiourl
     */
    public String getAudiourl() {
        return audiourl;
    }

    /**
     *
     * @param audiourl
     *     The audiourl
     */
    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    /**
     *
     * @return
     *     The commentCount
     */
    public Integer getCommentCount() {
        // Null when comment_count was absent or JSON null, not zero; check before doing
        // arithmetic.
        return commentCount;
    }

    /**
     *
     * @param commentCount
     *     The comment_count
     */
    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    /**
     *
     * @return
     *     The createrId
     */
    public Integer getCreaterId() {
        return createrId;
    }

    /**
     *
     * @param createrId
     *     The createrId
     */
    public void setCreaterId(Integer createrId) {
        this.createrId = createrId;
    }

    /**
     *
     * @return
     *     The datetime
     */
    public String getDatetime() {
        // Kept as the raw JSON string; no date parsing or format check happens here.
        return datetime;
    }

    /**
     *
     * @param datetime
     *     The datetime
     */
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     *
     * @return
     *     The detailedNewsUrl
     */
    public String getDetailedNewsUrl() {
        return detailedNewsUrl;
    }

    /**
     *
     * @param detailedNewsUrl
     *     The detailed_news_url
     */
    public void setDetailedNewsUrl(String detailedNewsUrl) {
        this.detailedNewsUrl = detailedNewsUrl;
    }

    /**
     *
     * @return
     *     The discription
     */
    public String getDiscription() {
        return discription;
    }

    /**
     *
     * @param discription
     *     The discription
     */
    public void setDiscription(String discription) {
        this.discription = discription;
    }

    /**
     *
     * @return
     *     The dislikesCount
     */
    public Integer getDislikesCount() {
        return dislikesCount;
    }

    /**
     *
     * @param dislikesCount
     *     The dislikes_count
     */
    public void setDislikesCount(Integer dislikesCount) {
        this.dislikesCount = dislikesCount;
    }

    /**
     *
     * @return
     *     The flagCount
     */
    public Integer getFlagCount() {
        return flagCount;
    }

    /**
     *
     * @param flagCount
     *     The flag_count
     */
    public void setFlagCount(Integer flagCount) {
        this.flagCount = flagCount;
    }

    /**
     *
     * @return
     *     The headline
     */
    public String getHeadline() {
        return headline;
    }

    /**
     *
     * @param headline
     *     The headline
     */
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     *
     * @return
     *     The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     *
     * @param imageUrl
     *     The image_url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     *
     * @return
     *     The isReporter
     */
    public Boolean getIsReporter() {
        // Null, not false, when isReporter was absent, so handle null explicitly rather than
        // unboxing.
        return isReporter;
    }

    /**
     *
     * @param isReporter
     *     The isReporter
     */
    public void setIsReporter(Boolean isReporter) {
        this.isReporter = isReporter;
    }

    /**
     *
     * @return
     *     The likes
     */
    public Integer getLikes() {
        return likes;
    }

    /**
     *
     * @param likes
     *     The likes
     */
    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    /**
     *
     * @return
     *     The newsLocation
     */
    public String getNewsLocation() {
        return newsLocation;
    }

    /**
     *
     * @param newsLocation
     *     The news_location
     */
    public void setNewsLocation(String newsLocation) {
        this.newsLocation = newsLocation;
    }

    /**
     *
     * @return
     *     The newsid
     */
    public Integer getNewsid() {
        return newsid;
    }

    /**
     *
     * @param newsid
     *     The newsid
     */
    public void setNewsid(Integer newsid) {
        this.newsid = newsid;
    }

    /**
     *
     * @return
     *     The openAction
     */
    public String getOpenAction() {
        return openAction;
    }

    /**
     *
     * @param openAction
     *     The openAction
     */
    public void setOpenAction(String openAction) {
        this.openAction = openAction;
    }

    /**
     *
     * @return
     *     The reporterName
     */
    public String getReporterName() {
        return reporterName;
    }

    /**
     *
     * @param reporterName
     *     The reporter_name
     */
    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    /**
     *
     * @return
     *     The shareCount
     */
    public Integer getShareCount() {
        return shareCount;
    }

    /**
     *
     * @param shareCount
     *     The share_count
     */
    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    /**
     *
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     *     The videoUrl
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     *
     * @param videoUrl
     *     The video_url
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     *
     * @return
     *     The views
     */
    public Integer getViews() {
        return views;
    }

    /**
     *
     * @param views
     *     The views
     */
    public void setViews(Integer views) {
        this.views = views;
    }

}
