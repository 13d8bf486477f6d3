/*
 * Holds a label name and its text as two strings with getters and setters.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class ModuleLabelsEntity implements Serializable {
    private static final long serialVersionUID = -1618803970149285551L;
    private String LabelName;
    private String LabelTxt;

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }

    public String getLabelTxt() {
        return LabelTxt;
    }

    public void setLabelTxt(String labelTxt) {
        LabelTxt = labelTxt;
    }
}
