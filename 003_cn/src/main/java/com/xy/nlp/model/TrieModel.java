package com.xy.nlp.model;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.KryoSerializable;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.xy.louds.louds.MapTailLOUDSTrie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * A model whose features are kept in a MapTailLOUDSTrie (parameter text to feature id) with a
 * single precision weight row per feature id, instead of a map of FeatureFunction objects. A model
 * still holding featureFunctionMap (the older form) is scored through it as before.
 *
 * The stream form depends on the Kryo: one whose context holds "MODEL.V2" writes and expects a
 * "MODEL.V2" header and float weights; any other writes and reads the V1 form with double
 * weights.
 */
public abstract class TrieModel extends Model implements KryoSerializable
{
    private static final long serialVersionUID = 2311942587516380245L;

    /**
     * Changer applied to the parameters of trie models; Model.XC stays the one of the older map
     * models.
     */
    public static XChanger XC;

    public MapTailLOUDSTrie featureTrie;
    /**
     * Weights of each feature id, one per tag.
     */
    public float[][] weights;

    public TrieModel()
    {
    }

    /**
     * Takes the tags, templates and matrix of model and moves its feature map into a trie, keyed
     * by the parameters as XC rewrites them.
     */
    public TrieModel(Model model)
    {
        super(model);
        if (model.featureFunctionMap != null)
        {
            Map<String, Integer> ids = new HashMap<String, Integer>(model.featureFunctionMap.size());
            weights = new float[model.featureFunctionMap.size()][];
            int id = 0;
            for (Map.Entry<String, FeatureFunction> entry : model.featureFunctionMap.entrySet())
            {
                ids.put(change(entry.getKey()), id);
                weights[id++] = entry.getValue().getFw();
            }
            featureTrie = new MapTailLOUDSTrie(ids);
            featureFunctionMap = null;
        }
    }

    private String change(String parameter)
    {
        return XC != null ? XC.change(parameter) : parameter;
    }

    @Override
    protected LinkedList<double[]> computeScoreList(Table table, int current)
    {
        if (featureTrie == null)
        {
            return super.computeScoreList(table, current);
        }
        LinkedList<double[]> scoreList = new LinkedList<>();
        for (float[] w : computeScoreListFloat(table, current))
        {
            double[] d = new double[w.length];
            for (int i = 0; i < w.length; i++)
            {
                d[i] = w[i];
            }
            scoreList.add(d);
        }
        return scoreList;
    }

    @Override
    protected LinkedList<float[]> computeScoreListFloat(Table table, int current)
    {
        if (featureTrie == null)
        {
            return super.computeScoreListFloat(table, current);
        }
        LinkedList<float[]> scoreList = new LinkedList<>();
        for (FeatureTemplate featureTemplate : featureTemplateList)
        {
            String parameter = change(featureTemplate.generateParameter(table, current));
            int id = featureTrie.get(parameter);
            // templates with no matching feature are skipped, as in Model
            if (id < 0) continue;
            scoreList.add(weights[id]);
        }
        return scoreList;
    }

    /**
     * Index of the largest value.
     */
    protected static int argmax(double[] values)
    {
        int best = 0;
        for (int i = 1; i < values.length; i++)
        {
            if (values[i] > values[best]) best = i;
        }
        return best;
    }

    /**
     * Turns scores into probabilities in place.
     */
    protected static void softmax(double[] scores)
    {
        double max = scores[argmax(scores)];
        double sum = 0;
        for (int i = 0; i < scores.length; i++)
        {
            scores[i] = Math.exp(scores[i] - max);
            sum += scores[i];
        }
        for (int i = 0; i < scores.length; i++)
        {
            scores[i] /= sum;
        }
    }

    private static boolean isV2(Kryo kryo)
    {
        return kryo.getContext().get(VERSION) != null;
    }

    @Override
    public void write(Kryo kryo, Output output)
    {
        boolean v2 = isV2(kryo);
        if (v2) output.writeString(VERSION);
        output.writeInt(id2tag.length, true);
        for (String tag : id2tag) output.writeString(tag);
        output.writeInt(featureTemplateList.size(), true);
        for (FeatureTemplate template : featureTemplateList) output.writeString(template.template);
        output.writeInt(matrix == null ? 0 : matrix.length, true);
        if (matrix != null)
        {
            for (double[] row : matrix)
            {
                output.writeInt(row.length, true);
                output.writeDoubles(row);
            }
        }
        output.writeBoolean(featureTrie != null);
        if (featureTrie != null)
        {
            kryo.writeObject(output, featureTrie);
            output.writeInt(weights.length, true);
            for (float[] w : weights) writeWeights(output, w, v2);
        }
        else
        {
            output.writeInt(featureFunctionMap.size(), true);
            for (Map.Entry<String, FeatureFunction> entry : featureFunctionMap.entrySet())
            {
                output.writeString(entry.getKey());
                writeWeights(output, entry.getValue().getFw(), v2);
            }
        }
    }

    private static void writeWeights(Output output, float[] w, boolean v2)
    {
        output.writeInt(w.length, true);
        if (v2)
        {
            output.writeFloats(w);
        }
        else
        {
            for (float f : w) output.writeDouble(f);
        }
    }

    private static float[] readWeights(Input input, boolean v2)
    {
        int length = input.readInt(true);
        if (v2) return input.readFloats(length);
        float[] w = new float[length];
        for (int i = 0; i < length; i++) w[i] = (float) input.readDouble();
        return w;
    }

    @Override
    public void read(Kryo kryo, Input input)
    {
        boolean v2 = isV2(kryo);
        if (v2 && !VERSION.equals(input.readString()))
        {
            throw new KryoException("not a " + VERSION + " model");
        }
        int tagCount = input.readInt(true);
        id2tag = new String[tagCount];
        tag2id = new HashMap<String, Integer>(tagCount * 2);
        for (int i = 0; i < tagCount; i++)
        {
            id2tag[i] = input.readString();
            tag2id.put(id2tag[i], i);
        }
        int templateCount = input.readInt(true);
        featureTemplateList = new ArrayList<FeatureTemplate>(templateCount);
        for (int i = 0; i < templateCount; i++) featureTemplateList.add(FeatureTemplate.create(input.readString()));
        int rows = input.readInt(true);
        matrix = rows == 0 ? null : new double[rows][];
        for (int i = 0; i < rows; i++) matrix[i] = input.readDoubles(input.readInt(true));
        if (input.readBoolean())
        {
            featureTrie = kryo.readObject(input, MapTailLOUDSTrie.class);
            weights = new float[input.readInt(true)][];
            for (int i = 0; i < weights.length; i++) weights[i] = readWeights(input, v2);
        }
        else
        {
            int size = input.readInt(true);
            featureFunctionMap = new HashMap<String, FeatureFunction>(size * 2);
            for (int i = 0; i < size; i++)
            {
                String key = input.readString();
                FeatureFunction featureFunction = new FeatureFunction(key, tagCount);
                float[] w = readWeights(input, v2);
                for (int t = 0; t < w.length && t < tagCount; t++) featureFunction.w[t] = w[t];
                featureFunctionMap.put(key, featureFunction);
            }
        }
    }
}
