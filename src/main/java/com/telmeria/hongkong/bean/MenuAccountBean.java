/*
 * Holds one account menu entry: its label text and an icon value.
 */
package com.telmeria.hongkong.bean;

public class MenuAccountBean {

    private String menu;
    /**
     * An Integer, so the icon may be null when unset.
     */
    private Integer menuIcon;

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public Integer getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(Integer menuIcon) {
        this.menuIcon = menuIcon;
    }
}
