/*
 * Groups news items under one category. Gson fills categoryId, categoryName and the catNews list
 * of Personalized items from the matching JSON keys, and PersonalizedResponse holds these groups
 * in its subCats list.
 */
package com.news.localvocal.model.landing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCat {

    /**
     * Null until set or when the key is absent. Each element is a full Personalized whose own
     * categoryId is a String, while the group's categoryId below is an Integer.
     */
    @SerializedName("catNews")
    @Expose
    public List<Personalized> catNews = null;
    @SerializedName("categoryId")
    @Expose
    public Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    public String categoryName;

    /**
     *
     * @return
     *     The catNews
     */
    public List<Personalized> getCatNews() {
        return catNews;
    }

    /**
     *
     * @param catNews
     *     The catNews
     */
    public void setCatNews(List<Personalized> catNews) {
        this.catNews = catNews;
    }

    /**
     *
     * @return
     *     The categoryId
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    /**
     *
     * @param categoryId
     *     The categoryId
     */
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    /**
     *
     * @return
     *     The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     *
     * @param categoryName
     *     The categoryName
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
