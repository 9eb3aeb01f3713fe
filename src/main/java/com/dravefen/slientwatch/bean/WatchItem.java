/*
 * Mutable value holder grouping an int resource id, a display name, an Activity Class for
 * settings, a flag saying whether settings exist, and a style tag string. The constructor sets all
 * five fields, and each field has a getter and a setter.
 */
package com.dravefen.slientwatch.bean;

public class WatchItem {
    private int resId;
    private String name;
    private Class settingsActivity ;
    /**
     * This flag is stored separately from settingsActivity and nothing here keeps the two in step,
     * so a caller changing one must update the other.
     */
    private boolean hasSettings ;
    private String styleTag;

    public WatchItem(int resId, String name, Class settingsActivity, boolean hasSettings, String styleTag) {
        this.resId = resId;
        this.name = name;
        this.settingsActivity = settingsActivity;
        this.hasSettings = hasSettings;
        this.styleTag = styleTag;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public Class getSettingsActivity() {
        return settingsActivity;
    }

    public String getStyleTag() {
        return styleTag;
    }

    public boolean isHasSettings() {
        return hasSettings;
    }

    public void setHasSettings(boolean hasSettings) {
        this.hasSettings = hasSettings;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSettingsActivity(Class settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void setStyleTag(String styleTag) {
        this.styleTag = styleTag;
    }
}
