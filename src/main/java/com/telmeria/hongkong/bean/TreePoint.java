package com.telmeria.hongkong.bean;

/**
 * One node of the side menu's category tree. PARENTID "0" marks a root; ISLEAF "1" a leaf.
 */
public class TreePoint {
    private String ID;
    private String NAME;
    private String PARENTID;
    private String ISLEAF;
    private int DISPLAY_ORDER;
    private String catName;
    private String catUrl;
    private boolean expand;

    public TreePoint(String ID, String NAME, String PARENTID, String ISLEAF, int DISPLAY_ORDER, String catName, String catUrl) {
        this.ID = ID;
        this.NAME = NAME;
        this.PARENTID = PARENTID;
        this.ISLEAF = ISLEAF;
        this.DISPLAY_ORDER = DISPLAY_ORDER;
        this.catName = catName;
        this.catUrl = catUrl;
    }

    public String getID() {
        return ID;
    }

    public String getPARENTID() {
        return PARENTID;
    }

    public String getISLEAF() {
        return ISLEAF;
    }

    public void setISLEAF(String ISLEAF) {
        this.ISLEAF = ISLEAF;
    }

    public int getDISPLAY_ORDER() {
        return DISPLAY_ORDER;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatUrl() {
        return catUrl;
    }
}
