package com.xy.nlp.tokenizer.tokenizer;

import com.xy.nlp.tokenizer.seg.EntropySegment;
import com.xy.nlp.tokenizer.seg.common.Term;

import java.util.List;

/**
 * Tokenizer over an EntropySegment; SEGMENT is open so callers can switch tagging on and add
 * anti-words.
 */
public class EntropyTokenizer implements ITokenizer
{
    public final EntropySegment SEGMENT;

    public EntropyTokenizer(EntropySegment segment)
    {
        SEGMENT = segment;
    }

    @Override
    public List<Term> segment(String text)
    {
        return SEGMENT.seg(text);
    }
}
