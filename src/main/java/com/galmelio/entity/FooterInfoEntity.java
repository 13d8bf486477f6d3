/*
 * Carries a boolean status flag with an accompanying message string; since the getter is isState,
 * the bean property and key name is state.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class FooterInfoEntity implements Serializable {

    private static final long serialVersionUID = 2392441305335259657L;
    private boolean State;
    private String StateInfo;
    
    public boolean isState() {
        return State;
    }
    public void setState(boolean state) {
        State = state;
    }
    public String getStateInfo() {
        return StateInfo;
    }
    public void setStateInfo(String stateInfo) {
        StateInfo = stateInfo;
    }
}
