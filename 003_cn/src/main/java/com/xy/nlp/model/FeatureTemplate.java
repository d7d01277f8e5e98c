package com.xy.nlp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A feature template in the CRF++ form, e.g. "U05:%x[-1,0]/%x[0,1]": each %x[row,col] takes the
 * cell at that row offset from the current row and that column of the table.
 */
public class FeatureTemplate implements Serializable
{
    private static final long serialVersionUID = -3178425049498227412L;

    static final Pattern PAT_MACRO = Pattern.compile("%x\\[(-?\\d+),(-?\\d+)\\]");

    public String template;
    /**
     * {row offset, column} of each macro, in order.
     */
    public List<int[]> offsetList;
    /**
     * The literal text before each macro, then the text after the last one, so it holds one entry
     * more than offsetList.
     */
    public List<String> delimiterList;

    public FeatureTemplate()
    {
    }

    public static FeatureTemplate create(String template)
    {
        FeatureTemplate featureTemplate = new FeatureTemplate();
        featureTemplate.template = template;
        featureTemplate.offsetList = new ArrayList<int[]>(3);
        featureTemplate.delimiterList = new ArrayList<String>(4);
        Matcher matcher = PAT_MACRO.matcher(template);
        int start = 0;
        while (matcher.find())
        {
            featureTemplate.delimiterList.add(template.substring(start, matcher.start()));
            featureTemplate.offsetList.add(new int[]{Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))});
            start = matcher.end();
        }
        featureTemplate.delimiterList.add(template.substring(start));
        return featureTemplate;
    }

    public String generateParameter(Table table, int current)
    {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (int[] offset : offsetList)
        {
            sb.append(delimiterList.get(i++));
            sb.append(table.get(current + offset[0], offset[1]));
        }
        if (i < delimiterList.size())
        {
            sb.append(delimiterList.get(i));
        }
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return template;
    }
}
