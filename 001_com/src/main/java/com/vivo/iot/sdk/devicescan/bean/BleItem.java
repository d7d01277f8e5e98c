package com.vivo.iot.sdk.devicescan.bean;

/**
 * The type Ble item.
 */
public class BleItem extends BaseItem {

    /**
     * The constant LITTE_END_ODER.
     */
    public static final int LITTE_END_ODER = 0;
    /**
     * The constant BIG_END_ODER.
     */
    public static final int BIG_END_ODER = 1;

    /**
     * 字节序
     */
    private int oder = LITTE_END_ODER;
    /**
     * df int
     */
    private int dfInt = -1;
    /**
     * df str
     */
    private String dfStr = "";

    /**
     * Gets oder.
     *
     * @return the oder
     */
    public int getOder() {
        return oder;
    }

    /**
     * Sets oder.
     *
     * @param oder the oder
     */
    public void setOder(int oder) {
        // Any int is stored. Values other than LITTE_END_ODER and BIG_END_ODER are not rejected
        // here.
        this.oder = oder;
    }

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
        // -1 is the initial value and stays until this is called.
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
        // Stored as given. A null replaces the initial empty string and then prints as "null" in
        // toString.
        this.dfStr = dfStr;
    }

    @Override
    public String toString() {
        // tranfor, position and len are inherited from BaseItem.
        return "BleItem{" +
                "tranfor='" + tranfor + '\'' +
                ", oder=" + oder +
                ", dfInt=" + dfInt +
                ", dfStr='" + dfStr + '\'' +
                ", position=" + position +
                ", len=" + len +
                '}';
    }
}
