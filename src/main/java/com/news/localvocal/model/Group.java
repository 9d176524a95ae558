package com.news.localvocal.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Group for an expandable list. The title and icon are ints; the no-argument constructor leaves
 * title and iconRes at 0 and type null.
 */
public class Group {



    public int title = 0;
    public String  subtitle = "";
    public int iconRes = 0;
    public String type;
    public List<Child> children = new ArrayList<>();

    public Group() {
    }

    /**
     * Primary constructor. Sets the title, icon and type.
     * @param title the title of the list
     * @param iconRes the icon resource identifier
     * @param type the type of the group
     */
    public Group(int title, int iconRes,String type) {
        this.title = title;
        this.iconRes = iconRes;
        this.type = type;

    }

    /**
     *  Adds a Child to this Group.
     * @param title the text of the Child
     * @param iconRes the icon resource identifier
     */
    public void addChild(String title, int iconRes){
        // Children are appended in call order, and duplicate titles are kept.
        Child child = new Child();
        child.title = title;
       child.iconRes = iconRes;
        this.children.add(child);
    }

    /**
     * This is an inner, non-static class, so every Child holds a reference to its Group and needs
     * a Group instance to be created.
     */
    public class Child{
        public String title;
        public int iconRes = 0;

    }
}
