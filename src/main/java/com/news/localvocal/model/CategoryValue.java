/*
 * Describes one category from a Gson-parsed reply: its id, name, color, icon, and an action with
 * its URL, each keyed by the @SerializedName names.
 */
package com.news.localvocal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryValue {

    /**
     * The JSON keys Action and ActionUrl start with capitals, unlike the other keys, so the
     * annotations must keep that exact case for Gson to fill these fields.
     */
    @SerializedName("Action")
    @Expose
    public String action;
    @SerializedName("ActionUrl")
    @Expose
    public String actionUrl;
    /**
     * Integer rather than int, so it is null when the key is absent.
     */
    @SerializedName("categoryId")
    @Expose
    public Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    public String categoryName;
    @SerializedName("color")
    @Expose
    public String color;
    @SerializedName("icon")
    @Expose
    public String icon;
    /**
     * Carries no annotations; it starts false and is toggled through setChecked.
     */
    public boolean isChecked = false;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

}
