/*
 * Turns scan rule XML into rule beans in two passes. parse walks the document with an
 * XmlPullParser. It starts a RawRule at each rule start tag, stores the attributes of every other
 * element inside it by element name, and adds the rule at its end tag. Each public parse method
 * then copies the rule attributes into a new bean and builds one item for each known child name.
 * BLE and Wi-Fi items go through fillBase; QR code items repeat the same steps inline. Missing
 * rule values become "" and missing numbers become -1, and a missing child leaves that item null.
 */
package com.vivo.iot.sdk.utils;

import android.text.TextUtils;
import android.util.Xml;

import com.vivo.iot.sdk.devicescan.QrcodeScanRule;
import com.vivo.iot.sdk.devicescan.bean.BaseItem;
import com.vivo.iot.sdk.devicescan.bean.BleItem;
import com.vivo.iot.sdk.devicescan.bean.BleScanRuleBean;
import com.vivo.iot.sdk.devicescan.bean.UPnPScanRuleBean;
import com.vivo.iot.sdk.devicescan.bean.WifiItem;
import com.vivo.iot.sdk.devicescan.bean.WifiScanRuleBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vivo.util.VLog;

/**
 * Reads the scan rule files (ble, wifi, upnp, qrcode). Each file holds "rule" elements whose
 * attributes are the rule's own values (vendorCode, mainRegex ...) and whose child elements
 * (type, subtype, sn, mode, ads) locate one field each with attributes named like the item's
 * properties (tranfor, position, len ...). A file that cannot be read gives the rules read so far.
 */
public final class ScanRuleXmlParser {
    private static final String TAG = "ScanRuleXmlParser";
    /**
     * Compared case-sensitively with each element name to find rule boundaries.
     */
    private static final String RULE = "rule";

    private ScanRuleXmlParser() {
    }

    /** One rule element with its item children, as read from the file. */
    private static final class RawRule {
        /**
         * Attributes of the rule element itself.
         */
        final Map<String, String> values = new HashMap<>();
        /**
         * Maps each child element name to its attributes. A repeated name replaces the earlier
         * entry, so only the last type, sn or other child is kept.
         */
        final Map<String, Map<String, String>> items = new HashMap<>();

        String get(String name) {
            String v = values.get(name);
            // Turns an absent attribute into "", so rule beans get an empty string rather than
            // null for vendorCode, mainRegex and the like.
            return v == null ? "" : v;
        }
    }

    private static Map<String, String> attributes(XmlPullParser parser) {
        Map<String, String> map = new HashMap<>();
        // Reads the attributes of the current START_TAG, so it must run while the parser is still
        // on that tag, before next() is called.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        return map;
    }

