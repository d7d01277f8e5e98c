/*
 * Singleton that loads an address file into a SmsStandardParserAc and repeatedly pulls matches out
 * of text. init must run before parseAddress, because parseAddress uses the ac it creates.
 */
package com.calrorix.android.core;

import com.calrorix.android.ac.SmsStandardParserAc;

import java.util.ArrayList;
import java.util.List;

public class AddressFromProvince {
    private static AddressFromProvince instance = null;
    private SmsStandardParserAc ac;

    private AddressFromProvince() {

    }

    public static AddressFromProvince getInstance() {
        if (instance == null) {
            synchronized (AddressFromProvince.class) {
                if (instance == null) {
                    instance = new AddressFromProvince();
                }
            }
        }
        return instance;
    }

    public void init(String addressAcFile) {
        ac = new SmsStandardParserAc();
        ac.load(addressAcFile);
    }

    /**
     * Text with none of 市, 区 or 县 returns an empty list at once. Otherwise each round keeps the
     * first match, removes every occurrence of it from the text, and parses again, stopping when
     * nothing matches. For text holding two place names, the list gets them in the order they were
     * found.
     */
    public List<String> parseAddress(String text) {
        List<String> addressList = new ArrayList<>();
        if (!text.contains("市") && !text.contains("区") && !text.contains("县")) {
            return addressList;
        }

        List<String> resultList = new ArrayList<>();
        do {
            resultList.clear();
            ac.parseText(text, resultList, null);
            if (resultList.size() == 0) {
                break;
            }
            String trimmedContent = text.replace(resultList.get(0), "");
            text = trimmedContent;
            addressList.add(resultList.get(0));

        } while (true);


        return addressList;
    }
}
