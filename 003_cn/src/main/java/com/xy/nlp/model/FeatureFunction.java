package com.xy.nlp.model;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.KryoSerializable;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.Serializable;

/**
 * One feature of a model: its parameter text and one weight per tag.
 *
 * Its stream form starts with a mark, so that a model file of another format, whose class ids
 * point at this class, fails to read instead of yielding a stray feature.
 */
public class FeatureFunction implements Serializable, KryoSerializable
{
    static final String MARK = "FeatureFunction";

    private static final long serialVersionUID = 5271234375734066718L;

    /**
     * The parameter text that FeatureTemplate.generateParameter yields for this feature.
     */
    public char[] o;
    /**
     * Weight of this feature for each tag id.
     */
    public double[] w;
    /**
     * Single precision copy of w, made on first use.
     */
    private transient float[] fw;

    public FeatureFunction()
    {
    }

    public FeatureFunction(char[] o, int tagSize)
    {
        this.o = o;
        this.w = new double[tagSize];
    }

    public FeatureFunction(String o, int tagSize)
    {
        this(o.toCharArray(), tagSize);
    }

    public float[] getFw()
    {
        if (fw == null && w != null)
        {
            float[] f = new float[w.length];
            for (int i = 0; i < w.length; i++)
            {
                f[i] = (float) w[i];
            }
            fw = f;
        }
        return fw;
    }

    public void setFw(float[] fw)
    {
        this.fw = fw;
    }

    @Override
    public void write(Kryo kryo, Output output)
    {
        output.writeString(MARK);
        output.writeString(o == null ? null : new String(o));
        output.writeInt(w == null ? -1 : w.length, true);
        if (w != null) output.writeDoubles(w);
    }

    @Override
    public void read(Kryo kryo, Input input)
    {
        if (!MARK.equals(input.readString()))
        {
            // the class id read belongs to another class in the format that wrote the file
            throw new KryoException("class id unregistered in this model format: not a " + MARK);
        }
        String text = input.readString();
        o = text == null ? null : text.toCharArray();
        int length = input.readInt(true);
        w = length < 0 ? null : input.readDoubles(length);
    }
}
