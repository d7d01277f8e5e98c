/*
 * Places a dictionary file from the app's assets into the app's files directory, opens it with a
 * TedDic, and then looks up URL strings in it. One of the two init overloads must run first. It
 * sets mInitDone, which queryWhiteUrl checks before it touches the dictionary, and any later init
 * call returns at once after the flag is true.
 */
package com.calrorix.android.contacts.utils;

import android.content.Context;

import com.calrorix.android.common.update.AssetsVersionCompare;
import com.calrorix.android.contacts.common.util.AssetsHelper;
import com.calrorix.sdk.dic.TedDic;

import java.io.File;
import java.io.IOException;

public class TedWhiteBusinessDic {
    private static final String TAG = "TedWhiteBusinessDic";
    public static final String DIC_FILE_NAME = "whiteBusiness.dic";
    private TedDic mParserDic;
    /**
     * This flag becomes true only when the placement step succeeds. Both init overloads share it.
     */
    private boolean mInitDone = false;

    public void init(Context context) {
        if (mInitDone) {
            return;
        }

        //从Assets中拷贝文件
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator + DIC_FILE_NAME;
        File file = new File(filePath);
        // an existing, up-to-date file needs no copy
        boolean movRet = true;
        // The asset is placed again when the file is missing or when AssetsVersionCompare reports
        // a newer version for the argument 4. Otherwise movRet stays true and the existing file is
        // opened as it is.
        if (!file.exists()
                || (AssetsVersionCompare.isNewVersion(context, 4))) {
            movRet = AssetsHelper.moveAssetsFile(context, DIC_FILE_NAME, context.getFilesDir().getAbsolutePath());
        }

        if (movRet) {
            mParserDic = new TedDic();
            try {
                mParserDic.init(context, context.getFilesDir() + File.separator + DIC_FILE_NAME);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mInitDone = true;
        } else {
            // A failed placement leaves the flag false, so a later init call tries the whole
            // sequence again, and queries return null until then.
            mInitDone = false;
        }
    }

    /**
     * Runs the same steps as init(Context) for a file name the caller chooses inside the files
     * directory. Because the overloads share mInitDone, whichever runs first loads its file and
     * the other returns without loading anything.
     */
    public void init(Context context, String dicFileName) {
        if (mInitDone) {
            return;
        }

        //从Assets中拷贝文件
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator + dicFileName;
        File file = new File(filePath);
        // an existing, up-to-date file needs no copy
        boolean movRet = true;
        if (!file.exists()
                || (AssetsVersionCompare.isNewVersion(context, 4))) {
            movRet = AssetsHelper.moveAssetsFile(context, dicFileName, context.getFilesDir().getAbsolutePath());
        }

        if (movRet) {
            mParserDic = new TedDic();
            try {
                mParserDic.init(context, context.getFilesDir() + File.separator + dicFileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mInitDone = true;
        } else {
            mInitDone = false;
        }
    }


    /**
     * Returns null when init has not succeeded or when queryData throws an IOException. Otherwise
     * it returns whatever TedDic.queryData gives for the url.
     */
    public String queryWhiteUrl(String url) {
        String wins = null;
        try {
            if (mInitDone) {
                wins = mParserDic.queryData(url);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wins;
    }

    /**
     * Does nothing when no dictionary was ever created. An IOException raised while releasing is
     * only printed.
     */
    public void release() {
        if (mParserDic != null) {
            try {
                mParserDic.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
