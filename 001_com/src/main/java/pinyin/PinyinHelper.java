/*
 * Maps a single character to its pinyin string through packed lookup tables split into three
 * ranges. A string-level helper delegates to PinyinJoiner.
 */
package pinyin;

import com.vivo.assistant.settings.appsuggest.pinyinhelper.PinyinDict;

import java.util.List;

public final class PinyinHelper {
    public static List<PinyinDict> dictionary;

    // The low eight bits come from values, the ninth bit from the packed flag bits.
    public static short readEntry(byte[] flags, byte[] values, int index) {
        // Each flag byte holds the ninth bit for eight consecutive entries. For example, index 19
        // checks the mask at position 3 of PinyinData.masks against flag byte 2.
        int flagIndex = index / 8;
        int flagFlagSet = index % 8;
        short result = (short) (values[index] & 255);
        if ((flags[flagIndex] & PinyinData.masks[flagFlagSet]) != 0) {
            result = (short) (result | 0x100);
        }
        return result;
    }

    public static int getPinyinIndex(char ch) {
        // The offset from 19968 picks a table. Offsets 0 to 6999 use the low table, 7000 to 13999
        // use the middle table rebased by 7000, and all others use the high table rebased by
        // 14000, so offset 7005 reads middle entry 5.
        int index = ch - 19968;
        if (index >= 0 && index < 7000) {
            return readEntry(PinyinDataLow.flags, PinyinDataLow.values, index);
        }
        if (7000 <= index && index < 14000) {
            return readEntry(PinyinDataMid.flags, PinyinDataMid.values, index - 7000);
        }
        return readEntry(PinyinDataHigh.flags, PinyinDataHigh.values, index - 14000);
    }

    public static boolean isChinese(char ch) {
        return (19968 <= ch && ch <= 40869 && getPinyinIndex(ch) > 0) || 12295 == ch;
    }

    public static String toPinyin(char ch) {
        if (!isChinese(ch)) {
            return String.valueOf(ch);
        }
        if (ch == 12295) {
            return "LING";
        }
        return PinyinData.pinyins[getPinyinIndex(ch)];
    }

    public static String toPinyinWithSeparator(String source, String separator) {
        return PinyinJoiner.spellWithSeparator(source, null, dictionary, separator, null);
    }
}
