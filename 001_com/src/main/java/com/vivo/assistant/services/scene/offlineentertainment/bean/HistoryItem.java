/*
 * Holds one click-history record: a type code, a click time in milliseconds, the clicked package,
 * a book id or video URL, and a numeric id. The four-argument constructor stores its arguments and
 * then calls setContent to build mContent, a short JSON-like text whose shape depends on the type.
 * Each setter changes only its own field, so later setter calls do not rebuild mContent.
 */
package com.vivo.assistant.services.scene.offlineentertainment.bean;

public class HistoryItem {
    /**
     * These type codes are stored in mType, and setContent uses them to choose which keys go into
     * mContent.
     */
    public static final int TYPE_APP = 0;
    public static final int TYPE_NOVEL = 1;
    public static final int TYPE_COLLECTION = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * mId is set only through setId. No constructor assigns it, so it is 0 until setId is called.
     */
    private int mId;
    private int mType;
    private long mClickTime;
    private String mPkgName;
    private String mContent;
    private String mBookId;
    private String mVideoUrl;

    public HistoryItem() {
    }

    public HistoryItem(int type, long clickTime, String packageName, String bookId) {
        mType = type;
        mClickTime = clickTime;
        mPkgName = packageName;
        mBookId = bookId;
        setContent(mType, mPkgName, mBookId, mVideoUrl);
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public long getClickTime() {
        return mClickTime;
    }

    public void setClickTime(long clickTime) {
        mClickTime = clickTime;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String pkgName) {
        mPkgName = pkgName;
    }

    public String getContent() {
        return mContent;
    }

    /**
     * Builds mContent from the arguments, not from the fields, by plain string concatenation. For
     * example, type 1 with package com.a and book id 12 gives {"pk": "com.a","book_id":12}; the
     * book id is not wrapped in quotes.
     */
    public void setContent(int type, String pkgName, String bookId, String videoUrl) {
        switch (type) {
            case TYPE_APP:
                mContent = "{\"pk\": \"" + pkgName + "\"}";
                break;
            case TYPE_NOVEL:
                mContent = "{\"pk\": \"" + pkgName + "\",\"book_id\":" + bookId +"}";
                break;
            case TYPE_VIDEO:
                mContent = "{\"pk\": \"" + pkgName + "\",\"video_url\":\"" + videoUrl +"\"}";
                break;
            // TYPE_COLLECTION, and any type with no case, leaves mContent unchanged, so it stays
            // null on a new object.
            case TYPE_COLLECTION:
                break;
        }
    }

    public String getBookId() {
        return mBookId;
    }

    public void setBookId(String bookId) {
        mBookId = bookId;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }

    @Override
    public String toString() {
        // Produces a debug dump with one key:value pair per line. mContent is not part of it.
        return new StringBuffer().
                append("id").append(":").append(mId).append("\n").
                append("type").append(":").append(mType).append("\n").
                append("clickTime").append(":").append(mClickTime).append("\n").
                append("pkgName").append(":").append(mPkgName).append("\n").
                append("bookId").append(":").append(mBookId).append("\n").
                append("videoUrl").append(":").append(mVideoUrl).append("\n").toString();
    }
}
