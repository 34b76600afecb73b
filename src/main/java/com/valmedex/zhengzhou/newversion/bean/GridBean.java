/*
 * Grid item holding an int icon value and a URL path string, with getters, setters and three
 * constructors.
 */
package com.valmedex.zhengzhou.newversion.bean;

public class GridBean {

    private int icons;
    private String urlpath;

    public String getUrlpath() {
        return urlpath;
    }

    public void setUrlpath(String urlpath) {
        this.urlpath = urlpath;
    }

    /**
     * Leaves urlpath null.
     */
    public GridBean(int icons) {
        this.icons = icons;
    }


    public GridBean(int icons, String urlpath) {
        this.icons = icons;
        this.urlpath = urlpath;
    }


    /**
     * Leaves icons at 0 when only a path is given.
     */
    public GridBean(String urlpath) {
        this.urlpath = urlpath;
    }


    public int getIcons() {
        return icons;
    }

    public void setIcons(int icons) {
        this.icons = icons;
    }

}
