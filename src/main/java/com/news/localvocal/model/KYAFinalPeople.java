/*
 * Holds two sets of person details side by side, one prefixed mp and one prefixed mla, each with a
 * name, profession, area and image URL. An instance can be built empty and filled through setters,
 * or filled at once through the eight-argument constructor.
 */
package com.news.localvocal.model;

public class KYAFinalPeople {

    /**
     * All eight are plain public strings with no annotations, so they start null until set.
     */
    public String mpName,mpProfession,mpArea,mpImage_url,mlaName,mlaProfession,mlaArea,mlaImage_url;

    public KYAFinalPeople() {
    }

    /**
     * Arguments come in a fixed order, the four mp values first and then the four mla values;
     * swapping two strings compiles without error and silently puts data in the wrong slot.
     */
    public KYAFinalPeople(String mpName, String mpProfession, String mpArea, String mpImage_url, String mlaName, String mlaProfession, String mlaArea, String mlaImage_url) {
        this.mpName = mpName;
        this.mpProfession = mpProfession;
        this.mpArea = mpArea;
        this.mpImage_url = mpImage_url;
        this.mlaName = mlaName;
        this.mlaProfession = mlaProfession;
        this.mlaArea = mlaArea;
        this.mlaImage_url = mlaImage_url;
    }

    public String getMlaArea() {
        return mlaArea;
    }

    public String getMlaImage_url() {
        return mlaImage_url;
    }

    public String getMlaName() {
        return mlaName;
    }

    public String getMlaProfession() {
        return mlaProfession;
    }

    public String getMpArea() {
        return mpArea;
    }

    public String getMpImage_url() {
        return mpImage_url;
    }

    public String getMpName() {
        return mpName;
    }

    public String getMpProfession() {
        return mpProfession;
    }

    public void setMlaArea(String mlaArea) {
        this.mlaArea = mlaArea;
    }

    public void setMlaImage_url(String mlaImage_url) {
        this.mlaImage_url = mlaImage_url;
    }

    public void setMlaName(String mlaName) {
        this.mlaName = mlaName;
    }

    public void setMlaProfession(String mlaProfession) {
        this.mlaProfession = mlaProfession;
    }

    public void setMpArea(String mpArea) {
        this.mpArea = mpArea;
    }

    public void setMpImage_url(String mpImage_url) {
        this.mpImage_url = mpImage_url;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public void setMpProfession(String mpProfession) {
        this.mpProfession = mpProfession;
    }
}
