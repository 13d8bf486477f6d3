/*
 * Holds an English name, a display name and an int check flag, and unlike the other entities here
 * it is not Serializable.
 */
package com.galmelio.entity;

public class ExpressDateEntity {
    private String EnglishName;
    private String Name;

    private int IsCheck;

    public ExpressDateEntity(String englishName, String name, int isCheck) {
        this.EnglishName = englishName;
        this.Name = name;
        this.IsCheck = isCheck;
    }
    /**
     * The no-argument constructor lets reflection-based tools create an instance and then fill it
     * through the setters.
     */
    public ExpressDateEntity(){}

    public String getEnglishName() {
        return EnglishName;
    }

    public void setEnglishName(String englishName) {
        this.EnglishName = englishName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public int getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(int isCheck) {
        this.IsCheck = isCheck;
    }

    @Override
    public String toString() {
        return "ExpressDateEntity [EnglishName=" + EnglishName + ", Name="
                + Name + ", IsCheck=" + IsCheck + "]";
    }
}
