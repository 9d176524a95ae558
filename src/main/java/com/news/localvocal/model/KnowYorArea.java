/*
 * Holds one person's name, profession, area and image URL together with a selection flag; the
 * constructor sets all five, and setters can change any of them.
 */
package com.news.localvocal.model;

public class KnowYorArea {

    public String name,profession,area,image_url;
    /**
     * The constructor argument overwrites the false initializer, so the flag's starting value
     * comes from the caller.
     */
    public boolean isselect=false;

    public KnowYorArea(String name, String profession, String area, String image_url, boolean isselect) {
        this.name = name;
        this.profession = profession;
        this.area = area;
        this.image_url = image_url;
        this.isselect = isselect;
    }

    public String getArea() {
        return area;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getProfession() {
        return profession;
    }

    /**
     * The getter name follows the field name isselect, which gives isIsselect rather than
     * isSelect.
     */
    public boolean isIsselect() {
        return isselect;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
}
