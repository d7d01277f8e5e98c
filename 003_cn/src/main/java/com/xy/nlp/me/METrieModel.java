package com.xy.nlp.me;

import com.xy.nlp.model.Model;
import com.xy.nlp.model.Table;
import com.xy.nlp.model.TrieModel;

import java.util.LinkedList;

/**
 * Maximum entropy classifier over a whole table: the features of every row add up to one score
 * per tag, and the class is the tag of highest probability.
 */
public class METrieModel extends TrieModel
{
    private static final long serialVersionUID = -6402342779383522563L;

    public METrieModel()
    {
    }

    public METrieModel(Model model)
    {
        super(model);
    }

    /**
     * Puts the class and its probability on the last row of the table.
     */
    @Override
    public void tag(Table table)
    {
        int size = table.size();
        if (size == 0) return;
        double[] scores = new double[id2tag.length];
        for (int i = 0; i < size; i++)
        {
            LinkedList<float[]> scoreList = computeScoreListFloat(table, i);
            for (int t = 0; t < scores.length; t++)
            {
                scores[t] += computeScoreFloat(scoreList, t);
            }
        }
        softmax(scores);
        int best = argmax(scores);
        table.setLast(size - 1, id2tag[best], scores[best]);
    }
}
