/*
 * Picks the single best structured card for an SMS and suppresses cards blacklisted for the
 * sender. getCardBase normalises spaces and gets candidate template IDs. It keeps up to three
 * templates whose regex matches and chooses the one with the most data entries. It then checks the
 * winner against a blacklist shared by all instances. init loads that blacklist from an encrypted
 * downloaded file and registers a listener that reloads it when a new copy of the file arrives.
 */
package com.calrorix.android.core;

import android.content.Context;
import android.util.Pair;

import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.contacts.bubble.RawDataItem;
import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.NovoFileUtil;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.utils.TedSDKLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseCardbaseParser extends AbstractMessageParser implements CardBaseParserable {

    private static final String TAG = "BaseCardbaseParser";

    private static final String BLACK_LIST = "card_black_list.dat";

    /**
     * A blacklist phone field equal to this matches every phone number.
     */
    private static final String BLACK_LIST_WORDS = "*";

    /**
     * Static, so every parser instance reads and rebuilds the same list; each pair is (phone, card
     * ID).
     */
    private static List<Pair<String, String>> mBlackListMap = new ArrayList<>();

    private SmsParserEngine.OnUpdateListener onUpdateListener;

    /**
     * The regex is compiled on every call, and PatternSyntaxException is not caught here; a match
     * hands the whole SMS to toCardBase.
     */
    public static CardBase checkRawDataItem(RawDataItem template, String sms) {
        CardBase cardBase = null;
        TedSDKLog.d(TAG, "cardbase id: " + template.id + " cardbase regex: " + template.regex);

        Pattern pattern = Pattern.compile(template.regex);
        Matcher matcher = pattern.matcher(sms);
        if (matcher.find()) {
            cardBase = template.toCardBase(sms);
        }

        return cardBase;
    }

    /**
     * Returns the card with the most data entries, keeping the earliest on ties: sizes [2, 5, 5]
     * pick the second. If every card has zero entries, it returns null.
     */
    private CardBase pickCardbase(List<CardBase> cardBaseList) {
        CardBase bestCardBase = null;
        int maxSize = 0;
        for (CardBase cardBase : cardBaseList) {
            int cardBaseSize = cardBase.getAllData().size();
            if (cardBaseSize > maxSize) {
                maxSize = cardBaseSize;
                bestCardBase = cardBase;
            }
        }
        return bestCardBase;
    }

    /**
     * 判断此号码使用的id（卡片）是否存在云端定义的黑名单中，云端定义的黑名单[phone]\t[cardbase]\n
     */
    public boolean isBlackList(String phone, String cardbaseId) {
        for (Pair<String, String> pair : mBlackListMap) {
            if (cardbaseId.equals(pair.second)) {
                // A line "*\t1234" blocks card 1234 for every sender, while "13800000000\t1234"
                // blocks it only for that number.
                if (phone.equals(pair.first) || pair.first.equals(BLACK_LIST_WORDS)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 新建黑名单列表
     */
    public void generateBlackList(Context context) {
        InputStream inputStream = null;
        try {
            TedSDKLog.d(TAG, "generateBlackList start");
            // If no file is available, the previous list stays as it is.
            inputStream = NovoFileUtil.openLatestInputFile(context, BLACK_LIST);
            if (inputStream != null) {
                // The list is cleared before decryption, so a failure later in this block leaves
                // only the lines read so far.
                mBlackListMap.clear();
                // 先将云端下载的密文文件解密到缓存目录，再读取
                String cacheFile = context.getCacheDir().getAbsolutePath() + "/" + BLACK_LIST;
                File vacf = new File(cacheFile);
                OutputStream outputStream = new FileOutputStream(vacf);
                // The decrypted plain text exists only in the cache directory, and the file is
                // deleted after parsing on the normal path.
                SecurityUtil.decryptFile(inputStream, outputStream, DataBus.FILE_MASK);
                outputStream.close();
                inputStream.close();

                FileInputStream fileInputStream = new FileInputStream(cacheFile);
                inputStream = fileInputStream;
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "utf-8");
                BufferedReader br = new BufferedReader(inputStreamReader);
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines must be "phone<TAB>cardId"; since split drops trailing empty fields,
                    // "123\t" gives one field and is skipped.
                    String[] strs = line.split("\t");
                    if (strs.length != 2) {
                        continue;
                    }
                    mBlackListMap.add(Pair.create(strs[0], strs[1]));
                }
                inputStreamReader.close();
                vacf.delete();
            }
        } catch (Exception e) {
        } finally {
            // inputStream was reassigned to the cache-file stream, so this closes whichever stream
            // was open last.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    TedSDKLog.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * get standard cardBase using regex
     */
    public CardBase getCardBase(String phoneNumber, String sms) {
        long startTime = System.currentTimeMillis();
        long endTime;
        // Space normalisation happens before ID lookup and regex matching, so templates see the
        // normalised text.
        sms = Utils.replaceSmsSpace(sms);
        CardBase bestCardbase = null;
        CardBase cardBaseResult;
        List<String> ids = getAllCandidateIds(phoneNumber, sms);
        if (ids != null && ids.size() > 0) {

            StringBuilder builder = new StringBuilder();
            String[] idsArray = new String[ids.size()];
            idsArray = ids.toArray(idsArray);
            builder.append("ids: ");
            for (int i = 0; i < idsArray.length; ++i) {
                builder.append(idsArray[i]).append(" ");
            }
            TedSDKLog.d(TAG, builder.toString());

            List<RawDataItem> rawDataItems = dbHelper.getMatchedRawData(ids);
            if (rawDataItems != null && rawDataItems.size() > 0) {
                List<CardBase> cardBaseList = new ArrayList<>();
                for (RawDataItem rawData : rawDataItems) {
                    // standParseTime on each match is the time from the start of this call to that
                    // match.
                    bestCardbase = checkRawDataItem(rawData, sms);
                    if (bestCardbase != null) {
                        bestCardbase.from = "standard";
                        endTime = System.currentTimeMillis();
                        bestCardbase.standParseTime = endTime - startTime;
                        cardBaseList.add(bestCardbase);

                        // Stops after three matching templates; pickCardbase then chooses among
                        // them.
                        if (cardBaseList.size() >= 3) {
                            break;
                        }
                    }
                }

                if (cardBaseList.size() > 0) {
                    bestCardbase = pickCardbase(cardBaseList);
                }

                // The blacklist check uses the chosen card's matched ID; a blacklisted card makes
                // the whole result null.
                if (bestCardbase != null && isBlackList(phoneNumber, String.valueOf(bestCardbase.getMatchedId()))) {
                    return null;
                } else {
                    cardBaseResult = bestCardbase;
                }
            } else {
                cardBaseResult = bestCardbase;
            }
        } else {
            cardBaseResult = bestCardbase;
        }
        return cardBaseResult;
    }

    @Override
    public void init(Context context) {
        // Order matters: the existing file is loaded before the listener is registered, and later
        // downloads trigger a reload.
        super.init(context);
        // 解析黑名单文件
        generateBlackList(context);

        // 检测是否有黑名单文件的业务数据更新
        new UpdateBlackListFile().register();
    }

    @Override
    public CardBase parseMessage(String phoneNumber, String sms) {
        return getCardBase(phoneNumber, sms);
    }

    /**
     * 监听黑名单文件的下载完成
     */
    public class UpdateBlackListFile implements FileUpdateHelper.OnFileUpdateListener {

        /**
         * The constructor is private, so only the enclosing parser creates and registers this
         * listener.
         */
        private UpdateBlackListFile() {
        }

        public void register() {
            FileUpdateHelper.getInstance().register(this);
        }

        @Override
        public void onFileDownloadCompleted(List<UpdateFileItem> list) {
            // An empty or null download list triggers neither a reload nor a notification.
            if (list != null && list.size() != 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Download Files: ");
                List<String> modelFileList = new ArrayList<>(list.size());
                for (UpdateFileItem item : list) {
                    modelFileList.add(item.getFileName());
                    stringBuilder.append(item.getFileName()).append("\t");
                }

                TedSDKLog.d(TAG, stringBuilder.toString());
                // The blacklist is rebuilt only when its own file is in the batch, but
                // onUpdateListener, when set, is told about any non-empty batch.
                if (modelFileList.contains(BLACK_LIST)) {
                    generateBlackList(context);
                }

                if (onUpdateListener != null) {
                    onUpdateListener.onDataUpdated();
                }
            }
        }

        @Override
        public List<String> getUpdateFileList() {
            // Declares the blacklist file as the only file this listener asks FileUpdateHelper
            // for.
            List<String> resultList = new ArrayList<>(1);
            resultList.add(BLACK_LIST);
            return resultList;
        }
    }
}