    private static List<RawRule> parse(String xml) {
        List<RawRule> rules = new ArrayList<>();
        // Null or empty input gives an empty list without creating a parser.
        if (TextUtils.isEmpty(xml)) {
            return rules;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            RawRule current = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    // A rule start tag replaces any rule not yet closed. With nested rules, only
                    // the inner one is added, because the outer end tag then finds current null.
                    if (RULE.equals(parser.getName())) {
                        current = new RawRule();
                        current.values.putAll(attributes(parser));
                    } else if (current != null) {
                        // Elements outside any rule are ignored. Inside a rule, elements at any
                        // depth are stored by name, not only direct children.
                        current.items.put(parser.getName(), attributes(parser));
                    }
                } else if (event == XmlPullParser.END_TAG && RULE.equals(parser.getName()) && current != null) {
                    // A rule is added only when its end tag is reached, so input cut off in the
                    // middle of a rule leaves that rule out.
                    rules.add(current);
                    current = null;
                }
                // Advances one event at a time. Text, comments and the end tags of child elements
                // pass through without effect.
                event = parser.next();
            }
        } catch (Exception e) {
            // Only the message is logged, and the caller gets a list that looks the same as a
            // complete result.
            VLog.e(TAG, "[parse] ex:" + e.getMessage());
        }
        return rules;
    }

    private static int toInt(String value, int def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            // The value is trimmed first, so " 12 " gives 12. Input such as "0x0C" or "1.5" throws
            // and falls back to def.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void fillBase(BaseItem item, Map<String, String> attrs) {
        // tranfor is overwritten only when the attribute is present, so a missing one keeps
        // BaseItem's "" default. position and len are always set, and become -1 when absent or not
        // a number.
        if (attrs.get("tranfor") != null) {
            item.setTranfor(attrs.get("tranfor"));
        }
        item.setPosition(toInt(attrs.get("position"), -1));
        item.setLen(toInt(attrs.get("len"), -1));
    }

    private static BleItem bleItem(Map<String, String> attrs) {
        if (attrs == null) {
            return null;
        }
        BleItem item = new BleItem();
        fillBase(item, attrs);
        // When oder is present but not a number, it falls back to the value the new BleItem
        // already holds.
        if (attrs.get("oder") != null) {
            item.setOder(toInt(attrs.get("oder"), item.getOder()));
        }
        // dfInt is always set and becomes -1 when absent or unparsable, whatever BleItem starts
        // with; dfStr is set only when present.
        item.setDfInt(toInt(attrs.get("dfInt"), -1));
        if (attrs.get("dfStr") != null) {
            item.setDfStr(attrs.get("dfStr"));
        }
        return item;
    }

    private static WifiItem wifiItem(Map<String, String> attrs) {
        if (attrs == null) {
            return null;
        }
        WifiItem item = new WifiItem();
        fillBase(item, attrs);
        // Same steps as bleItem, but without oder.
        item.setDfInt(toInt(attrs.get("dfInt"), -1));
        if (attrs.get("dfStr") != null) {
            item.setDfStr(attrs.get("dfStr"));
        }
        return item;
    }

    private static QrcodeScanRule.Item qrcodeItem(Map<String, String> attrs) {
        if (attrs == null) {
            return null;
        }
        // Uses the same tranfor, position and len steps as fillBase, written out here, with
        // subregex and dfault added.
        QrcodeScanRule.Item item = new QrcodeScanRule.Item();
        if (attrs.get("tranfor") != null) {
            item.setTranfor(attrs.get("tranfor"));
        }
        item.setPosition(toInt(attrs.get("position"), -1));
        item.setLen(toInt(attrs.get("len"), -1));
        if (attrs.get("subregex") != null) {
            item.setSubregex(attrs.get("subregex"));
        }
        // dfault, like dfInt in the other item kinds, becomes -1 when absent or unparsable.
        item.setDfault(toInt(attrs.get("dfault"), -1));
        if (attrs.get("dfStr") != null) {
            item.setDfStr(attrs.get("dfStr"));
        }
        return item;
    }

    public static List<BleScanRuleBean> parseBleScanRules(String xml) {
        List<BleScanRuleBean> result = new ArrayList<>();
        // Each rule yields one bean, even a rule with no attributes or children.
        for (RawRule raw : parse(xml)) {
            BleScanRuleBean rule = new BleScanRuleBean();
            rule.setVendorCode(raw.get("vendorCode"));
            rule.setMainRegex(raw.get("mainRegex"));
            // deviceUuid is read only for BLE rules.
            rule.setDeviceUuid(raw.get("deviceUuid"));
            rule.setType(bleItem(raw.items.get("type")));
            rule.setSubtype(bleItem(raw.items.get("subtype")));
            rule.setSn(bleItem(raw.items.get("sn")));
            rule.setMode(bleItem(raw.items.get("mode")));
            // ads is read only for BLE rules. An ads child in a Wi-Fi rule is stored by parse but
            // ignored by parseWifiScanRules.
            rule.setAds(bleItem(raw.items.get("ads")));
            result.add(rule);
        }
        return result;
    }

    public static List<WifiScanRuleBean> parseWifiScanRules(String xml) {
        List<WifiScanRuleBean> result = new ArrayList<>();
        for (RawRule raw : parse(xml)) {
            WifiScanRuleBean rule = new WifiScanRuleBean();
            rule.setVendorCode(raw.get("vendorCode"));
            rule.setMainRegex(raw.get("mainRegex"));
            rule.setType(wifiItem(raw.items.get("type")));
            rule.setSubtype(wifiItem(raw.items.get("subtype")));
            rule.setSn(wifiItem(raw.items.get("sn")));
            rule.setMode(wifiItem(raw.items.get("mode")));
            result.add(rule);
        }
        return result;
    }

    public static List<UPnPScanRuleBean> parseUPnPScanRules(String xml) {
        List<UPnPScanRuleBean> result = new ArrayList<>();
        for (RawRule raw : parse(xml)) {
            UPnPScanRuleBean rule = new UPnPScanRuleBean();
            rule.setVendorCode(raw.get("vendorCode"));
            // UPnP rules use only the two rule attributes; parse stores any child elements, but
            // they are dropped here.
            rule.setMainRegex(raw.get("mainRegex"));
            result.add(rule);
        }
        return result;
    }

    public static List<QrcodeScanRule> parseQRCodeScanRules(String xml) {
        List<QrcodeScanRule> result = new ArrayList<>();
        for (RawRule raw : parse(xml)) {
            QrcodeScanRule rule = new QrcodeScanRule();
            // QR code rules use their own attribute names, vivoManufacturerCode and the lower-case
            // mainregex. A QR code file written with vendorCode or mainRegex therefore yields
            // empty values.
            rule.setVivoManufacturerCode(raw.get("vivoManufacturerCode"));
            rule.setMainregex(raw.get("mainregex"));
            rule.setType(qrcodeItem(raw.items.get("type")));
            rule.setSubtype(qrcodeItem(raw.items.get("subtype")));
            rule.setSn(qrcodeItem(raw.items.get("sn")));
            rule.setMode(qrcodeItem(raw.items.get("mode")));
            result.add(rule);
        }
        return result;
    }
}
