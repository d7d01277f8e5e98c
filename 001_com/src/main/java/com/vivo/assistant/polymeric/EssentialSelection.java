package com.vivo.assistant.polymeric;

import java.util.List;

/**
 * What the user ticked on a trip's essentials card: the items to take.
 */
public class EssentialSelection {
    public List<String> choiceList;
}
