/*
 * Serializable text for one language: the language, a title and a description.
 */
package com.vivo.assistant.entity;

import java.io.Serializable;

public class ResearchLanguageInfo implements Serializable {
    public String description;
    public String language;
    public String title;
}
