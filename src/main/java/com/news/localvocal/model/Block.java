/*
 * Holds a single block name, set in the constructor and then read through its getter.
 */
package com.news.localvocal.model;

public class Block {
    public String  blockName;

    public Block(String blockName) {
        this.blockName = blockName;
    }

    public String getBlockName() {
        return blockName;
    }
}
