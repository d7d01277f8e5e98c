package pinyin;

/**
 * Part 1 of the pinyin table: chars from offset 0 of the CJK block (see PinyinData).
 */
final class PinyinDataLow {

    static final byte[] values = PinyinData.values(0);
    static final byte[] flags = PinyinData.flags(0);

    private PinyinDataLow() {
    }
}
