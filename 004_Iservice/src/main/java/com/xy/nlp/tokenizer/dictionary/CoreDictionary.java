/*
 * Loads three text files into maps and count tables and answers frequency and probability lookups
 * on them. load reads the words, then the bigrams, then the transitions, and the formats are
 * described below. Unknown words, bigrams and natures give zero counts or an even share instead of
 * an error, while a missing file or an unparsable number throws.
 */
package com.xy.nlp.tokenizer.dictionary;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The word dictionary with its bigram counts and part-of-speech transition counts.
 * <ul>
 * <li>word file: one word a line, "word nature freq [nature freq ...]", most frequent first;</li>
 * <li>bigram file: "first@second freq";</li>
 * <li>transition file: a header ",n1,n2,..." then one row per nature, "n1,count,count,...",
 * counting how often each column nature follows the row nature.</li>
 * </ul>
 * Blank lines and lines starting with '#' are skipped; fields are split on white space (commas in
 * the transition file).
 */
public class CoreDictionary
{
    /**
     * Natures of a word and how often it was seen with each.
     */
    public static class Attribute
    {
        public final String[] natures;
        public final int[] frequencies;
        /**
         * Sum over all natures, computed once in the constructor.
         */
        public final int totalFrequency;

        /**
         * The arrays are kept as given and read index for index, so they must line up.
         */
        public Attribute(String[] natures, int[] frequencies)
        {
            this.natures = natures;
            this.frequencies = frequencies;
            int total = 0;
            for (int f : frequencies) total += f;
            this.totalFrequency = total;
        }

        /**
         * A linear scan; a nature the word was never seen with gives 0.
         */
        public int getFrequency(String nature)
        {
            for (int i = 0; i < natures.length; i++)
            {
                if (natures[i].equals(nature)) return frequencies[i];
            }
            return 0;
        }
    }

    final Map<String, Attribute> words = new HashMap<String, Attribute>();
    /**
     * Keyed by "first@second" exactly as written in the file.
     */
    final Map<String, Integer> bigrams = new HashMap<String, Integer>();
    /**
     * Nature to its row and column in transitions, in header order.
     */
    final Map<String, Integer> natureIndex = new HashMap<String, Integer>();
    /**
     * Empty until a transition file is read; lookups before that take the even-share branch.
     */
    long[][] transitions = new long[0][0];
    long[] transitionTotals = new long[0];
    /**
     * Sum of the totalFrequency of every word line read.
     */
    long totalFrequency;
    /**
     * Length in chars of the longest word.
     */
    int maxWordLength;

    public static CoreDictionary load(String dicPath, String ngramPath, String trPath) throws IOException
    {
        CoreDictionary dictionary = new CoreDictionary();
        dictionary.loadWords(dicPath);
        dictionary.loadBigrams(ngramPath);
        dictionary.loadTransitions(trPath);
        return dictionary;
    }

    /**
     * Reads UTF-8 whatever the platform default is.
     */
    private static BufferedReader open(String path) throws IOException
    {
        return new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
    }

    /**
     * Expects an already trimmed line.
     */
    private static boolean skip(String line)
    {
        return line.isEmpty() || line.charAt(0) == '#';
    }

    private void loadWords(String path) throws IOException
    {
        try (BufferedReader reader = open(path))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                line = line.trim();
                if (skip(line)) continue;
                String[] fields = line.split("\\s+");
                // Fields after the word come in nature and frequency pairs, and an odd trailing
                // field is dropped; "航班 n 12 v 3" gives count 2.
                int count = (fields.length - 1) / 2;
                String[] natures = new String[Math.max(count, 1)];
                int[] frequencies = new int[natures.length];
                if (count == 0)
                {
                    // a bare word is a noun seen once
                    natures[0] = "n";
                    frequencies[0] = 1;
                }
                for (int i = 0; i < count; i++)
                {
                    natures[i] = fields[1 + 2 * i];
                    // A non-numeric frequency throws NumberFormatException and stops the load.
                    frequencies[i] = Integer.parseInt(fields[2 + 2 * i]);
                }
                Attribute attribute = new Attribute(natures, frequencies);
                // A word on two lines keeps its last attribute, yet both lines count in
                // totalFrequency.
                words.put(fields[0], attribute);
                totalFrequency += attribute.totalFrequency;
                maxWordLength = Math.max(maxWordLength, fields[0].length());
            }
        }
    }

    private void loadBigrams(String path) throws IOException
    {
        try (BufferedReader reader = open(path))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                line = line.trim();
                if (skip(line)) continue;
                String[] fields = line.split("\\s+");
                // Lines without a count, or whose key has no '@', are skipped.
                if (fields.length < 2 || fields[0].indexOf('@') < 0) continue;
                bigrams.put(fields[0], Integer.parseInt(fields[1]));
            }
        }
    }

    private void loadTransitions(String path) throws IOException
    {
        try (BufferedReader reader = open(path))
        {
            String header = reader.readLine();
            // An empty file leaves the transition tables empty.
            if (header == null) return;
            String[] columns = header.trim().split(",");
            // the first header cell is empty
            for (int i = 1; i < columns.length; i++)
            {
                // Header cell i becomes index i - 1; cells are trimmed so spaces around commas do
                // not split a nature in two.
                natureIndex.put(columns[i].trim(), i - 1);
            }
            int size = columns.length - 1;
            transitions = new long[size][size];
            transitionTotals = new long[size];
            String line;
            while ((line = reader.readLine()) != null)
            {
                line = line.trim();
                if (skip(line)) continue;
                String[] fields = line.split(",");
                Integer row = natureIndex.get(fields[0].trim());
                // Rows whose nature is not in the header are ignored.
                if (row == null) continue;
                // Cells beyond the header width are ignored and missing ones stay 0; each row
                // total sums only the counts read.
                for (int i = 1; i < fields.length && i <= size; i++)
                {
                    long count = Long.parseLong(fields[i].trim());
                    transitions[row][i - 1] = count;
                    transitionTotals[row] += count;
                }
            }
        }
    }

    /**
     * Null for a word not in the file.
     */
    public Attribute get(String word)
    {
        return words.get(word);
    }

    public int getFrequency(String word)
    {
        Attribute attribute = words.get(word);
        return attribute == null ? 0 : attribute.totalFrequency;
    }

    public int getBiFrequency(String first, String second)
    {
        Integer frequency = bigrams.get(first + "@" + second);
        return frequency == null ? 0 : frequency;
    }

    public long getTotalFrequency()
    {
        return totalFrequency;
    }

    public int getMaxWordLength()
    {
        return maxWordLength;
    }

    /**
     * Probability that nature "to" follows nature "from", add-one smoothed over the known natures;
     * natures missing from the transition file get an even share.
     */
    public double transitionProbability(String from, String to)
    {
        Integer f = natureIndex.get(from);
        Integer t = natureIndex.get(to);
        int size = natureIndex.size();
        // Unknown natures get 1/size, so 1/30 with 30 known natures, and 1 when none are known.
        if (f == null || t == null || size == 0) return 1.0 / Math.max(size, 1);
        // A count of 9 out of a row total of 100 with 30 natures gives (9 + 1) / (100 + 30), about
        // 0.077.
        return (transitions[f][t] + 1.0) / (transitionTotals[f] + size);
    }
}
