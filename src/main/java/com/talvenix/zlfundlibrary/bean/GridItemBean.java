/*
 * Pairs an icon resource name with a label for a grid cell. Equality and hashing rest on the icon
 * name alone, and the label is ignored. getIconId turns the name into an Android mipmap resource
 * id each time it is called.
 */
package com.talvenix.zlfundlibrary.bean;

import com.talvenix.zlfundlibrary.LibrarySetting;

public class GridItemBean {
    private String iconName;
    private String label;

    public GridItemBean(String iconName, String label) {
        this.iconName = iconName;
        this.label = label;
    }

    public GridItemBean() {
    }

    @Override
    public boolean equals(Object obj) {
        // Two distinct beans with a null iconName are never equal, even though hashCode gives both 0;
        // a bean is always equal to itself.
        if (obj instanceof GridItemBean) {
            GridItemBean temp = (GridItemBean) obj;
            return temp == this || (temp.getIconName() != null && temp.getIconName().equals(this.getIconName()));
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Consistent with equals: beans that are equal by iconName share its hash, and a null name
     * maps to 0.
     */
    @Override
    public int hashCode() {
        if (iconName == null) {
            return 0;
        } else {
            return iconName.hashCode();
        }
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Looks the name up through the resources of LibrarySetting.mContext on every call, without
     * caching. getIdentifier returns 0 when no mipmap of that name exists, the same value used for
     * a null name.
     */
    public int getIconId() {
        if (getIconName() == null) {
            return 0;
        } else {
            return LibrarySetting.mContext.getResources().getIdentifier(getIconName(), "mipmap", LibrarySetting.mContext.getPackageName());
        }
    }
}
