package pinyin;

/**
 * Part 2 of the pinyin table: chars from offset 7000 of the CJK block (see PinyinData).
 */
final class PinyinDataMid {

    static final byte[] values = PinyinData.values(7000);
    static final byte[] flags = PinyinData.flags(7000);

    private PinyinDataMid() {
    }
}
