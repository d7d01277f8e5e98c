/*
 * Serializable share payload that ShareActivity receives as an intent extra; toWhere has a generic
 * type, and ShareActivity stores Integer targets in it.
 */
package com.vivo.assistant.share;

import java.io.Serializable;

public class ShareInfo<T> implements Serializable {

    public String url;
    public String title;
    public String describe;
    public String imagUrl;
    public T toWhere;
    public String extra;//系统分享内容

    public int defaultImageRes = -1;


    @Override
    public String toString() {
        // Prints url, title, describe and toWhere only. Null strings print as "null", but a null
        // toWhere prints empty.
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("url").append(":").append(url).append("\n");
        strBuffer.append("title").append(":").append(title).append("\n");
        strBuffer.append("describe").append(":").append(describe).append("\n");
        strBuffer.append("toWhere").append(":").append(toWhere == null ? "" : toWhere.toString());
        return strBuffer.toString();
    }
}
