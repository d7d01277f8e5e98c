/*
 * Segments a text by building a lattice of candidate words over its atoms, keeping for each
 * candidate the cheapest path that reaches it, and reading back the cheapest path that ends at the
 * last boundary. seg drives the run: atomize fixes the boundaries every candidate must fall on,
 * and cost scores each step between adjacent words. The chosen words are then tagged either
 * together by tagNatures, a second Viterbi over their dictionary natures, or one at a time by
 * mostFrequentNature. The dictionary is shared, and the tagging switch and anti-word set may
 * change between calls.
 */
package com.xy.nlp.tokenizer.seg;

import com.xy.nlp.tokenizer.dictionary.CoreDictionary;
import com.xy.nlp.tokenizer.seg.common.Term;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dictionary segmenter that picks the split of least information cost: the text is cut into
 * atoms (a run of digits, a run of Latin letters, or one other character), every dictionary word
 * made of whole atoms is a candidate, and the path through the candidates minimises the sum of
 * -log P(word | previous word), mixing the bigram and the word frequency. Tagging then picks the
 * most likely part-of-speech sequence, or each word's most frequent nature when tagging is off.
 */
public class EntropySegment
{
    /**
     * Pseudo-word for the start of the text; cost gives it frequency 0, so a first word's bigram
     * term is its raw bigram count after <s>.
     */
    static final String BEGIN = "<s>";
    /**
     * Weight of the bigram probability against the word frequency.
     */
    static final double BIGRAM_WEIGHT = 0.1;

    private final CoreDictionary dictionary;
    /**
     * Read once per seg call, so a call tags wholly one way even if the switch flips meanwhile.
     */
    private volatile boolean posTagging;
    /**
     * Strings that must never come out as one word, even when the dictionary has them.
     */
    private final Set<String> antiWords = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public EntropySegment(CoreDictionary dictionary)
    {
        this.dictionary = dictionary;
    }

    public EntropySegment enablePartOfSpeechTagging(boolean enable)
    {
        posTagging = enable;
        return this;
    }

    public EntropySegment addAntiWord(String word)
    {
        antiWords.add(word);
        return this;
    }

    /** One candidate word of the lattice, spanning atoms [from, to). */
    private static class Vertex
    {
        final int from, to;
        final String word;
        /**
         * Set only on single-atom vertices; multi-atom ones are dictionary words and take their
         * nature from the dictionary.
         */
        final String atomNature;
        /**
         * Starts at infinity so the first predecessor with a finite total becomes previous;
         * previous stays null on the begin vertex.
         */
        double cost = Double.POSITIVE_INFINITY;
        Vertex previous;

        Vertex(int from, int to, String word, String atomNature)
        {
            this.from = from;
            this.to = to;
            this.word = word;
            this.atomNature = atomNature;
        }
    }

