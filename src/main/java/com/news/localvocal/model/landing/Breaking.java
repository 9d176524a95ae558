/*
 * Holds one entry of the response's breaking list, a headline and an action URL string, which Gson
 * fills from the JSON keys headline and actionUrl.
 */
package com.news.localvocal.model.landing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Breaking {

    /**
     * Both fields are public, so code can assign them directly as well as through the accessors.
     */
    @SerializedName("actionUrl")
    @Expose
    public String actionUrl;
    @SerializedName("headline")
    @Expose
    public String headline;

    /**
     * @return The actionUrl
     */
    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * @param actionUrl The actionUrl
     */
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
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

}
