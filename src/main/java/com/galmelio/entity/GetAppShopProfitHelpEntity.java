/*
 * Pairs a help text with a help link, both strings. The class has only the implicit no-argument
 * constructor, so both fields stay null until they are set.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetAppShopProfitHelpEntity implements Serializable {

    private static final long serialVersionUID = -8533579927806524984L;

    private String HelpTxt;
    private String HelpUrl;

    @Override
    public String toString() {
        return "GetAppShopProfitHelpEntity [HelpTxt=" + HelpTxt + ", HelpUrl=" + HelpUrl + "]";
    }

    public String getHelpTxt() {
        return HelpTxt;
    }

    public void setHelpTxt(String helpTxt) {
        HelpTxt = helpTxt;
    }

    public String getHelpUrl() {
        return HelpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        HelpUrl = helpUrl;
    }
}
