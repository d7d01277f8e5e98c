package com.vivo.assistant.ui.offlineentertainment;

/**
 * A book shown on the offline entertainment pages: the reader quick app that opens it, its
 * cover, introduction and type, the source it came from, and what a tap opens.
 */
public interface OfflineBookItem extends BookItemInfo {
    String getPackageName();

    String getRpkName();

    String getPicUrl();

    String getBookIntroduce();

    String getTypeName();

    String getSrc();

    void onItemClick();
}
