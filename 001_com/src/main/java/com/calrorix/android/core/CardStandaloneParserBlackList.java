/*
 * Holds regex pairs read from a tab-separated file and answers whether a message and its sender
 * both match one pair. initializeBlackListAsync loads the list on a new thread and registers with
 * FileUpdateHelper, whose download callback reloads the list when the file arrives and then
 * notifies the optional OnUpdateListener. The synchronized list is shared between the loader and
 * isBlack callers.
 */
package com.calrorix.android.core;

import android.content.Context;
import android.util.Pair;

import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.contacts.common.util.NovoFileUtil;
import com.calrorix.android.utils.TedSDKLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CardStandaloneParserBlackList implements FileUpdateHelper.OnFileUpdateListener {

    private static final String TAG = CardStandaloneParserBlackList.class.getSimpleName();

    private static final String BLACK_LIST = "card_standalone_black.txt";

    private static CardStandaloneParserBlackList instance;

    private Context mContext;

    private FileUpdateHelper fileUpdateHelper;

    /**
     * Each pair is (pattern for the message text, pattern for the sender); empty until the first
     * load completes.
     */
    private List<Pair<String, String>> mBlackList = Collections.synchronizedList(new ArrayList<Pair<String, String>>());

    private SmsParserEngine.OnUpdateListener onUpdateListener;

    public static CardStandaloneParserBlackList getInstance(Context context) {
        if (instance == null) {
            synchronized (CardStandaloneParserBlackList.class) {
                if (instance == null) {
                    instance = new CardStandaloneParserBlackList(context);
                }
            }
        }

        return instance;
    }

    private CardStandaloneParserBlackList(Context context) {
        this.mContext = context;
    }

    /**
     * Returns before the list is read, so isBlack answers false for every message until loading
     * ends.
     */
    public void initializeBlackListAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                buildBlackList(mContext);
            }
        }).start();

        registerFileUpdate();
    }

    private void registerFileUpdate() {
        fileUpdateHelper = FileUpdateHelper.getInstance();
        fileUpdateHelper.register(instance);
    }

    private void buildBlackList(Context context) {
        try {
            TedSDKLog.d(TAG, "buildBlackList start");
            InputStream is = NovoFileUtil.openLatestInputFile(context, BLACK_LIST);
            if (is != null) {
                // Cleared only once the newest file has opened, so a missing file keeps the old
                // list; isBlack can see a partly rebuilt list while lines are added.
                mBlackList.clear();
                InputStreamReader isr = new InputStreamReader(is,
                        "utf-8");
                BufferedReader br = new BufferedReader(isr);

                String line;
                while ((line = br.readLine()) != null) {
                    String[] dd = line.split("\t");
                    // A line needs exactly two tab-separated fields: "abc\t106" gives the pair
                    // (abc, 106), while a line with one or three fields is skipped.
                    if (dd.length != 2) {
                        continue;
                    }
                    mBlackList.add(Pair.create(dd[0], dd[1]));
                }
                isr.close();
                is.close();
            }

        } catch (Exception e) {
        }
    }

    /**
     * True at the first pair whose first pattern is found in msg and whose second is found in
     * phone. Any exception, such as an invalid pattern or a null argument, leaves the result
     * false.
     */
    public boolean isBlack(String msg, String phone) {
        boolean isBLACK = false;
        try {
            for (Pair<String, String> nameBlp : mBlackList) {
                boolean matchPhone = matchValue(nameBlp.first, msg);
                boolean matchMsg = matchValue(nameBlp.second, phone);

                if (matchPhone && matchMsg) {
                    isBLACK = true;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBLACK;
    }

    /**
     * find() matches anywhere in the value, so an unanchored pattern matches a substring; the
     * pattern is compiled on each call.
     */
    private boolean matchValue(String token, String value) {
        Pattern pattern = Pattern.compile(token);
        Matcher matcher = pattern.matcher(value);

        return matcher.find();
    }

    @Override
    public List<String> getUpdateFileList() {
        List<String> fileNameList = new ArrayList<>();
        fileNameList.add(BLACK_LIST);
        return fileNameList;
    }

    @Override
    public void onFileDownloadCompleted(List<UpdateFileItem> updateFilesItemList) {
        if (updateFilesItemList == null || updateFilesItemList.size() == 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Download Files: ");
        List<String> updateFilesNameList = new ArrayList<>(updateFilesItemList.size());
        for (UpdateFileItem item : updateFilesItemList) {
            updateFilesNameList.add(item.getFileName());
            stringBuilder.append(item.getFileName()).append("\t");
        }
        TedSDKLog.d(TAG, stringBuilder.toString());

        // Reloads synchronously on the callback's thread, and only when the blacklist is among the
        // downloaded files.
        if (updateFilesNameList.contains(BLACK_LIST)) {
            buildBlackList(mContext);
        }

        //通知上层数据更新
        if (onUpdateListener != null) {
            // Fires for any non-empty download batch, whether or not the blacklist was reloaded.
            onUpdateListener.onDataUpdated();
        }
    }

    public void setOnUpdateListener(SmsParserEngine.OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }
}
