/*
 * Describes one language entry from a Gson-parsed reply, with its id, name, code, color, an init
 * string, the categories it offers as CategoryValue objects and the ids of its default categories.
 * defaultCatIds and cats are separate lists, and no link between them is kept here.
 */
package com.news.localvocal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageCategory {

    @SerializedName("init")
    @Expose
    public String init;
    @SerializedName("langId")
    @Expose
    public String langId;
    @SerializedName("langName")
    @Expose
    public String langName;
    /**
     * The elements are boxed Integer values, so compare them with a CategoryValue categoryId using
     * equals; == on Integer compares references outside the small cached range.
     */
    @SerializedName("defaultCatIds")
    @Expose
    public List<Integer> defaultCatIds = null;
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("cats")
    @Expose
    public List<CategoryValue> cats = null;

    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("color")
    @Expose
    public String color;

    public String getInit() {
        return init;
    }

    public void setInit(String init) {
        this.init = init;
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public List<Integer> getDefaultCatIds() {
        return defaultCatIds;
    }

    public void setDefaultCatIds(List<Integer> defaultCatIds) {
        this.defaultCatIds = defaultCatIds;
    }

    public List<CategoryValue> getCats() {
        return cats;
    }

    public void setCats(List<CategoryValue> cats) {
        this.cats = cats;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
