/*
 * Holds a list's item layout name and how many items to display. The count is parsed from a string
 * with a fallback.
 */
package com.vivo.nuwaengine.update;

import com.vivo.nuwaengine.util.Logit;

public class ListInfo {

    private String listItemLayout;
    private int    displayCount;
    private static final String TAG = "ListInfo";

    public int getDisplayCount() {
        return displayCount;
    }

    public String getListItemLayout() {
        return listItemLayout;
    }

    /**
     * For example, "3" gives 3, while "abc" or null gives 1; negative numbers are kept as parsed.
     */
    public void setDisplayCount(String displayCount) {
        try{
            this.displayCount = Integer.valueOf(displayCount) ;
        }catch(Exception e){
            Logit.e(TAG,"we got a invalid displayCount: "+displayCount,e);
            this.displayCount = 1;
        }

    }

    public void setListItemLayout(String listItemLayout) {
        this.listItemLayout = listItemLayout;
    }
}