    public List<Term> seg(String text)
    {
        List<Term> terms = new ArrayList<Term>();
        if (text == null || text.isEmpty()) return terms;

        // atoms: start offsets, plus the text length at the end
        List<Integer> bounds = new ArrayList<Integer>();
        List<String> atomNatures = new ArrayList<String>();
        // Afterwards bounds holds atomCount + 1 offsets, atom i spanning bounds[i] to bounds[i+1];
        // e.g. "CA1234，" gives bounds 0, 2, 6, 7.
        atomize(text, bounds, atomNatures);
        int atomCount = atomNatures.size();

        // candidates ending at each atom boundary
        List<List<Vertex>> endingAt = new ArrayList<List<Vertex>>(atomCount + 1);
        for (int i = 0; i <= atomCount; i++) endingAt.add(new ArrayList<Vertex>());
        int maxLength = dictionary.getMaxWordLength();
        // The begin vertex sits at boundary 0 with cost 0, so a path's cost is the sum of its step
        // costs from <s>.
        Vertex begin = new Vertex(0, 0, BEGIN, null);
        begin.cost = 0;
        endingAt.get(0).add(begin);
        // Every vertex ending at boundary from was made while handling an earlier start, so
        // previous is complete before it is read, and never empty, since the single atom ending at
        // from always exists.
        for (int from = 0; from < atomCount; from++)
        {
            List<Vertex> previous = endingAt.get(from);
            int start = bounds.get(from);
            for (int to = from + 1; to <= atomCount; to++)
            {
                int end = bounds.get(to);
                // Spans only grow with to, so once one exceeds the longest dictionary word all
                // later ones do and the loop stops; a single atom is exempt, so a 20-digit number
                // still forms a candidate.
                if (to > from + 1 && end - start > maxLength) break;
                String word = text.substring(start, end);
                // one atom is always a candidate, longer spans only as dictionary words
                if (to > from + 1 && (dictionary.get(word) == null || antiWords.contains(word))) continue;
                Vertex vertex = new Vertex(from, to, word, to == from + 1 ? atomNatures.get(from) : null);
                for (Vertex p : previous)
                {
                    // A vertex keeps only its cheapest predecessor, so it carries the best cost of
                    // any path ending in its word at this span.
                    double cost = p.cost + cost(p.word, word);
                    if (cost < vertex.cost)
                    {
                        vertex.cost = cost;
                        vertex.previous = p;
                    }
                }
                endingAt.get(to).add(vertex);
            }
        }

        // Non-empty text has at least one atom, so the last boundary holds a vertex and best is
        // set; on equal cost the vertex added first, the one starting earliest, wins.
        Vertex best = null;
        for (Vertex v : endingAt.get(atomCount))
        {
            if (best == null || v.cost < best.cost) best = v;
        }
        List<Vertex> path = new ArrayList<Vertex>();
        // Following previous links gives the words last to first and stops before the begin
        // vertex; the reverse restores text order.
        for (Vertex v = best; v != null && v != begin; v = v.previous) path.add(v);
        Collections.reverse(path);

        String[] natures = posTagging ? tagNatures(path) : null;
        for (int i = 0; i < path.size(); i++)
        {
            Vertex v = path.get(i);
            // Untagged, each word takes the nature with its largest dictionary count, regardless
            // of its neighbours.
            String nature = natures != null ? natures[i] : mostFrequentNature(v);
            // Offsets come from the atom bounds, so term.word equals text.substring(offset, offset
            // + length).
            terms.add(new Term(v.word, nature, bounds.get(v.from)));
        }
        return terms;
    }

    /**
     * -log of the chance that word follows previous.
     */
    private double cost(String previous, String word)
    {
        long total = dictionary.getTotalFrequency();
        // Both estimates are add-one smoothed. Example: frequency 9 and total 99 give unigram
        // 10/100 = 0.1; a previous word of frequency 19 seen 5 times before this word gives bigram
        // 5/20 = 0.25; the mix is 0.9 * 0.1 + 0.1 * 0.25 = 0.115, cost -ln 0.115 ≈ 2.16.
        double unigram = (dictionary.getFrequency(word) + 1.0) / (total + 1.0);
        int previousFrequency = BEGIN.equals(previous) ? 0 : dictionary.getFrequency(previous);
        double bigram = dictionary.getBiFrequency(previous, word) / (previousFrequency + 1.0);
        // A likelier step costs less, and costs add along a path, so a few frequent words can beat
        // many single atoms.
        return -Math.log((1 - BIGRAM_WEIGHT) * unigram + BIGRAM_WEIGHT * bigram);
    }

    private static boolean isDigit(char c)
    {
        return c >= '0' && c <= '9';
    }

