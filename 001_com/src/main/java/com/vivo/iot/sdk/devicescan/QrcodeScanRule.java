/*
 * Holds one QR-code scan rule: a manufacturer code and a main pattern string, plus four Item parts
 * (type, subtype, sn, mode) that each describe one value to take from the code. Every accessor
 * stores or returns its field unchanged, with no validation.
 */
package com.vivo.iot.sdk.devicescan;

public class QrcodeScanRule {
    private String vivoManufacturerCode = "";
    private String mainregex = "";
    /**
     * Unlike the strings, the four Item fields start null, so their getters return null and
     * toString prints null until a setter runs.
     */
    private Item type;
    private Item subtype;
    private Item sn;
    private Item mode;

    public String getVivoManufacturerCode() {
        return vivoManufacturerCode;
    }

    public void setVivoManufacturerCode(String vivoManufacturerCode) {
        this.vivoManufacturerCode = vivoManufacturerCode;
    }

    public String getMainregex() {
        return mainregex;
    }

    public void setMainregex(String mainregex) {
        this.mainregex = mainregex;
    }

    public Item getType() {
        return type;
    }

    public void setType(Item type) {
        this.type = type;
    }

    public Item getSubtype() {
        return subtype;
    }

    public void setSubtype(Item subtype) {
        this.subtype = subtype;
    }

    public Item getSn() {
        return sn;
    }

    public void setSn(Item sn) {
        this.sn = sn;
    }

    public Item getMode() {
        return mode;
    }

    public void setMode(Item mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "QrcodeScanRule{" +
                "vivoManufacturerCode='" + vivoManufacturerCode + '\'' +
                ", mainregex='" + mainregex + '\'' +
                ", type=" + type +
                ", subtype=" + subtype +
                ", sn=" + sn +
                ", mode=" + mode +
                '}';
    }

    /**
     * Describes one value in a rule; ints start at -1 and strings start empty, so an Item that is
     * never configured is easy to recognise.
     */
    public static class Item {
        private String tranfor = "";
        /**
         * Position and length both start at -1, a value no real offset or length takes.
         */
        private int position = -1;
        private int len = -1;
        private String subregex = "";
        /**
         * Two separate defaults, an int and a string, each starting at its own unset value of -1
         * or empty.
         */
        private int dfault = -1;
        private String dfStr = "";

        public String getTranfor() {
            return tranfor;
        }

        public void setTranfor(String tranfor) {
            this.tranfor = tranfor;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public String getSubregex() {
            return subregex;
        }

        public void setSubregex(String subregex) {
            this.subregex = subregex;
        }

        public int getDfault() {
            return dfault;
        }

        public void setDfault(int dfault) {
            this.dfault = dfault;
        }

        public String getDfStr() {
            return dfStr;
        }

        public void setDfStr(String dfStr) {
            this.dfStr = dfStr;
        }

        /**
         * Prints all six fields, quoting strings so that an empty one shows as ''.
         */
        @Override
        public String toString() {
            return "Item{" +
                    "tranfor='" + tranfor + '\'' +
                    ", position=" + position +
                    ", len=" + len +
                    ", subregex='" + subregex + '\'' +
                    ", dfault=" + dfault +
                    ", dfStr='" + dfStr + '\'' +
                    '}';
        }
    }



}
