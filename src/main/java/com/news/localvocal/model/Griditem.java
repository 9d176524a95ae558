/*
 * Pairs a label with an int image value for one grid entry; setters can replace either value.
 */
package com.news.localvocal.model;

public class Griditem {

    public String stateListName;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    public int stateListImage;

    public Griditem(String stateListName, int stateListImage) {
        this.stateListName = stateListName;
        this.stateListImage = stateListImage;
    }

    public int getStateListImage() {
        return stateListImage;
    }

    public String getStateListName() {
        return stateListName;
    }

    public void setStateListImage(int stateListImage) {
        this.stateListImage = stateListImage;
    }

    public void setStateListName(String stateListName) {
        this.stateListName = stateListName;
    }
}
