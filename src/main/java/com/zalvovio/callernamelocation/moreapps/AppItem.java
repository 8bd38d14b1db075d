package com.zalvovio.callernamelocation.moreapps;

/**
 * A promoted app: its title, its store package name and its icon.
 */
public class AppItem {
    private String name;
    private String packageName;
    private int icon;

    public AppItem(String name, String packageName, int icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIcon() {
        return icon;
    }
}
