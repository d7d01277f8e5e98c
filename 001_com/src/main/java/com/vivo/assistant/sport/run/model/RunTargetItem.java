package com.vivo.assistant.sport.run.model;

/**
 * One entry of a target wheel: the target value as text and the label shown beside it
 * (defaultText as built, displayText as currently shown).
 */
public class RunTargetItem {
    public String value;
    public String defaultText;
    public String displayText;
}
