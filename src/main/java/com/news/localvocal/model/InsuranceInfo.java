/*
 * Carries one insurance record parsed by Gson: holder details, policy number and start date,
 * nominee, terms, detail and helpline contacts, sum insured, status and a profile picture. Every
 * field is a String except termsPoints, which is a list of strings, so dates and the amount arrive
 * as unparsed text.
 */
package com.news.localvocal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceInfo {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("gender")
    @Expose
    public String gender;
    /**
     * Stored as the raw string from the reply; no date format is checked here.
     */
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("policyNumber")
    @Expose
    public String policyNumber;
    /**
     * The JSON key keeps its own spelling, insurene_start_date; the annotation must match it
     * exactly or Gson leaves the field null.
     */
    @SerializedName("insurene_start_date")
    @Expose
    public String insureneStartDate;
    @SerializedName("nominee_name")
    @Expose
    public String nomineeName;
    /**
     * Stays null, not empty, when the reply has no terms_points key, so callers must check before
     * iterating.
     */
    @SerializedName("terms_points")
    @Expose
    public List<String> termsPoints = null;
    @SerializedName("terms_link")
    @Expose
    public String termsLink;
    @SerializedName("policyDetailUrl")
    @Expose
    public String policyDetailUrl;
    @SerializedName("helplineNumber")
    @Expose
    public String helplineNumber;
    @SerializedName("helplineEmail")
    @Expose
    public String helplineEmail;
    /**
     * Kept as text, so any arithmetic or formatting needs an explicit parse, and that parse can
     * fail on a non-numeric value.
     */
    @SerializedName("sumInsuredAmount")
    @Expose
    public String sumInsuredAmount;
    /**
     * Maps the key insurence_status with that spelling; keys here mix snake_case and camelCase, so
     * each annotation has to match the reply one by one.
     */
    @SerializedName("insurence_status")
    @Expose
    public String insurenceStatus;
    /**
     * Mapped from profile_pic in snake_case while the Java field is camelCase; the field can be
     * renamed freely because the annotation fixes the key.
     */
    @SerializedName("profile_pic")
    @Expose
    public String profilePic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getInsureneStartDate() {
        return insureneStartDate;
    }

    public void setInsureneStartDate(String insureneStartDate) {
        this.insureneStartDate = insureneStartDate;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public List<String> getTermsPoints() {
        return termsPoints;
    }

    public void setTermsPoints(List<String> termsPoints) {
        this.termsPoints = termsPoints;
    }

    public String getTermsLink() {
        return termsLink;
    }

    public void setTermsLink(String termsLink) {
        this.termsLink = termsLink;
    }

    public String getPolicyDetailUrl() {
        return policyDetailUrl;
    }

    public void setPolicyDetailUrl(String policyDetailUrl) {
        this.policyDetailUrl = policyDetailUrl;
    }

    public String getHelplineNumber() {
        return helplineNumber;
    }

    public void setHelplineNumber(String helplineNumber) {
        this.helplineNumber = helplineNumber;
    }

    public String getHelplineEmail() {
        return helplineEmail;
    }

    public void setHelplineEmail(String helplineEmail) {
        this.helplineEmail = helplineEmail;
    }

    public String getSumInsuredAmount() {
        return sumInsuredAmount;
    }

    public void setSumInsuredAmount(String sumInsuredAmount) {
        this.sumInsuredAmount = sumInsuredAmount;
    }

    public String getInsurenceStatus() {
        return insurenceStatus;
    }

    public void setInsurenceStatus(String insurenceStatus) {
        this.insurenceStatus = insurenceStatus;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

}
