/*
 * One navigation entry from the login reply's menu array, filled by fastjson through its setters.
 * It holds a display name, a URL and an int sort value.
 */
package com.solnevio.sdk.model;

public class FMenu {
    private String navName;
    private String navUrl;
    private int sort;

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getNavUrl() {
        return navUrl;
    }

    public void setNavUrl(String navUrl) {
        this.navUrl = navUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
