package pinyin;

import android.icu.text.Transliterator;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pinyin table of the CJK block 19968 (U+4E00) to 40869 (U+9FA5), built once from the
 * platform's ICU Han-Latin transliteration. Each char gets a 9-bit index into {@link #pinyins}:
 * the low eight bits in a values array, the ninth bit in a flags array (one bit per char, eight
 * chars per flag byte). Index 0 means the char has no pinyin. Syllables are upper case without
 * tones, and ü is written V (LV, NV).
 */
final class PinyinData {

    static final int FIRST_CHAR = 19968;
    static final int LAST_CHAR = 40869;
    /** Chars per part table (PinyinDataLow, PinyinDataMid, PinyinDataHigh). */
    static final int PART_SIZE = 7000;

    static final byte[] masks = {1, 2, 4, 8, 16, 32, 64, (byte) 0x80};

    static final String[] pinyins;
    private static final byte[] allFlags;
    private static final byte[] allValues;

    static {
        int count = LAST_CHAR - FIRST_CHAR + 1;
        List<String> names = new ArrayList<>();
        names.add("");
        Map<String, Integer> indexes = new HashMap<>();
        short[] entries = new short[count];
        Transliterator transliterator = Transliterator.getInstance("Han-Latin");
        for (int i = 0; i < count; i++) {
            String syllable = normalize(transliterator.transliterate(String.valueOf((char) (FIRST_CHAR + i))));
            if (syllable == null) {
                continue;
            }
            Integer index = indexes.get(syllable);
            if (index == null) {
                index = names.size();
                names.add(syllable);
                indexes.put(syllable, index);
            }
            entries[i] = (short) (int) index;
        }
        pinyins = names.toArray(new String[0]);
        allFlags = new byte[(count + 7) / 8];
        allValues = new byte[count];
        for (int i = 0; i < count; i++) {
            allValues[i] = (byte) (entries[i] & 255);
            if ((entries[i] & 0x100) != 0) {
                allFlags[i / 8] |= masks[i % 8];
            }
        }
    }

    private PinyinData() {
    }

    /** Upper case, tones dropped, ü as V; null when the text is no Latin syllable. */
    private static String normalize(String latin) {
        String text = latin.trim().replaceAll("[üǖǘǚǜÜǕǗǙǛ]", "v");
        text = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
        return text.matches("[A-Z]+") ? text : null;
    }

    /** The values of the part table that starts at the given char offset. */
    static byte[] values(int offset) {
        int length = Math.min(PART_SIZE, allValues.length - offset);
        byte[] part = new byte[length];
        System.arraycopy(allValues, offset, part, 0, length);
        return part;
    }

    /** The flags of the part table that starts at the given char offset (a multiple of 8). */
    static byte[] flags(int offset) {
        int length = (Math.min(PART_SIZE, allValues.length - offset) + 7) / 8;
        byte[] part = new byte[length];
        System.arraycopy(allFlags, offset / 8, part, 0, length);
        return part;
    }
}
