package com.vivo.iot.sdk.devicescan.bean;

/**
 * The type Wifi item.
 */
public class WifiItem extends BaseItem {
    /**
     * The Df int.
     */
    private int dfInt = -1;
    /**
     * df str
     */
    private String dfStr = "";

    /**
     * Gets df int.
     *
     * @return the df int
     */
    public int getDfInt() {
        return dfInt;
    }

    /**
     * Sets df int.
     *
     * @param dfInt the df int
     */
    public void setDfInt(int dfInt) {
        // -1 is the initial value and stays until a caller sets another.
        this.dfInt = dfInt;
    }

    /**
     * Gets df str.
     *
     * @return the df str
     */
    public String getDfStr() {
        return dfStr;
    }

    /**
     * Sets df str.
     *
     * @param dfStr the df str
     */
    public void setDfStr(String dfStr) {
        // Stored as given. A null replaces the initial empty string.
        this.dfStr = dfStr;
    }

    @Override
    public String toString() {
        // tranfor, position and len are inherited from BaseItem.
        return "WifiItem{" +
                "dfStr='" + dfStr + '\'' +
                ", tranfor='" + tranfor + '\'' +
                ", position=" + position +
                ", len=" + len +
                '}';
    }
}
