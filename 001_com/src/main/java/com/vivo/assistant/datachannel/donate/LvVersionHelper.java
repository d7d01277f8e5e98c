/*
 * Finds which version-gated services the device does not support, using two kinds of check. Both
 * public checks first keep only entries whose isNeedCheckWidgetVersion is true, then test each one
 * against its getMinSupportVersion. The widget check asks about a meta-data version of the
 * suggestion package, and the other check asks about the entry's own package. Unsupported entries
 * are reduced to one per lvId through a TreeSet from the factory methods. They are then logged,
 * reported through ErrorBuryingPoint as a JSON list of lvIds, and returned.
 */
package com.vivo.assistant.datachannel.donate;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.suggestion.LvData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import app.log3.JoviLog;

import app.agreement.ErrorBuryingPoint;

public class LvVersionHelper {

    /**
     * Returns a new list, never null, in input order; null or empty input yields an empty list
     * after a warning.
     */
    public static ArrayList<LvData> getNeedSuggestionSupportList(List<LvData> allServiceList) {
        ArrayList<LvData> suggestionSupportList = new ArrayList<>();
        if (allServiceList != null && !allServiceList.isEmpty()) {
            for (LvData service : allServiceList) {
                if (service.isNeedCheckWidgetVersion()) {
                    suggestionSupportList.add(service);
                }
            }
        } else {
            JoviLog.warn("LvVersionHelper", "getNeedSuggestionSupportList allServiceList is empty");
        }
        return suggestionSupportList;
    }

    public static ArrayList<LvData> getWidgetNoSupportList(Context context, ArrayList<LvData> allServiceList) {

        ArrayList<LvData> noSupportServiceList = new ArrayList<>();
        ArrayList<LvData> suggestionSupportList = getNeedSuggestionSupportList(allServiceList);
        JoviLog.debug("LvVersionHelper",
                "getWidgetNoSupportList suggestionSupportList:"
                        + suggestionSupportList.stream()
                        .sorted(Comparator.comparing(LvData::getLvId))
                        .map(LvData::getLvId)
                        .collect(Collectors.toList()));

        for (LvData suggestionService : suggestionSupportList) {
            String pkg = suggestionService.getPkg();
            // Entries of the weather provider package are never tested here, so they never appear
            // in the widget result.
            if (TextUtils.equals(pkg, "com.vivo.weather.provider")) {
                continue;
            }

            int targetSdkVersion = suggestionService.getMinSupportVersion();
            // The host package and meta key are the same for every entry and only the threshold
            // changes, so all entries with the same min support version get the same answer.
            boolean isSuggestionSupport = VersionSupportUtils.isMetaVersionSupported("com.vivo.suggestion", "vivo.suggestion.support.lv.code", targetSdkVersion);
            if (!isSuggestionSupport) {
                JoviLog.debug("LvVersionHelper", "getWidgetNoSupportList isSuggestionSupport:" + suggestionService);
                noSupportServiceList.add(suggestionService);
            }
        }

        JoviLog.debug("LvVersionHelper",
                "getWidgetNoSupportList duplicate before noSupportServiceList:"
                        + noSupportServiceList.stream()
                        .sorted(Comparator.comparing(LvData::getLvId))
                        .map(LvData::getLvId)
                        .collect(Collectors.toList()));


        // The TreeSet treats entries with equal lvIds as one and keeps the first one added, and
        // the copy back into an ArrayList comes out in ascending lvId order; for lvIds b, a, b the
        // result is a, b, holding the first b. The lvIds must be non-null, since the comparator
        // compares them by their natural order.
        ArrayList<LvData> newNoSupportServiceList = (ArrayList<LvData>) noSupportServiceList.stream()
                .collect(Collectors.collectingAndThen(Collectors.toCollection(() -> newWidgetLvIdTreeSet()), ArrayList::new));

        List<String> duplicateList = newNoSupportServiceList.stream()
                .sorted(Comparator.comparing(LvData::getLvId))
                .map(LvData::getLvId)
                .collect(Collectors.toList());
        JoviLog.debug("LvVersionHelper", "getWidgetNoSupportList duplicate after noSupportServiceList:" + duplicateList);

        // A report is sent on every call, even when no entry is unsupported.
        ErrorBuryingPoint.reportError(
                "lvWd",
                "widget_data_support",
                "client",
                GsonTool.toJson(duplicateList));


        // The returned list is ordered by lvId, not by the order of the input list.
        return newNoSupportServiceList;
    }

    public static ArrayList<LvData> getOtherNoSupportList(Context context, ArrayList<LvData> allServiceList) {

        ArrayList<LvData> noSupportServiceList = new ArrayList<>();
        ArrayList<LvData> suggestionSupportList = getNeedSuggestionSupportList(allServiceList);
        JoviLog.debug("LvVersionHelper",
                "getOtherNoSupportList suggestionSupportList:"
                        + suggestionSupportList.stream()
                        .sorted(Comparator.comparing(LvData::getLvId))
                        .map(LvData::getLvId)
                        .collect(Collectors.toList()));

        for (LvData suggestionService : suggestionSupportList) {
            String pkg = suggestionService.getPkg();
            String operationId = suggestionService.getCheckOperationId();
            int targetSdkVersion = suggestionService.getMinSupportVersion();
            boolean isSuggestionSupport = true;
            // Only entries whose check operation id is exactly versionCode are tested; every other
            // entry keeps the true default and is never reported.
            if (TextUtils.equals(operationId, "versionCode")) {
                // Asks VersionSupportUtils about the entry's own package, with the given context
                // and threshold, unlike the widget check, which always asks about the suggestion
                // package.
                isSuggestionSupport = VersionSupportUtils.isPackageVersionSupported(context, pkg, targetSdkVersion);
                if (!isSuggestionSupport) {
                    JoviLog.debug("LvVersionHelper", "getOtherNoSupportList isSuggestionSupport:" + suggestionService);
                    noSupportServiceList.add(suggestionService);
                }
            }

        }

        JoviLog.debug("LvVersionHelper",
                "getOtherNoSupportList duplicate before noSupportServiceList:"
                        + noSupportServiceList.stream()
                        .sorted(Comparator.comparing(LvData::getLvId))
                        .map(LvData::getLvId)
                        .collect(Collectors.toList()));

        ArrayList<LvData> newNoSupportServiceList = (ArrayList<LvData>) noSupportServiceList.stream()
                .collect(Collectors.collectingAndThen(Collectors.toCollection(() -> newLvIdTreeSet()), ArrayList::new));

        List<String> duplicateList = newNoSupportServiceList.stream()
                .sorted(Comparator.comparing(LvData::getLvId))
                .map(LvData::getLvId)
                .collect(Collectors.toList());
        JoviLog.debug("LvVersionHelper", "getOtherNoSupportList duplicate after noSupportServiceList:" + duplicateList);

        // Same kind of report as the widget check, told apart by the other_data_support key.
        ErrorBuryingPoint.reportError(
                "lvWd",
                "other_data_support",
                "client",
                GsonTool.toJson(duplicateList));

        return newNoSupportServiceList;
    }

    /**
     * Each call returns a new empty set, because the collector needs a fresh container on every
     * use; both factories build the same lvId ordering.
     */
    public static TreeSet<LvData> newLvIdTreeSet() {
        return new TreeSet<>(Comparator.comparing(LvData::getLvId));
    }

    public static TreeSet<LvData> newWidgetLvIdTreeSet() {
        return new TreeSet<>(Comparator.comparing(LvData::getLvId));
    }

}
