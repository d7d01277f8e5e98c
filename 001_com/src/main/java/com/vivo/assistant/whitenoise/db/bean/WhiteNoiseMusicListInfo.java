/*
 * Serializable holder pairing a time value with track beans and a string list; both lists start
 * empty rather than null.
 */
package com.vivo.assistant.whitenoise.db.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WhiteNoiseMusicListInfo implements Serializable {

    public long time;
    public List<WhiteNoiseMusicInfoBean> normalData = new ArrayList<>();
    public List<String> abnormalData = new ArrayList<>();

}
