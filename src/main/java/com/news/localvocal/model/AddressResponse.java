/*
 * Holds a reply that Gson fills from the keys named in @SerializedName. It carries a default
 * language id, a status string and a list of LanguageCategory entries, each with its own
 * CategoryValue list.
 */
package com.news.localvocal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressResponse {

    @SerializedName("defaultLangId")
    @Expose
    public String defaultLangId;
    /**
     * Starts as null and stays null when the reply has no langCats key, so callers must check
     * before iterating.
     */
    @SerializedName("langCats")
    @Expose
    public List<LanguageCategory> langCats = null;
    @SerializedName("status")
    @Expose
    public String status;


    public String getDefaultLangId() {
        return defaultLangId;
    }

    public void setDefaultLangId(String defaultLangId) {
        this.defaultLangId = defaultLangId;
    }

    public List<LanguageCategory> getLangCats() {
        return langCats;
    }

    public void setLangCats(List<LanguageCategory> langCats) {
        this.langCats = langCats;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
