package pinyin;

/**
 * Part 3 of the pinyin table: chars from offset 14000 of the CJK block (see PinyinData).
 */
final class PinyinDataHigh {

    static final byte[] values = PinyinData.values(14000);
    static final byte[] flags = PinyinData.flags(14000);

    private PinyinDataHigh() {
    }
}
