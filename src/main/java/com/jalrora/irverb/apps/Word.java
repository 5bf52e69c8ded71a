/*
 * Describes one listed app: its package, market and icon URLs, plus localized titles and
 * descriptions kept in maps under the keys "eng" and "rus". The getters read only the "rus"
 * entries, so a Word with English text alone shows a null title and description.
 */
package com.jalrora.irverb.apps;

import java.util.HashMap;

public class Word {

    private String sortKey;
    private String tag;
    private String category;
    private int rank;

    private String packageName;
    private String marketUrl;
    private String iconUrl;
    private String note;

    /**
     * The maps are created with the object and never replaced, so the setters never meet a null
     * map and the null checks in the getters do not trigger.
     */
    private HashMap descriptions = new HashMap();
    private HashMap titles = new HashMap();
    private HashMap bundleData = new HashMap();

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return titles == null ? null : (String) titles.get("rus");
    }

    public String getDescription() {
        return descriptions == null ? null : (String) descriptions.get("rus");
    }

    /**
     * Stored under one fixed key, so each call replaces the previous string.
     */
    public void setBundleData(String bundleDataString) {
        this.bundleData.put("bundle_data_string", bundleDataString);
    }

    public void setTitleEng(String text) {
        this.titles.put("eng", text);
    }

    public void setTitleRus(String text) {
        this.titles.put("rus", text);
    }

    public void setDescriptionEng(String text) {
        this.descriptions.put("eng", text);
    }

    public void setDescriptionRus(String text) {
        this.descriptions.put("rus", text);
    }

    public void setNote(String note) {
        this.note = note;
    }
}
