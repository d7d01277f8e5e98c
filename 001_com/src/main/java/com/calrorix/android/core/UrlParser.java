/*
 * Finds links in message text with PATTERN_URL, a pattern decrypted from a stored string at class
 * load. parseMessage and parseMessageUrl scan the same way: each skips matches made only of
 * digits, dots and slashes, and trims one trailing dot. parseMessage wraps each link in a bubble
 * with an open-link action, while parseMessageUrl returns the bare strings. convertUrlToHostUrl
 * reduces links to host names, and removeUrl rewrites matches in the text.
 */
package com.calrorix.android.core;

import android.text.TextUtils;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.utils.SignUtils;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.CommonAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParser implements BubbleParser{
    // 检验URL标准正则
    public static final Pattern PATTERN_URL = Pattern.compile(SecurityUtil.desDecrypt("b6ef42e4e43cbb857944bbe0a3243c88605454197dee20dd17ae01d026f175c90adfdbae444085eb37800e04fcdaa8d7e8fca928612916b2c1ef1ce464348a6f9aa86e66593130648f658cf30271d32b109714283a2535b917a6f64d30a71bfe1369f45ffa1da33ece17d517e8ae1393878669692a8df458cffa1e9a038019c47944bbe0a3243c884c369e7e86842ad329f11b38aabd87c1102b634f5a4195c037800e04fcdaa8d738004870d25f4e8e61d1873af14a94450bb1f59e870e6b4fce17d517e8ae1393cf1a443e4be74a543b3e7e341df3e0bc9543b7b07be6e02945c070658705ea3fde4f205c0fb39cbbd41edf9b9ecec50498a24002012dd6d41c7354c4e03621a88ba2134b7b5b7ea697d068bee045ada3a0e46873d762d243ae2a69615c8cc2ef6775386151c9fda713b4c6f1906d0f2ddf6d35b49aac61f8e5d27181a7be1fe725bf18bf7721ad8c9d5a7eea196f80437944bbe0a3243c8873bf3e0c73b1cd462d152b0e4563407537800e04fcdaa8d738004870d25f4e8edbc45f6af48fd811bc93507260fd0cc0e181fc055172569332a7483ecedbeceb787f821ab33db073c8660e23f2fa235958496983ad1f53238ae9bc81ad4bcbb0c08d3fb78469dc60", DataBus.FILE_MASK));
    private static UrlParser instance;
    /**
     * Skips bare numeric paths: "3/4/5" and "1.2/3" match this and are dropped, while "a.com/x"
     * does not match because it contains letters.
     */
    private static final String EXCLUDE_STRING = "^(?:[\\d\\.]*/){1,10}(?:[\\d\\.]*)$"; // 不匹配时间的格式
    /**
     * Kept encrypted and decrypted with the same mask on every removeUrl call.
     */
    private static final String REGEX_URL = "b6ef42e4e43cbb857944bbe0a3243c88605454197dee20dd17ae01d026f175c90adfdbae444085eb37800e04fcdaa8d7e8fca928612916b2c1ef1ce464348a6f9aa86e66593130648f658cf30271d32b109714283a2535b917a6f64d30a71bfe1369f45ffa1da33ece17d517e8ae1393878669692a8df458cffa1e9a038019c47944bbe0a3243c884c369e7e86842ad329f11b38aabd87c1102b634f5a4195c037800e04fcdaa8d738004870d25f4e8e61d1873af14a94450bb1f59e870e6b4fce17d517e8ae1393cf1a443e4be74a543b3e7e341df3e0bc9543b7b07be6e02945c070658705ea3fde4f205c0fb39cbbd41edf9b9ecec50498a24002012dd6d41c7354c4e03621a88ba2134b7b5b7ea697d068bee045ada3a0e46873d762d243ae2a69615c8cc2ef6775386151c9fda713b4c6f1906d0f2ddf6d35b49aac61f8e5d27181a7be1fe725bf18bf7721ad8c9d5a7eea196f80437944bbe0a3243c8873bf3e0c73b1cd462d152b0e4563407537800e04fcdaa8d738004870d25f4e8edbc45f6af48fd811bc93507260fd0cc0e181fc055172569332a7483ecedbeceb787f821ab33db073c8660e23f2fa235958496983ad1f53238ae9bc81ad4bcbb0c08d3fb78469dc60";

    private UrlParser() {

    }

    public static UrlParser getInstance() {
        if (instance == null) {
            synchronized (UrlParser.class) {
                instance = new UrlParser();
            }
        }

        return instance;
    }

    /**
     * 把出现的url转换为http协议
     * 
     * @param content
     *            短信内容
     * @return 短信内容
     */
    public static String removeUrl(String content) {
        // Null, empty and whitespace-only content is returned unchanged.
        if (content != null && !"".equals(content.trim())) {
            // Every match is replaced with the literal "http". replaceAll compiles the decrypted
            // pattern again on each call.
            return content.replaceAll(SecurityUtil.desDecrypt(REGEX_URL,  DataBus.FILE_MASK), "http");
        }
        return content;
    }

    @Override
    public boolean isReturnIfMatched() {
        return false;
    }
    public List<String> convertUrlToHostUrl(List<String> urlList) {
        // Null or empty input gives null, not an empty list.
        if (urlList == null || urlList.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (String s : urlList) {
            // Empty entries are dropped, so the result can be shorter than the input. Each
            // remaining entry becomes its host name, or stays as it is when SignUtils.getHostName
            // returns nothing.
            if (!TextUtils.isEmpty(s)) {
                String hostName = SignUtils.getHostName(s);
                if (TextUtils.isEmpty(hostName)) {
                    result.add(s);
                } else {
                    result.add(hostName);
                }
            }
        }
        return result;
    }
    @Override
    public List<BubbleEntity> parseMessage(String msg, String key) {
        List<BubbleEntity> bubbleList = new ArrayList<BubbleEntity>();
        if (msg == null) {
            return bubbleList;
        }
        Matcher matcher = PATTERN_URL.matcher(msg);
        while (matcher.find()) {
            String matchGroupString = matcher.group(0);
            // Numeric-only paths matched by EXCLUDE_STRING produce no bubble.
            if (matchGroupString.matches(EXCLUDE_STRING)) {
                continue;
            }
            // Only one trailing dot is removed, so "x.com/a." becomes "x.com/a" and "x.com/a.."
            // becomes "x.com/a.".
            if (matchGroupString.charAt(matchGroupString.length() - 1) == '.') {
                matchGroupString = matchGroupString.substring(0, matchGroupString.length() - 1);
            }
            BubbleEntity bubble = new BubbleEntity();
            // Every link bubble gets the fixed id "-7".
            bubble.setId("-7");
            bubble.setMatchedWords(matchGroupString);
            // The offset comes from the original text. Trimming only touches the end, so the start
            // is still correct.
            bubble.setIndex(matcher.start(0));
            bubble.setShowType(2);
            // One action per bubble, with action code 3, show type 2, button text "打开链接" and the
            // trimmed link as its URL.
            ActionBase act = new CommonAction(bubble);
            act.showType = 2;
            act.buttonText = "打开链接";
            act.action = 3;
            act.url = matchGroupString;
            bubble.addAction(act);
            bubbleList.add(bubble);
        }
        return bubbleList;
    }
    /**
     * Returns the links in order of appearance, filtered and trimmed exactly as in parseMessage. A
     * null message gives an empty list.
     */
    public List<String> parseMessageUrl(String msg) {
        List<String> urlList = new ArrayList<>();
        if (msg == null) {
            return urlList;
        }
        Matcher matcher = PATTERN_URL.matcher(msg);
        while (matcher.find()) {

            String matchGroupString = matcher.group(0);
            if (matchGroupString.matches(EXCLUDE_STRING)) {
                continue;
            }
            if (matchGroupString.charAt(matchGroupString.length() - 1) == '.') {
                matchGroupString = matchGroupString.substring(0, matchGroupString.length() - 1);
            }
            urlList.add(matchGroupString);
        }
        return urlList;
    }

}
