/*
 * Card data holding a travel key and two string lists, both of which start empty rather than null.
 */
package com.vivo.assistant.travelpolymer.model;

import java.util.ArrayList;
import java.util.List;

public class EssentialCardInfo extends PolymericInfoBean {
    public String travelKey;
    public List<String> mList = new ArrayList<>();
    public List<String> mSelectList = new ArrayList<>();
}
