/*
 * Decodes a table with a linear chain CRF in two ways: tag finds the single best sequence by
 * Viterbi, and posttag picks the best tag per row by forward-backward in log space. Both start
 * from nodeScores, which sums each row's feature weights per tag through inherited lookups, and
 * both use transition to move between tags. Each writes one tag and score per row through
 * table.setLast.
 */
package com.xy.nlp.crf;

import com.xy.nlp.model.Model;
import com.xy.nlp.model.Table;
import com.xy.nlp.model.TrieModel;

import java.util.LinkedList;

/**
 * Linear chain CRF over the rows of a table. A row's score for a tag is the sum of its feature
 * weights for that tag; moving from tag p to tag t adds matrix[p][t].
 */
public class CRFTrieModel extends TrieModel
{
    private static final long serialVersionUID = -1847529125466810341L;

    public CRFTrieModel()
    {
    }

    public CRFTrieModel(Model model)
    {
        super(model);
    }

    /**
     * Feature score of every tag on every row: [row][tag].
     */
    private double[][] nodeScores(Table table)
    {
        int size = table.size();
        int tagSize = id2tag.length;
        double[][] node = new double[size][tagSize];
        for (int i = 0; i < size; i++)
        {
            // The row's features are found once, then scored for every tag.
            LinkedList<float[]> scoreList = computeScoreListFloat(table, i);
            for (int t = 0; t < tagSize; t++)
            {
                node[i][t] = computeScoreFloat(scoreList, t);
            }
        }
        return node;
    }

    private double transition(int from, int to)
    {
        // Without a matrix every transition is 0, so tags then follow the feature scores of each
        // row alone.
        return matrix == null ? 0 : matrix[from][to];
    }

    /**
     * Viterbi decoding: gives each row the tag of the best sequence, and as score the share of
     * that tag at the row given the previous tag of the sequence.
     */
    @Override
    public void tag(Table table)
    {
        int size = table.size();
        // An empty table is left untouched; the arrays below need at least one row.
        if (size == 0) return;
        int tagSize = id2tag.length;
        double[][] node = nodeScores(table);
        double[][] path = new double[size][tagSize];
        int[][] from = new int[size][tagSize];
        // The first row has no previous tag, so its path score is its feature score alone.
        System.arraycopy(node[0], 0, path[0], 0, tagSize);
        for (int i = 1; i < size; i++)
        {
            for (int t = 0; t < tagSize; t++)
            {
                double best = Double.NEGATIVE_INFINITY;
                for (int p = 0; p < tagSize; p++)
                {
                    // Strict greater-than keeps the lowest previous tag among ties.
                    double s = path[i - 1][p] + transition(p, t);
                    if (s > best)
                    {
                        best = s;
                        from[i][t] = p;
                    }
                }
                path[i][t] = best + node[i][t];
            }
        }
        // The best sequence ends in the best-scoring tag of the last row; the loop then walks back
        // through from.
        int tag = argmax(path[size - 1]);
        for (int i = size - 1; i >= 0; i--)
        {
            int previous = i == 0 ? -1 : from[i][tag];
            double[] local = new double[tagSize];
            for (int t = 0; t < tagSize; t++)
            {
                // The score sees only this row and the chosen previous tag, not later rows;
                // feature scores {1, 0} with zero transitions give about 0.731 for tag 0.
                local[t] = node[i][t] + (previous < 0 ? 0 : transition(previous, t));
            }
            softmax(local);
            table.setLast(i, id2tag[tag], local[tag]);
            // At row 0 the loop ends, so the 0 set here is never used.
            tag = previous < 0 ? 0 : previous;
        }
    }

    /**
     * Forward-backward: gives each row the tag of highest marginal probability and that
     * probability as its score.
     */
    public void posttag(Table table)
    {
        int size = table.size();
        if (size == 0) return;
        int tagSize = id2tag.length;
        double[][] node = nodeScores(table);
        double[][] alpha = new double[size][tagSize];
        double[][] beta = new double[size][tagSize];
        // alpha[i][t] is the log of the summed score of all prefixes ending in tag t at row i.
        System.arraycopy(node[0], 0, alpha[0], 0, tagSize);
        double[] terms = new double[tagSize];
        for (int i = 1; i < size; i++)
        {
            for (int t = 0; t < tagSize; t++)
            {
                for (int p = 0; p < tagSize; p++)
                {
                    terms[p] = alpha[i - 1][p] + transition(p, t);
                }
                alpha[i][t] = logSumExp(terms) + node[i][t];
            }
        }
        // beta[i][p] sums over all continuations after row i given tag p there; the last row's
        // beta stays 0, the log of 1.
        for (int i = size - 2; i >= 0; i--)
        {
            for (int p = 0; p < tagSize; p++)
            {
                for (int t = 0; t < tagSize; t++)
                {
                    terms[t] = transition(p, t) + node[i + 1][t] + beta[i + 1][t];
                }
                beta[i][p] = logSumExp(terms);
            }
        }
        // logZ, the log of the summed score of every sequence, turns alpha plus beta into a
        // marginal probability.
        double logZ = logSumExp(alpha[size - 1]);
        for (int i = 0; i < size; i++)
        {
            int best = 0;
            double bestScore = Double.NEGATIVE_INFINITY;
            for (int t = 0; t < tagSize; t++)
            {
                double s = alpha[i][t] + beta[i][t];
                if (s > bestScore)
                {
                    bestScore = s;
                    best = t;
                }
            }
            table.setLast(i, id2tag[best], Math.exp(bestScore - logZ));
        }
    }

    /**
     * Subtracting the maximum keeps the largest term at exp(0) = 1, so big scores cannot overflow;
     * {1000, 1000} gives 1000 + log 2.
     */
    private static double logSumExp(double[] values)
    {
        double max = Double.NEGATIVE_INFINITY;
        for (double v : values)
        {
            if (v > max) max = v;
        }
        // All values at negative infinity give negative infinity rather than the NaN of infinity
        // minus infinity.
        if (max == Double.NEGATIVE_INFINITY) return max;
        double sum = 0;
        for (double v : values)
        {
            sum += Math.exp(v - max);
        }
        return max + Math.log(sum);
    }
}
