/*
 * Holds one advert type as an id and a name, plus a selected flag that callers switch through
 * setSelected; the class is Serializable so an instance can be written out whole.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ShopGetAdvertTypeEntity implements Serializable
{

    private static final long serialVersionUID = -2090866001312706736L;
    private int AdvertTypeid;
    private String AdvertTypeName;
    private boolean selected;

    @Override
    public String toString() {
        // Unlike the product entity, this text includes the selected flag, so it shows the current
        // selection state.
        return "ShopGetAdvertTypeEntity [AdvertTypeid=" + AdvertTypeid
                + ", AdvertTypeName=" + AdvertTypeName + ", selected="
                + selected + "]";
    }

    public int getAdvertTypeid() {
        return AdvertTypeid;
    }

    public void setAdvertTypeid(int advertTypeid) {
        AdvertTypeid = advertTypeid;
    }

    public String getAdvertTypeName() {
        return AdvertTypeName;
    }

    public void setAdvertTypeName(String advertTypeName) {
        AdvertTypeName = advertTypeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
