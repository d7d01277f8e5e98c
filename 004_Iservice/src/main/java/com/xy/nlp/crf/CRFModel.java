package com.xy.nlp.crf;

import com.xy.nlp.model.Model;

/**
 * CRF model of the older form, whose features stay in featureFunctionMap (and are rewritten by
 * Model.XC); it tags as CRFTrieModel does.
 */
public class CRFModel extends CRFTrieModel
{
    private static final long serialVersionUID = 6735215296307313455L;

    public CRFModel()
    {
    }

    /**
     * Shares the tags, templates, matrix and feature map of model.
     */
    public CRFModel(Model model)
    {
        tag2id = model.tag2id;
        id2tag = model.id2tag;
        featureFunctionMap = model.featureFunctionMap;
        featureTemplateList = model.featureTemplateList;
        matrix = model.matrix;
    }
}
