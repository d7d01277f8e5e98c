/*
 * Carries the full and chosen essential item lists for one travel key.
 */
package com.vivo.assistant.travelpolymer;

import java.util.List;

public class EssentialBean {
    public List<String> essentialChoiceList;
    public List<String> essentialList;

    public EssentialBean() {
    }
}
