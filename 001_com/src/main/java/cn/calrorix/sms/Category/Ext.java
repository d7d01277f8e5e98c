/*
 * Holds a matched span of the message, with its start and end positions and two strings, and gives
 * spans an order so they can be sorted.
 */
package cn.calrorix.sms.Category;

class Ext implements Comparable {
    protected int startPos;
    protected int endPos;
    protected String str1;
    protected String str2;
    protected int regexId;

    public Ext() {
    }

    /**
     * Sorts by ascending start position. On an equal start the longer span (larger endPos) comes
     * first, and on an identical span the longer str2 comes first. For example (3,9) sorts before
     * (3,5), and both sort after (2,4).
     */
    @Override
    public int compareTo(Object o) {
        Ext extObj = (Ext) o;
        if (startPos == extObj.startPos) {
            if (extObj.endPos == endPos) {
                return extObj.str2.length() - str2.length();
            }
            return extObj.endPos - endPos;
        }
        return startPos - extObj.startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public int getStartPos() {
        return startPos;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }

    public Ext(String oriKey, String realKey, int startPos, int endPos) {
        this.str1 = oriKey;
        this.str2 = realKey;
        this.startPos = startPos;
        this.endPos = endPos;
    }
}
