/*
 * Holds a language's display name, id and code, all set at construction, plus a checked flag that
 * starts false and is toggled through setChecked.
 */
package com.news.localvocal.model;

public class LanguageModel {

    public String languageName ;
    public String languageId ;
    public String languageCode ;
    /**
     * The only field with a setter; the three strings have getters but no setters.
     */
    public boolean isChecked = false;

    public LanguageModel(String languageName, String languageId, String languageCode) {
        this.languageName = languageName;
        this.languageId = languageId;
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
