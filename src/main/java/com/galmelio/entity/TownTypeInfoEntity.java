/*
 * Bean for one area type entry holding an id, a name and a default flag, all strings, created
 * empty or through a three-argument constructor; it is not Serializable.
 */
package com.galmelio.entity;

/**
 * 县城条目信息
 */
public class TownTypeInfoEntity {

    private String AreaTypeId;
    private String AreaTypeName;
    /**
     * The default flag is a string rather than a boolean, so testing it means comparing text, and
     * it is null when never set.
     */
    private String IsDefault;

    public TownTypeInfoEntity() {
    }

    public TownTypeInfoEntity(String areaTypeId, String areaTypeName, String isDefault) {
        AreaTypeId = areaTypeId;
        AreaTypeName = areaTypeName;
        IsDefault = isDefault;
    }

    public String getAreaTypeId() {
        return AreaTypeId;
    }

    public void setAreaTypeId(String AreaTypeId) {
        // The parameter carries the field's exact name, so this. is what makes the assignment
        // reach the field.
        this.AreaTypeId = AreaTypeId;
    }

    public String getAreaTypeName() {
        return AreaTypeName;
    }

    public void setAreaTypeName(String AreaTypeName) {
        this.AreaTypeName = AreaTypeName;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }

    @Override
    public String toString() {
        return "TownTypeInfoEntity [AreaTypeId=" + AreaTypeId
                + ", AreaTypeName=" + AreaTypeName + ", IsDefault="
                + IsDefault + "]";
    }

}
