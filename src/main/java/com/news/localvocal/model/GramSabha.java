/*
 * Wraps a single name string that is set in the constructor and read through its getter.
 */
package com.news.localvocal.model;

public class GramSabha {

    public String gramSabhaName;

    public GramSabha(String gramSabhaName) {
        this.gramSabhaName = gramSabhaName;
    }

    public String getGramSabhaName() {
        return gramSabhaName;
    }
}
