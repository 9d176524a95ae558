package com.news.localvocal.model;

/**
 * The "Bird" accessors read and write the stateList fields; there are no separate bird fields.
 */
public class Griditem {

    public String stateListName;
    /**
     * An int, and it defaults to 0 only when no constructor value is given; the constructor always
     * sets it.
     */
    public int stateListImage;

    public Griditem(String stateListName, int stateListImage) {
        this.stateListName = stateListName;
        this.stateListImage = stateListImage;
    }

    public int getBirdListImage() {
        return stateListImage;
    }

    public String getStateListName() {
        return stateListName;
    }

    public void setBirdListImage(int stateListImage) {
        this.stateListImage = stateListImage;
    }

    public void setBirdListName(String stateListName) {
        this.stateListName = stateListName;
    }
}
