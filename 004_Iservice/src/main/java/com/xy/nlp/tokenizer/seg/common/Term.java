package com.xy.nlp.tokenizer.seg.common;

/**
 * One word of a segmented text: its text, part-of-speech tag and offset in the text.
 */
public class Term
{
    public String word;
    public String nature;
    public int offset;

    public Term(String word, String nature, int offset)
    {
        this.word = word;
        this.nature = nature;
        this.offset = offset;
    }

    public int length()
    {
        return word.length();
    }

    @Override
    public String toString()
    {
        return word + "/" + nature;
    }
}
