/*
 * Holds a feature's name, introduction text and icon URL as three mutable strings with accessors
 * and a toString for logging.
 */
package com.vivo.tipssdk.data.bean;

/**
 * One feature of an app the tips server introduces: its name, introduction and icon URL.
 */
public class Function {
    private String funName;
    private String funIntroduction;
    /**
     * Kept as a string only; nothing here checks or loads the URL.
     */
    private String funIcon;

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public String getFunIntroduction() {
        return funIntroduction;
    }

    public void setFunIntroduction(String funIntroduction) {
        this.funIntroduction = funIntroduction;
    }

    public String getFunIcon() {
        return funIcon;
    }

    public void setFunIcon(String funIcon) {
        this.funIcon = funIcon;
    }

    @Override
    public String toString() {
        // Unset fields print as null.
        return "Function{"
                + "funName=" + funName
                + ", funIntroduction=" + funIntroduction
                + ", funIcon=" + funIcon
                + "}";
    }
}
