package com.vivo.assistant.settings.appsuggest.pinyinhelper;

import java.util.Set;

/**
 * 字典的一般性操作
 * 
 */
public interface PinyinDict
{

    /**
     * 转为拼音
     * @param keyword
     * @return 该关键词的拼音
     */
    public String[] toPinyin(String keyword);
    /**
     *
     * @return 词库中的所有词语
     */
    public Set<String> words();
}
