package com.xy.nlp.tokenizer.tokenizer;

import com.xy.nlp.tokenizer.seg.common.Term;

import java.util.List;

public interface ITokenizer
{
    /**
     * Splits text into words, in text order, covering every character.
     */
    List<Term> segment(String text);
}
