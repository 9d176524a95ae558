/*
 * Holds KYC state from a Gson-parsed reply: a completion flag as a string, a terms link, and a
 * popup title with its lines of text.
 */
package com.news.localvocal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KycInfo {

    /**
     * A String, not a boolean, so callers test its text.
     */
    @SerializedName("kycDone")
    @Expose
    public String kycDone;
    /**
     * The field names differ from their keys: the JSON key tnc fills termsLink, and the key popup
     * fills popData.
     */
    @SerializedName("tnc")
    @Expose
    public String termsLink;
    @SerializedName("popupTitle")
    @Expose
    public String popupTitle;
    @SerializedName("popup")
    @Expose
    public List<String> popData = null;


    public String getKycDone() {
        return kycDone;
    }

    public void setKycDone(String kycDone) {
        this.kycDone = kycDone;
    }

    public String getTermsLink() {
        return termsLink;
    }

    public void setTermsLink(String termsLink) {
        this.termsLink = termsLink;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public List<String> getPopData() {
        return popData;
    }

    public void setPopData(List<String> popData) {
        this.popData = popData;
    }

}
