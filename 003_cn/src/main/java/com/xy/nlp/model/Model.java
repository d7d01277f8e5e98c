/*
 * Scores tags for a single position of a Table, to support subclasses that implement tag. Each
 * feature template builds a key from the table at that position, and the static XC may rewrite the
 * key before the lookup in featureFunctionMap. computeScoreList or computeScoreListFloat collects
 * the weight arrays of the features found, and computeScore or computeScoreFloat sums one tag's
 * column across them.
 */
package com.xy.nlp.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class Model implements Serializable
{
	public static final String VERSION = "MODEL.V2";
	
    private static final long serialVersionUID = -2580446557953885973L;
    public Map<String, Integer> tag2id;
    public String[] id2tag;
    public Map<String, FeatureFunction> featureFunctionMap;
    public List<FeatureTemplate> featureTemplateList;
    public double[][] matrix;
    
    public static XChanger XC;

    public static boolean isV1(){
    	// With VERSION fixed at "MODEL.V2", compareTo returns 0, so this returns false.
    	return VERSION.compareTo("MODEL.V2")<0;
    }
    public Model()
    {

    }

    /**
     * Copies references only, so both models share the same maps, arrays and matrix, and a change
     * made through one shows in the other.
     */
    public Model(Model model)
    {

        tag2id = model.tag2id;
        id2tag = model.id2tag;
        featureFunctionMap = model.featureFunctionMap;
        featureTemplateList = model.featureTemplateList;
        matrix = model.matrix;
    }

    protected LinkedList<double[]> computeScoreList(Table table, int current)
    {
        LinkedList<double[]> scoreList = new LinkedList<>();
        for (FeatureTemplate featureTemplate : featureTemplateList)
        {
            String parameter = featureTemplate.generateParameter(table, current);
            // XC is static, so the rewrite applies to every Model instance.
            if (XC != null) parameter = XC.change(parameter);
            FeatureFunction featureFunction = featureFunctionMap.get(parameter);
            // A key with no feature adds nothing, so if no key matches, the list is empty and the
            // score is 0.
            if (featureFunction == null) continue;
            scoreList.add(featureFunction.w);
        }

        return scoreList;
    }

    protected LinkedList<float[]> computeScoreListFloat(Table table, int current)
    {
        LinkedList<float[]> scoreList = new LinkedList<>();
        for (FeatureTemplate featureTemplate : featureTemplateList)
        {
            String parameter = featureTemplate.generateParameter(table, current);
            if (XC != null) parameter = XC.change(parameter);
            FeatureFunction featureFunction = featureFunctionMap.get(parameter);
            if (featureFunction == null) continue;
            scoreList.add(featureFunction.getFw());
        }

        return scoreList;
    }

    protected static double computeScore(LinkedList<double[]> scoreList, int tag)
    {
        double score = 0;
        for (double[] w : scoreList)
        {
            // For example, arrays [1,2] and [3,4] with tag 1 give 2+4=6.
            score += w[tag];
        }

        return score;
    }

    protected static float computeScoreFloat(LinkedList<float[]> scoreList, int tag)
    {
        float score = 0.0f;
        for (float[] w : scoreList)
        {
            score += w[tag];
        }

        return score;
    }

    public abstract void tag(Table table);
    
}
