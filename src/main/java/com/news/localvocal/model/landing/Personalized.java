/*
 * Holds one news item as it appears in the personalized list and in each category's catNews. Gson
 * fills the annotated fields from the JSON keys named in their @SerializedName strings. viewType,
 * imageType, status, promoTitle, promoAction, taboolaDisplay and bitmap carry no Gson annotations
 * and hold extra per-item state. Every field is public, so the accessors and direct field access
 * share the same storage. Counts and ids are kept as strings, and three flags are boxed Booleans
 * exposed through primitive boolean accessors.
 */
package com.news.localvocal.model.landing;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Personalized {

    /**
     * adddisplay, aggregator and isReporter are boxed, so a JSON null or a missing key leaves them
     * null. Their accessors use primitive boolean, so isAdddisplay(), getAggregator() and
     * isReporter() should only be called once the value is known to be set.
     */
    @SerializedName("adddisplay")
    @Expose
    public Boolean adddisplay;
    @SerializedName("aggregator")
    @Expose
    public Boolean aggregator;
    @SerializedName("audiourl")
    @Expose
    public String audiourl;
    @SerializedName("category")
    @Expose
    public String category;
    /**
     * Kept as a String, while SubCat.categoryId is an Integer, so matching an item to its group
     * needs a conversion, e.g. "5" here against 5 there.
     */
    @SerializedName("categoryId")
    @Expose
    public String categoryId;
    /**
     * comment_count and the other count fields are Strings. Gson's string adapter also accepts a
     * JSON number and stores its text, so 12 arrives as "12" and 12.0 as "12.0"; parse before
     * doing arithmetic or comparing counts numerically.
     */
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
    public Boolean isReporter;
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
    public String openAction;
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

    /**
     * Primitive, so it reads false until setTaboolaDisplay or a direct write changes it.
     */
    public boolean taboolaDisplay;

    /**
     * Starts as "0": Gson creates this class through its implicit no-arg constructor, so the
     * initializer runs and viewType stays "0" until something replaces it.
     */
    public String viewType = "0";

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    /**
     * Declared below its accessors; like status, it has no initializer and is null until set.
     */
    public String imageType;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String status;

    /**
     * promoTitle and promoAction have no accessors; code reads and writes these public fields
     * directly.
     */
    public String promoTitle;

    public String promoAction;

    /**
     * Holds an in-memory Android Bitmap for the item; there is a setter but no getter, so readers
     * use the field.
     */
    public Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public boolean isTaboolaDisplay() {
        return taboolaDisplay;
    }

    public void setTaboolaDisplay(boolean taboolaDisplay) {
        this.taboolaDisplay = taboolaDisplay;
    }

    /**
     * @return The aggregator
     */
    public boolean getAggregator() {
        // Unboxes the stored Boolean: TRUE gives true and FALSE gives false. A null field, such as
        // when the JSON lacked aggregator, throws NullPointerException.
        return aggregator;
    }

    /**
     * @param aggregator The aggregator
     */
    public void setAggregator(boolean aggregator) {
        // Autoboxes the argument, so after this call the field is non-null and getAggregator()
        // will not throw.
        this.aggregator = aggregator;
    }

    /**
     * @return The audiourl
     */
    public String getAudiourl() {
        return audiourl;
    }

    /**
     * @param audiourl The audiourl
     */
    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    /**
     * @return The comment_count
     */
    public String getComment_count() {
        return comment_count;
    }

    /**
     * @param comment_count The comment_count
     */
    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    /**
     * @return The createrId
     */
    public String getCreaterId() {
        return createrId;
    }

    /**
     * @param createrId The createrId
     */
    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    /**
     * @return The datetime
     */
    public String getDatetime() {
        return datetime;
    }

    /**
     * @param datetime The datetime
     */
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * @return The detailed_news_url
     */
    public String getDetailed_news_url() {
        return detailed_news_url;
    }

    /**
     * @param detailed_news_url The detailed_news_url
     */
    public void setDetailed_news_url(String detailed_news_url) {
        this.detailed_news_url = detailed_news_url;
    }

    /**
     * @return The discription
     */
    public String getDiscription() {
        return discription;
    }

    /**
     * @param discription The discription
     */
    public void setDiscription(String discription) {
        this.discription = discription;
    }

    /**
     * @return The dislikes_count
     */
    public String getDislikes_count() {
        return dislikes_count;
    }

    /**
     * @param dislikes_count The dislikes_count
     */
    public void setDislikes_count(String dislikes_count) {
        this.dislikes_count = dislikes_count;
    }

    /**
     * @return The flag_count
     */
    public String getFlag_count() {
        return flag_count;
    }

    /**
     * @param flag_count The flag_count
     */
    public void setFlag_count(String flag_count) {
        this.flag_count = flag_count;
    }

    /**
     * @return The headline
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * @param headline The headline
     */
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    /**
     * @return The image_url
     */
    public String getImage_url() {
        return image_url;
    }

    /**
     * @param image_url The image_url
     */
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * @return The isReporter
     */
    public boolean isReporter() {
        // Follows the same unboxing rule as getAggregator(). Gson reads and writes fields
        // directly, so the bean-style names isReporter()/setReporter() do not affect the JSON key,
        // which stays isReporter.
        return isReporter;
    }

    /**
     * @param isReporter The isReporter
     */
    public void setReporter(boolean isReporter) {
        this.isReporter = isReporter;
    }

    /**
     * @return The likes
     */
    public String getLikes() {
        return likes;
    }

    /**
     * @param likes The likes
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    /**
     * @param news_location The news_location
     */
    public void setNews_location(String news_location) {
        // No matching getter exists for news_location; readers use the public field.
        this.news_location = news_location;
    }

    /**
     * @return The newsid
     */
    public String getNewsid() {
        return newsid;
    }

    /**
     * @param newsid The newsid
     */
    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    /**
     * @return The openAction
     */
    public String getOpenAction() {
        return openAction;
    }

    /**
     * @param openAction The openAction
     */
    public void setOpenAction(String openAction) {
        this.openAction = openAction;
    }

    /**
     * @return The reporterName
     */
    public String getReporterName() {
        return reporterName;
    }

    /**
     * @param reporterName The reporter_name
     */
    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    /**
     * @return The share_count
     */
    public String getShare_count() {
        return share_count;
    }

    /**
     * @param share_count The share_count
     */
    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The video_url
     */
    public String getVideo_url() {
        return video_url;
    }

    /**
     * @param video_url The video_url
     */
    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * @return The views
     */
    public String getViews() {
        return views;
    }

    /**
     * @param views The views
     */
    public void setViews(String views) {
        this.views = views;
    }

    /**
     * @return The adddisplay
     */
    public boolean isAdddisplay() {
        // Unboxes adddisplay, so a null field throws NullPointerException; once setAdddisplay has
        // run, the field holds a non-null value.
        return adddisplay;
    }

    /**
     * @param adddisplay The adddisplay
     */
    public void setAdddisplay(boolean adddisplay) {
        this.adddisplay = adddisplay;
    }

    /**
     * @return The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return The categoryId
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * @param categoryId The categoryId
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        // Prints a fixed label followed by only newsid and headline; e.g. newsid "42" and headline
        // "Rain" give adapterNewsList{newsid='42', headline='Rain'}, and a null field prints as
        // null.
        return "adapterNewsList{" +
                "newsid='" + newsid + '\'' +
                ", headline='" + headline + '\'' +
                '}';
    }
}
