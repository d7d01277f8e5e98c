/*
 * Turns an SMS body and sender number into a CardBase using a bundled rule parser for the
 * categories airplane, hotel, train, film, meeting and express. Construction unpacks the parser
 * files and builds the Parser, then starts loading the blacklist. getCardBase rejects blacklisted
 * messages, runs recognition, flattens each field's values into one string and packs the result
 * into a card. The shared parse field stays null if setup failed, and getCardBase then returns
 * null.
 */
package com.calrorix.android.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.calrorix.sms.Entity.Recognition;
import cn.calrorix.sms.Main.Parser;
import cn.calrorix.sms.Regex.Values;

import com.calrorix.android.common.update.AssetsVersionCompare;
import com.calrorix.android.common.update.util.ZipUtil;
import com.calrorix.android.contacts.bubble.RawDataItem;
import com.calrorix.android.contacts.common.util.AssetsHelper;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardbaseFactory;
import com.calrorix.android.utils.SignUtils;
import com.calrorix.android.utils.TedSDKLog;
import com.calrorix.sdk.dic.TedParserHelper;
import com.calrorix.sdk.parser.DataManagerConfig;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 快递、车票等短信的本地解析
 */
public class CardBaseStandaloneParser implements CardBaseParserable {
    private static final String TAG = CardBaseStandaloneParser.class.getSimpleName();

    private static CardBaseStandaloneParser instance;

    private Context mContext;

    private TedParserHelper helper;

    private Parser parse;

    private CardStandaloneParserBlackList mCardBlackList;

    public static CardBaseStandaloneParser getInstance(Context context) {
        if (instance == null) {
            synchronized (CardBaseStandaloneParser.class) {
                if (instance == null) {
                    instance = new CardBaseStandaloneParser(context);
                }
            }
        }

        return instance;
    }

    private CardBaseStandaloneParser(Context context) {
        // Prefer the application context so the static singleton does not hold a short-lived
        // context; fall back to the given one if that is null.
        Context appcontext = context.getApplicationContext();
        if (appcontext != null) {
            mContext = appcontext;
        } else {
            mContext = context;
        }

        // The parser is built first; the blacklist loads on its own thread and is empty until that
        // finishes, so early messages are not filtered.
        initParser();
        initBlackList();
    }

    /**
     * Flattens the parser output into field name to text: a field's values are joined with single
     * spaces, so ["A","B"] becomes "A B" once the trailing space is cut, then cleaned by
     * formatDataValue. Fields with no values, or with nothing left after cleaning, are dropped,
     * and the LinkedHashMap keeps the iteration order of result. Null or empty input gives null,
     * which convertDataToCardbase turns into no card.
     */
    private Map<String, String> convertData(Map<String, Values> result) {
        if (result == null || result.size() <= 0) {
            return null;
        }

        Map<String, String> dataDict = new LinkedHashMap<>(result.size());
        for (Map.Entry<String, Values> entry : result.entrySet()) {
            StringBuilder builder = new StringBuilder();

            Values values = entry.getValue();
            if (values == null || values.getValues() == null || values.getValues().size() == 0) {
                continue;
            }

            for (String value : values.getValues()) {
                builder.append(value);
                builder.append(" ");
            }

            String returnValue = builder.toString();
            if (!TextUtils.isEmpty(returnValue)) {
                returnValue = returnValue.substring(0, returnValue.length() - 1);
            }

            returnValue = formatDataValue(returnValue);
            if (!TextUtils.isEmpty(returnValue)) {
                dataDict.put(entry.getKey(), returnValue);
            }
        }
        return dataDict;
    }

    /**
     * 去除返回数据末尾的标点符号和符号
     *
     * @param value 解析结果
     */
    private String formatDataValue(String value) {
        // 只有一个字符且为标点（含括号）时丢弃
        if (value.length() == 1) {
            char ch = value.charAt(0);
            if (SignUtils.isPunctuationContainBracket(ch)) {
                return null;
            }
        } else {
            // Longer values lose trailing punctuation first, then trailing symbols; a single
            // character that is not punctuation is returned unchanged.
            value = SignUtils.ridOfPunctuationInEnd(value);
            value = RawDataItem.ridOfSymbolInEnd(value);
        }

        return value;
    }

