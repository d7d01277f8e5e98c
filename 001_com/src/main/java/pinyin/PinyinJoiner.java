/*
 * Spells a string as per-character pinyin joined by a separator, and supplies a comparator for
 * ordering keyword intervals.
 */
package pinyin;

import app.search.hit.KeywordInterval;
import app.search.hit.PinyinMatcher;

import com.vivo.assistant.settings.appsuggest.pinyinhelper.PinyinDict;

import java.util.Comparator;
import java.util.List;

public final class PinyinJoiner {

    public static final StartComparator START_COMPARATOR = new StartComparator();

    /**
     * Each character goes through PinyinHelper.toPinyin, so non-Chinese characters pass through
     * unchanged. The separator goes only between characters: "ab" with "-" gives "a-b". Null or
     * empty input is returned as is.
     */
    public static String spellWithSeparator(String source, PinyinMatcher keywordInGB, List<PinyinDict> pinyinDict, String separator, PinyinFormat pinyinFormat) {
        String str = source;
        if (source != null && source.length() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < source.length(); i++) {
                stringBuffer.append(PinyinHelper.toPinyin(source.charAt(i)));
                if (i != source.length() - 1) {
                    stringBuffer.append(separator);
                }
            }
            str = stringBuffer.toString();
        }
        return str;
    }

    /**
     * Sorts intervals by ascending start. At equal starts the larger size comes first, so (start
     * 2, size 5) precedes (start 2, size 3).
     */
    public static final class StartComparator implements Comparator<KeywordInterval> {

        @Override
        public int compare(KeywordInterval interval, KeywordInterval other) {
            if (interval.getStart() == other.getStart()) {
                if (interval.size() < other.size()) {
                    return 1;
                }
                return interval.size() == other.size() ? 0 : -1;
            } else if (interval.getStart() < other.getStart()) {
                return -1;
            } else {
                return interval.getStart() == other.getStart() ? 0 : 1;
            }
        }
    }
}
