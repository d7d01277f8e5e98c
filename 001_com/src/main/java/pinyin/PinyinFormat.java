package pinyin;

/**
 * The letter case pinyin is written in; PinyinHelper writes upper case.
 */
public enum PinyinFormat {
    UPPER_CASE,
    LOWER_CASE
}
