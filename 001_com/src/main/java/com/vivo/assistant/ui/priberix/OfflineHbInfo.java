/*
 * Card data for an offline card: game and book names and their picture URLs sit in four separate
 * lists that start empty, with one title per group and one for the card.
 */
package com.vivo.assistant.ui.priberix;

import java.util.ArrayList;

public class OfflineHbInfo extends BaseHbCardInfo{
    public ArrayList<String> mGameName = new ArrayList<>();
    public ArrayList<String> mGamePictureUrl = new ArrayList<>();
    public String mGameTitle;
    public ArrayList<String> mBookName = new ArrayList<>();
    public ArrayList<String> mBookPictureUrl = new ArrayList<>();
    public String mReadTitle;
    public String mOfflineTitleContent;
}
