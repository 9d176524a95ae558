package com.news.localvocal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this from a status reply such as the sendOtp one, e.g. {"status":"success"}.
 */
public class FollowUnFollow {

    @SerializedName("status")
    @Expose
    public String status;

    public String getStatus() {
        return status;
    }
}
