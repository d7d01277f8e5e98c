package com.xy.nlp.memm;

import com.xy.nlp.model.Model;
import com.xy.nlp.model.Table;

import java.util.LinkedList;

/**
 * Maximum entropy Markov model: at each row the tag probability comes from the row's features
 * plus the transition (matrix[previous][current]) from the previous tag; the best tag sequence is
 * found by Viterbi over the log probabilities.
 */
public class MEMMModel extends Model
{
    private static final long serialVersionUID = 8473212648913520374L;

    public MEMMModel()
    {
    }

    public MEMMModel(Model model)
    {
        super(model);
    }

    /**
     * Probabilities of each tag at row current given each previous tag ([previous][tag]); the
     * first row has one row of probabilities, with no previous tag.
     */
    private double[][] localProbabilities(Table table, int current)
    {
        int tagSize = id2tag.length;
        LinkedList<double[]> scoreList = computeScoreList(table, current);
        double[] base = new double[tagSize];
        for (int t = 0; t < tagSize; t++)
        {
            base[t] = computeScore(scoreList, t);
        }
        int previousCount = current == 0 || matrix == null ? 1 : tagSize;
        double[][] prob = new double[previousCount][tagSize];
        for (int p = 0; p < previousCount; p++)
        {
            double max = Double.NEGATIVE_INFINITY;
            for (int t = 0; t < tagSize; t++)
            {
                prob[p][t] = base[t] + (previousCount > 1 ? matrix[p][t] : 0);
                if (prob[p][t] > max) max = prob[p][t];
            }
            double sum = 0;
            for (int t = 0; t < tagSize; t++)
            {
                prob[p][t] = Math.exp(prob[p][t] - max);
                sum += prob[p][t];
            }
            for (int t = 0; t < tagSize; t++)
            {
                prob[p][t] /= sum;
            }
        }
        return prob;
    }

    @Override
    public void tag(Table table)
    {
        int size = table.size();
        if (size == 0) return;
        int tagSize = id2tag.length;
        double[] pathScore = new double[tagSize];
        int[][] from = new int[size][tagSize];
        double[][] local = localProbabilities(table, 0);
        for (int t = 0; t < tagSize; t++)
        {
            pathScore[t] = Math.log(local[0][t]);
        }
        double[][][] locals = new double[size][][];
        locals[0] = local;
        for (int i = 1; i < size; i++)
        {
            local = localProbabilities(table, i);
            locals[i] = local;
            double[] next = new double[tagSize];
            for (int t = 0; t < tagSize; t++)
            {
                double best = Double.NEGATIVE_INFINITY;
                for (int p = 0; p < tagSize; p++)
                {
                    double s = pathScore[p] + Math.log(local[local.length == 1 ? 0 : p][t]);
                    if (s > best)
                    {
                        best = s;
                        from[i][t] = p;
                    }
                }
                next[t] = best;
            }
            pathScore = next;
        }
        int tag = 0;
        for (int t = 1; t < tagSize; t++)
        {
            if (pathScore[t] > pathScore[tag]) tag = t;
        }
        // walk back, giving each row its tag and the probability of that tag after its predecessor
        for (int i = size - 1; i >= 0; i--)
        {
            int previous = i == 0 ? 0 : from[i][tag];
            double[][] l = locals[i];
            table.setLast(i, id2tag[tag], l[l.length == 1 ? 0 : previous][tag]);
            tag = previous;
        }
    }
}
