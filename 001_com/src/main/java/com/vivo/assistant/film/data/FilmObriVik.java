/*
 * Holds an ObriVik object with an expiry time. It is a plain mutable holder with no checks, so the
 * fields stay 0 and null until their setters run.
 */
package com.vivo.assistant.film.data;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;

@Keep
public class FilmObriVik {

    private long mExpiredTime;
    private ObriVik mObriVik;

    public long getExpiredTime() {
        return this.mExpiredTime;
    }

    public ObriVik getObriVik() {
        return this.mObriVik;
    }

    public void setExpiredTime(long expiredTime) {
        this.mExpiredTime = expiredTime;
    }

    public void setObriVik(ObriVik obriVik) {
        this.mObriVik = obriVik;
    }
}
