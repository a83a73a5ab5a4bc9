/*
 * Holds one name string exposed read-only; nothing here sets it.
 */
package com.cyrevo.kaoyan.widgets.sortlistview;

public class SortModel {

    private String name;

    public String getName() {
        return name;
    }
}
