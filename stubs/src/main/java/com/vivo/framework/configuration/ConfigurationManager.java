// Stand-in for com.vivo.framework.configuration.ConfigurationManager: the phone maker's framework library (com.vivo.framework, not served).
// Reads a group of values from a configuration XML file (an element whose "name" is the group, its children
// carrying "name" and "value" attributes) and tells registered observers when a file is reported changed.
package com.vivo.framework.configuration;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import vivo.app.configuration.ConfigurationObserver;
import vivo.app.configuration.ContentValuesList;

public class ConfigurationManager {

    private static final String TAG = "ConfigurationManager";
    private static final ConfigurationManager INSTANCE = new ConfigurationManager();

    private final List<Object[]> observers = new ArrayList<>();

    public static ConfigurationManager getInstance() {
        return INSTANCE;
    }

    /** The values of the group in the file, or null when the file or the group is not there. */
    public ContentValuesList getContentValuesList(String fileName, String group) {
        File file = new File(fileName);
        if (!file.isFile()) {
            return null;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            NodeList all = doc.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element element = (Element) all.item(i);
                if (group.equals(element.getAttribute("name")) && element.hasChildNodes()) {
                    ContentValuesList list = new ContentValuesList(fileName, group);
                    NodeList children = element.getChildNodes();
                    for (int j = 0; j < children.getLength(); j++) {
                        Node child = children.item(j);
                        if (child instanceof Element) {
                            Element item = (Element) child;
                            String value = item.hasAttribute("value") ? item.getAttribute("value") : item.getTextContent();
                            list.putValue(item.getAttribute("name"), value);
                        }
                    }
                    return list;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "read " + fileName + " failed", e);
        }
        return null;
    }

    public synchronized void registerObserver(ContentValuesList list, ConfigurationObserver observer) {
        if (list != null && observer != null) {
            observers.add(new Object[]{list.getFileName(), list.getGroup(), observer});
        }
    }

    public synchronized void unregisterObserver(ConfigurationObserver observer) {
        observers.removeIf(entry -> entry[2] == observer);
    }

    /** Reports that a configuration file changed: the observers of its groups are called. */
    public void notifyConfigChanged(String fileName) {
        List<Object[]> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (Object[] entry : copy) {
            if (entry[0].equals(fileName)) {
                ((ConfigurationObserver) entry[2]).onConfigChange((String) entry[0], (String) entry[1]);
            }
        }
    }
}
