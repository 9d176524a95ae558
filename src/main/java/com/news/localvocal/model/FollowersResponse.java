/*
 * Maps one follower entry from a Gson-parsed reply: a display name, a profile picture URL, a
 * numeric profile id and whether it is already followed.
 */
package com.news.localvocal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowersResponse {

    /**
     * Boxed Boolean, so it is null rather than false when the key is missing; unboxing it directly
     * into a boolean would then throw a NullPointerException.
     */
    @SerializedName("alreadyFollowing")
    @Expose
    public Boolean alreadyFollowing;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("profileId")
    @Expose
    public Integer profileId;
    @SerializedName("profilePicUrl")
    @Expose
    public String profilePicUrl;

    public Boolean getAlreadyFollowing() {
        return alreadyFollowing;
    }

    public void setAlreadyFollowing(Boolean alreadyFollowing) {
        this.alreadyFollowing = alreadyFollowing;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getProfileId() {
        return profileId;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

}