    /**
     * recognize is read only when modelResult is non-null. modelResult itself becomes the card's
     * data, so the subtitle entry removed below also disappears from the caller's map.
     */
    private CardBase convertDataToCardbase(Map<String, String> modelResult, Recognition recognize) {
        if (modelResult == null) {
            return null;
        }

        CardBase cardBase = CardbaseFactory.creator(recognize.getCode());

        String subTitle = null;
        Values subTitleVal = recognize.getSubTitle();
        if (subTitleVal != null) {
            subTitle = subTitleVal.getShowText();
        }

        // The subtitle's show text is used as a key into the field data; its value moves from the
        // body to the subtitle map, and is null there if no such field exists.
        if (subTitle != null) {
            Map<String, String> cardSubTitleMap = new HashMap<>(1);
            cardSubTitleMap.put(subTitle, modelResult.get(subTitle));
            modelResult.remove(subTitle);
            cardBase.setSubTitle(cardSubTitleMap);
        }

        String title = recognize.getTitle();
        Map<String, String> cardTitleMap = new HashMap<>(1);
        // The title is carried as a key with an empty value.
        cardTitleMap.put(title, "");
        cardBase.setTitle(cardTitleMap);

        cardBase.addData(modelResult);

        cardBase.setFormattedType(recognize.getCode());
        cardBase.template = recognize.getCategory();
        cardBase.from = "standalone";

        return cardBase;
    }

    /**
     * Returns at once if a parser exists. parser.zip is copied from assets into files/parser when
     * it is missing or when AssetsVersionCompare.isNewVersion(mContext, 4) is true.
     */
    private void initParser() {
        TedSDKLog.d(TAG, "initParser");
        if (parse != null) {
            return;
        }

        File parserDir = new File(mContext.getFilesDir().getAbsolutePath() + "/parser");
        if (!parserDir.exists()) {
            parserDir.mkdirs();
        }

        File zipFile = new File(mContext.getFilesDir().getAbsolutePath() + "/parser/parser.zip");
        if (!zipFile.exists() || AssetsVersionCompare.isNewVersion(mContext, 4)) {
            AssetsHelper.moveAssetsFile(mContext, "parser.zip", mContext.getFilesDir().getAbsolutePath() + "/parser");
        }

        // Extraction runs whenever the zip exists, even if nothing was copied; if no zip exists,
        // parse stays null.
        if (zipFile.exists()) {
            ZipUtil.extract(mContext.getFilesDir().getAbsolutePath() + "/parser/parser.zip", parserDir);
            helper = new TedParserHelper();
            helper.init(mContext);
            if (parse == null) {
                try {
                    // The parser resolves data names through this callback, which looks each up in
                    // TedParserHelper and trims it, so helper is created first.
                    parse = new Parser("airplane,hotel,train,film,meeting,express", mContext.getFilesDir().getAbsolutePath() + "/parser/", new DataManagerConfig() {

                        @Override
                        public String get(String name) {
                            String result = helper.queryParserStation(name);
                            if (result != null) {
                                result = result.trim();
                            }
                            TedSDKLog.d(TAG, "get: " + name + " Value：" + result);
                            return result;
                        }
                    });
                } catch (Exception e) {
                    // A failure leaves parse null, so getCardBase returns null for every message.
                    e.printStackTrace();
                }
            }
        }
    }

    private void initBlackList() {
        mCardBlackList = CardStandaloneParserBlackList.getInstance(mContext);
        mCardBlackList.initializeBlackListAsync();
    }

    /**
     * Returns null when the parser is not built, the blacklist matches, no fields survive
     * conversion, or recognition throws.
     */
    public CardBase getCardBase(String msg, String phone) {
        if (parse == null) {
            return null;
        }

        if (mCardBlackList.isBlack(msg, phone)) {
            return null;
        }

        Recognition recognize;

        // The measured time covers recognize and convertData but not building the card; it is
        // logged and stored on the card.
        long start = System.currentTimeMillis();
        try {
            recognize = parse.recognize(msg, phone);
            Map<String, String> modelResult = convertData(recognize.getResult());
            long end = System.currentTimeMillis();
            TedSDKLog.d(TAG, " CardBaseStandaloneParser Spend: " + (end - start) + " (ms)");
            CardBase cardBase = convertDataToCardbase(modelResult, recognize);
            if (cardBase != null) {
                cardBase.standaloneParseTime = (end - start);
            }

            return cardBase;
        } catch (Exception e) {
            TedSDKLog.d(TAG, Log.getStackTraceString(e));
        }

        return null;
    }

    @Override
    public CardBase parseMessage(String msg, String phone) {
        return getCardBase(msg, phone);
    }

    /**
     * Replaces parse with a fresh Parser for the same categories and folder, built on the engine's
     * safe executor; until that finishes, calls keep using the old parser. Unlike initParser, the
     * callback trims only non-empty results and does not log.
     */
    public void setParserType(String type) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    parse = new Parser("airplane,hotel,train,film,meeting,express", mContext.getFilesDir().getAbsolutePath() + "/parser/", new DataManagerConfig() {
                        @Override
                        public String get(String name) {
                            String result = helper.queryParserStation(name);
                            if (!TextUtils.isEmpty(result)) {
                                result = result.trim();
                            }
                            return result;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The executor is created before it is fetched and closed right after the task is handed
        // over.
        SmsParserEngine.getInstance(mContext).createSafeExecutor();

        SmsParserEngine.getInstance(mContext).getSafeExecutor().asyncExecute(runnable);

        SmsParserEngine.getInstance(mContext).closeSafeExecutor();
    }
}
