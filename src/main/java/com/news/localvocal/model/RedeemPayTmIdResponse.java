package com.news.localvocal.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the redeem and redeemPayTmId requests: the page to open and how ("web" = outside the
 * app, anything else = WebViewActivity).
 */
public class RedeemPayTmIdResponse {

    @SerializedName("action")
    public String action;
    @SerializedName("url")
    public String url;

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }
}