    private static boolean isLatin(char c)
    {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    private static void atomize(String text, List<Integer> bounds, List<String> natures)
    {
        int length = text.length();
        int i = 0;
        while (i < length)
        {
            // Each turn records one atom's start and nature, so bounds and natures grow in step;
            // the text length is appended after the loop.
            bounds.add(i);
            char c = text.charAt(i);
            int j = i + 1;
            // "1,000.5" is one m atom because its comma and point each precede a digit; "18:30"
            // splits into 18, :, 30, and a trailing "5." leaves the point as its own atom.
            if (isDigit(c))
            {
                // a point or comma between digits stays in the number
                while (j < length && (isDigit(text.charAt(j))
                        || ((text.charAt(j) == '.' || text.charAt(j) == ',') && j + 1 < length && isDigit(text.charAt(j + 1)))))
                {
                    j++;
                }
                natures.add("m");
            }
            else if (isLatin(c))
            {
                while (j < length && isLatin(text.charAt(j))) j++;
                // Only ASCII letters count, so accented or full-width letters go to the x branch
                // one char at a time.
                natures.add("nx");
            }
            else if (Character.isWhitespace(c) || isPunctuation(c))
            {
                // Whitespace and punctuation are never merged: each such char is its own w atom,
                // as each other char is its own x atom.
                natures.add("w");
            }
            else
            {
                natures.add("x");
            }
            i = j;
        }
        bounds.add(length);
    }

    private static boolean isPunctuation(char c)
    {
        // Symbol categories count too, so signs such as + or $ get nature w.
        switch (Character.getType(c))
        {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
            case Character.MATH_SYMBOL:
            case Character.CURRENCY_SYMBOL:
            case Character.MODIFIER_SYMBOL:
            case Character.OTHER_SYMBOL:
                return true;
            default:
                return false;
        }
    }

    private String mostFrequentNature(Vertex v)
    {
        CoreDictionary.Attribute attribute = dictionary.get(v.word);
        // Only single atoms can be missing from the dictionary, since longer spans are built from
        // dictionary words alone, so the fallback nature is set.
        if (attribute == null) return v.atomNature;
        int best = 0;
        // Ties keep the earliest nature, since only a strictly larger count replaces best.
        for (int i = 1; i < attribute.natures.length; i++)
        {
            if (attribute.frequencies[i] > attribute.frequencies[best]) best = i;
        }
        return attribute.natures[best];
    }

    /**
     * Viterbi over the natures each word can take: emission P(nature | word) from the dictionary
     * counts, transition P(nature | previous nature) from the transition counts.
     */
    private String[] tagNatures(List<Vertex> path)
    {
        int size = path.size();
        String[][] candidates = new String[size][];
        double[][] emission = new double[size][];
        for (int i = 0; i < size; i++)
        {
            Vertex v = path.get(i);
            CoreDictionary.Attribute attribute = dictionary.get(v.word);
            // A word not in the dictionary has one candidate, its atom nature, with emission cost
            // 0, so transitions alone score it.
            if (attribute == null)
            {
                candidates[i] = new String[]{v.atomNature};
                emission[i] = new double[]{0};
            }
            else
            {
                candidates[i] = attribute.natures;
                emission[i] = new double[attribute.natures.length];
                for (int k = 0; k < attribute.natures.length; k++)
                {
                    // Add-one smoothing over the word's natures: counts 3 and 1 with
                    // totalFrequency 4 give -ln(4/6) ≈ 0.41 and -ln(2/6) ≈ 1.10.
                    emission[i][k] = -Math.log((attribute.frequencies[k] + 1.0) / (attribute.totalFrequency + attribute.natures.length));
                }
            }
        }
        String[] natures = new String[size];
        // An empty path returns before emission[0] would be read.
        if (size == 0) return natures;
        // The first word has no incoming transition, so its costs are its emissions alone.
        double[] cost = emission[0].clone();
        int[][] from = new int[size][];
        for (int i = 1; i < size; i++)
        {
            double[] next = new double[candidates[i].length];
            from[i] = new int[candidates[i].length];
            for (int k = 0; k < candidates[i].length; k++)
            {
                double best = Double.POSITIVE_INFINITY;
                for (int p = 0; p < candidates[i - 1].length; p++)
                {
                    // A transition probability of 0 makes this step infinite; if every p is, best
                    // stays infinite and from[i][k] keeps its default 0.
                    double c = cost[p] - Math.log(dictionary.transitionProbability(candidates[i - 1][p], candidates[i][k]));
                    if (c < best)
                    {
                        best = c;
                        from[i][k] = p;
                    }
                }
                // next[k] is the cheapest cost of tagging words 0..i with nature k at word i.
                next[k] = best + emission[i][k];
            }
            cost = next;
        }
        // The cheapest final nature is taken, ties to the lowest index, then from links are
        // followed back; from[0] is never built, hence the i > 0 guard.
        int k = 0;
        for (int i = 1; i < cost.length; i++)
        {
            if (cost[i] < cost[k]) k = i;
        }
        for (int i = size - 1; i >= 0; i--)
        {
            natures[i] = candidates[i][k];
            if (i > 0) k = from[i][k];
        }
        return natures;
    }
}
