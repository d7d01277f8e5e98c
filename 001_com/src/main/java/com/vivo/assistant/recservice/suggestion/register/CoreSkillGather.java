/*
 * Works out which suggestion services can be offered and returns their ids as JSON under two
 * business ids. It takes the local and cloud-cached service entries and drops those that fail a
 * batch skill-availability check or that version helpers report as unsupported. The skill check
 * goes through SkillKitHelper.callSkillClient with a request built by getBatchCheckSkillAvail, and
 * its checkResultList is matched to the request items by position. getAllFeedbackServices is the
 * entry point and shares one mutable field, maxTimes, a call counter that caps work at 200 calls
 * between resets. isSupportMode reuses the same request shape to check one service/operation pair.
 */
package com.vivo.assistant.recservice.suggestion.register;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.agreement.ErrorBuryingPoint;
import app.calendar2.CalendarUtil;
import app.cloud.CloudServiceManager;
import app.log3.JoviLog;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.donate.LvVersionHelper;
import com.vivo.assistant.datachannel.donate.RecvServiceIds;
import com.vivo.assistant.datachannel.skill.SkillKitHelper;
import com.vivo.assistant.datachannel.suggestion.LvData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreSkillGather {
    public static final String KEY_LOG = "log";
    public static final String KEY_OUTPUT = "output";
    public static final String TAG = "CoreSkillGather";
    /**
     * Business ids used as scene keys in the output; both receive the same filtered id list.
     */
    public static final String V_SUGGEST_CP_COMPONENT_SUGGESTION = "v_suggest_cp_component_suggestion";
    public static final String V_SUGGEST_CP_V_IN_COPILOT = "v_suggest_cp_v_in_copilot";
    private static final int MAXT_REQUEST_TIME_THRESHOLD = 200;
    /**
     * Number of getAllFeedbackServices calls since the last reset by
     * CalendarUtil.shouldRequestToday; each CoreSkillGather instance keeps its own count.
     */
    private int maxTimes = 0;

    /**
     * Wraps items in the batchCheckSkillAvail envelope {serviceId, operationId,
     * params:{_items:[...]}} and serializes it. If a put throws, the error is logged and whatever
     * was built so far is still returned as a string.
     */
    private String getBatchCheckSkillAvail(JSONArray items) {
        JSONObject request = new JSONObject();
        try {
            request.put("serviceId", "com.vivo.ai.gptagent");
            request.put("operationId", "batchCheckSkillAvail");
            JSONObject params = new JSONObject();
            params.put("_items", items);
            request.put("params", params);
        } catch (JSONException e) {
            JoviLog.error(TAG, "getLvBatchCheckSkillAvail :" + e.getMessage());
        }
        return request.toString();
    }

    /**
     * Builds {businessId, supportServiceList}, where the list holds the lvIds sorted ascending
     * with duplicates removed; for example, ids b, a, b give ["a","b"]. Returns null if a JSON put
     * fails.
     */
    private JSONObject getFeedbackServicesByScene(String businessId, List<LvData> list) {
        try {
            List serviceIds = (List) list.stream().sorted(Comparator.comparing(LvData::getLvId)).map(LvData::getLvId).distinct().collect(Collectors.toList());
            JoviLog.debug(TAG, "getFeedbackServicesByScene fbServices'size:" + serviceIds.size() + " fbServices:" + serviceIds);
            JSONObject result = new JSONObject();
            result.put("businessId", businessId);
            result.put("supportServiceList", new JSONArray((Collection) serviceIds));
            return result;
        } catch (JSONException e) {
            JoviLog.error(TAG, "getFeedbackServicesByScene businessId:" + businessId + ".e:" + e.getMessage());
            return null;
        }
    }

    private JSONObject getSingleBusinessSkillParam(@NotNull String checkServiceId, @NotNull String checkOperationId) {
        JSONObject param = new JSONObject();
        try {
            param.put("checkServiceId", checkServiceId);
            param.put("checkOperationId", checkOperationId);
        } catch (JSONException e) {
            JoviLog.error(TAG, "getSingleBusinessSkillParam e:" + e.getMessage());
        }
        return param;
    }

    /**
     * Returns the entries whose skill check failed, one per lvId. Null means the check could not
     * be used: there were no skill entries, the sizes did not match, or the bundle or result list
     * was missing. Any exception yields an empty list instead. The caller treats null and empty
     * alike and removes nothing.
     */
    private ArrayList<LvData> getSkillNoSupportServices(Context context, @NotNull List<LvData> list) {
        ArrayList<LvData> userSkillList = getUserSkillList(list);
        if (userSkillList.isEmpty()) {
            JoviLog.warn(TAG, "getAllLvSkillSupportServices userSkillList is empty");
            return null;
        }
        ArrayList<JSONObject> skillProtocol = toSkillProtocol(userSkillList);
        if (skillProtocol.isEmpty()) {
            JoviLog.warn(TAG, "getAllLvSkillSupportServices businessSkillParams is empty");
            return null;
        } else if (userSkillList.size() != skillProtocol.size()) {
            JoviLog.warn(TAG, "getAllLvSkillSupportServices userSkillList size:" + userSkillList.size() + ",businessSkillParams size:" + skillProtocol.size());
            return null;
        } else {
            JoviLog.debug(TAG, "getDontSupportServices businessSkillParams:" + skillProtocol);
            try {
                BaseBundle bundle = SkillKitHelper.getInstance(context).callSkillClient(getBatchCheckSkillAvail(toJSONArray(skillProtocol)), new Bundle());
                if (bundle == null) {
                    JoviLog.warn(TAG, "getAllLvSkillSupportServices bundle is null");
                    ErrorBuryingPoint.reportError("lvWd", "data_exception", "client", "bundle is null");
                    return null;
                }
                // A malformed output string makes the JSONObject constructor throw; the catch
                // below then returns an empty list.
                String output = bundle.getString("output");
                // The log text is only written to the debug log.
                String log = bundle.getString(KEY_LOG);
                JSONObject outputJson = new JSONObject(output);
                JoviLog.debug(TAG, "getAllLvSkillSupportServices outPut:" + outputJson + "\n log:" + log);
                JSONArray checkResultList = outputJson.optJSONArray("checkResultList");
                if (checkResultList == null) {
                    JoviLog.warn(TAG, "getAllLvSkillSupportServices checkResultList is null");
                    ErrorBuryingPoint.reportError("lvWd", "data_exception", "client", "checkResultList is null");
                    return null;
                }
                // Gson maps each checkResultList element onto CoreSkillResponse by field name, so
                // the JSON key isCheckPass fills the boolean field of the same name.
                List responseList = (List) GsonTool.fromJsonType(checkResultList.toString(), new TypeToken<List<CoreSkillResponse>>() {
                }.getType());
                if (responseList == null) {
                    JoviLog.warn(TAG, "getAllLvSkillSupportServices responseList is null");
                    ErrorBuryingPoint.reportError("lvWd", "data_exception", "client", "responseList is null");
                    return null;
                } else if (responseList.size() != userSkillList.size()) {
                    JoviLog.warn(TAG, "getAllLvSkillSupportServices responseList.size():" + responseList.size() + " userSkillList.size():" + userSkillList.size());
                    ErrorBuryingPoint.reportError("lvWd", "data_exception", "client", "size is not same");
                    return null;
                } else {
                    // Responses come back in request order, so index i matches userSkillList.get(i)
                    ArrayList<LvData> noSupportList = new ArrayList<>();
                    for (int i = 0; i < userSkillList.size(); i++) {
                        if (i >= responseList.size()) {
                            JoviLog.warn(TAG, "getAllLvSkillSupportServices i:" + i + " responseList.size():" + responseList.size());
                            ErrorBuryingPoint.reportError("lvWd", "data_exception", "client", "more than responseList");
                            break;
                        }
                        CoreSkillResponse coreSkillResponse = (CoreSkillResponse) responseList.get(i);
                        // A null response element counts as passing, so its service is kept.
                        if (coreSkillResponse != null && !coreSkillResponse.isCheckPass()) {
                            noSupportList.add(userSkillList.get(i));
                        }
                    }
                    JoviLog.debug(TAG, "getAllLvSkillSupportServices duplicate before noSupportServiceList:" + noSupportList.stream().sorted(Comparator.comparing(LvData::getLvId)).map(LvData::getLvId).collect(Collectors.toList()));
                    // Drop entries with a duplicate lvId, keeping one per id
                    ArrayList<LvData> distinctList = (ArrayList) noSupportList.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<LvData>(Comparator.comparing(LvData::getLvId))), ArrayList::new));
                    List distinctIds = (List) distinctList.stream().sorted(Comparator.comparing(LvData::getLvId)).map(LvData::getLvId).collect(Collectors.toList());
                    JoviLog.debug(TAG, "getAllLvSkillSupportServices duplicate after noSupportServiceList:" + distinctIds);
                    // Reports the removed ids as a tracking event on every successful check, even
                    // when the list is empty.
                    ErrorBuryingPoint.reportError("lvWd", "skill_data_support", "client", GsonTool.toJson(distinctIds));
                    return distinctList;
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "getAllLvSkillSupportServices e:" + e.getMessage());
                return new ArrayList();
            }
        }
    }

    /**
     * Keeps, in input order, only entries flagged isUseSkill that have a non-empty checkServiceId
     * and checkOperationId. Entries without these fields never get a skill check and so are never
     * removed by it.
     */
    private ArrayList<LvData> getUserSkillList(List<LvData> list) {
        ArrayList<LvData> userSkillList = new ArrayList<>();
        for (LvData lvData : list) {
            if (lvData.isUseSkill() && !TextUtils.isEmpty(lvData.getCheckServiceId()) && !TextUtils.isEmpty(lvData.getCheckOperationId())) {
                userSkillList.add(lvData);
            }
        }
        return userSkillList;
    }

    /**
     * Returns, in order, the entries of first whose lvId matches no lvId in second. The comparison
     * is by id, not identity, so every entry sharing an id with a listed one is dropped. Each
     * entry of first scans all of second.
     */
    private ArrayList<LvData> removeElementsFromFirstIfPresentInSecond(List<LvData> first, final List<LvData> second) {
        return (ArrayList) first.stream().filter(data -> !second.stream().anyMatch(other -> data.getLvId().equals(other.getLvId()))).collect(Collectors.toList());
    }

    private JSONArray toJSONArray(Collection<JSONObject> collection) {
        JSONArray array = new JSONArray();
        for (JSONObject item : collection) {
            array.put(item);
        }
        return array;
    }

    /**
     * Produces one {checkServiceId, checkOperationId} object per entry, in the same order as list.
     */
    private ArrayList<JSONObject> toSkillProtocol(@NotNull List<LvData> list) {
        ArrayList<JSONObject> params = new ArrayList<>();
        for (LvData lvData : list) {
            params.add(getSingleBusinessSkillParam(lvData.getCheckServiceId(), lvData.getCheckOperationId()));
        }
        return params;
    }

    /**
     * Returns {bizSupportInfo:[...]} for the remaining services, or null when the call cap is
     * exceeded or the final JSON put fails.
     */
    public JSONObject getAllFeedbackServices(Context context) {
        // Resets the counter whenever shouldRequestToday reports true, which starts a new 200-call
        // budget.
        if (CalendarUtil.shouldRequestToday(context)) {
            JoviLog.debug(TAG, "getAllFeedbackServices isNewDay");
            this.maxTimes = 0;
        }
        // Requests are counted per day and capped
        int times = this.maxTimes + 1;
        // The counter is incremented before the limit check and keeps rising past the cap. Call
        // 200 still runs, and call 201 and every later one return null until the next reset.
        this.maxTimes = times;
        if (times > 200) {
            JoviLog.debug(TAG, "getAllFeedbackServices maxTimes:" + this.maxTimes);
            ErrorBuryingPoint.reportError("lvWd", "data_exception", "client", "more than 200");
            return null;
        }
        // Local entries come first, then cloud-cached ones. Duplicate lvIds across the two sources
        // are allowed here and are collapsed later in getFeedbackServicesByScene.
        ArrayList<LvData> allServices = new ArrayList<>(RecvServiceIds.getAllLvSuggestionServices());
        allServices.addAll(new ArrayList(CloudServiceManager.getInstance().getCloudCacheService()));
        JoviLog.debug(TAG, "remove before  allLvSuggestionServices'size:" + allServices.size() + " allLvSuggestionServices:" + allServices.stream().map(LvData::getLvId).collect(Collectors.toList()));
        // All three exclusion lists are computed from the full, unfiltered list before any
        // removal, so each helper sees every service.
        List<LvData> skillNoSupportServices = getSkillNoSupportServices(context, allServices);
        List<LvData> widgetNoSupportList = LvVersionHelper.getWidgetNoSupportList(context, allServices);
        List<LvData> otherNoSupportList = LvVersionHelper.getOtherNoSupportList(context, allServices);
        if (skillNoSupportServices != null && !skillNoSupportServices.isEmpty()) {
            // Each removal replaces allServices with a new filtered list, so the filters stack: a
            // service listed by any one helper is excluded.
            allServices = removeElementsFromFirstIfPresentInSecond(allServices, skillNoSupportServices);
            JoviLog.debug(TAG, "remove skill after allLvSuggestionServices'size:" + allServices.size() + ",lvSkillDontSupportServices'size:" + skillNoSupportServices.size());
        }
        if (widgetNoSupportList != null && !widgetNoSupportList.isEmpty()) {
            allServices = removeElementsFromFirstIfPresentInSecond(allServices, widgetNoSupportList);
            JoviLog.debug(TAG, "remove widget after allLvSuggestionServices'size:" + allServices.size() + ",lvWidgetDontSupportServices'size:" + widgetNoSupportList.size());
        }
        if (otherNoSupportList != null && !otherNoSupportList.isEmpty()) {
            allServices = removeElementsFromFirstIfPresentInSecond(allServices, otherNoSupportList);
            JoviLog.debug(TAG, "remove other after allLvSuggestionServices'size:" + allServices.size() + ",lvOtherDontSupportServices'size:" + otherNoSupportList.size());
        }
        try {
            JSONObject result = new JSONObject();
            JSONArray bizSupportInfo = new JSONArray();
            JoviLog.debug(TAG, "getAllFeedbackServices allLvSuggestionServices:" + allServices.stream().map(LvData::getLvId).collect(Collectors.toList()));
            // When nothing survives, bizSupportInfo is an empty array rather than two scene
            // objects with empty lists.
            if (!allServices.isEmpty()) {
                bizSupportInfo.put(getFeedbackServicesByScene(V_SUGGEST_CP_COMPONENT_SUGGESTION, allServices));
                bizSupportInfo.put(getFeedbackServicesByScene(V_SUGGEST_CP_V_IN_COPILOT, allServices));
            }
            result.put("bizSupportInfo", bizSupportInfo);
            return result;
        } catch (JSONException e) {
            JoviLog.error(TAG, "getAllFeedbackServices e:" + e.getMessage());
            return null;
        }
    }

    /**
     * Runs a one-item batch check and returns the isCheckPass value of the first result. It
     * returns false on a null bundle, empty output, or any parse failure, including a missing
     * checkResultList or key.
     */
    public boolean isSupportMode(Context context, String checkServiceId, String checkOperationId) {
        boolean isSupport = false;
        JSONArray items = new JSONArray();
        JSONObject param = new JSONObject();
        try {
            param.put("checkServiceId", checkServiceId);
            param.put("checkOperationId", checkOperationId);
            items.put(param);
        } catch (JSONException e) {
            JoviLog.error(TAG, "isSupportMode json put failed:" + e.getMessage());
        }
        // items can only be empty if the put above threw, because items.put is skipped in that
        // case.
        if (items.length() <= 0) {
            return false;
        }
        String request = getBatchCheckSkillAvail(items);
        Bundle extras = new Bundle();
        Bundle bundle = SkillKitHelper.getInstance(context).callSkillClient(request, extras);
        if (bundle == null) {
            JoviLog.warn(TAG, "isSupportMode bundle is null");
            return false;
        }
        String output = bundle.getString("output");
        if (!TextUtils.isEmpty(output)) {
            try {
                // Only the first result element is read, because the request holds exactly one
                // item.
                isSupport = new JSONObject(output).getJSONArray("checkResultList").getJSONObject(0).getBoolean("isCheckPass");
                JoviLog.debug(TAG, "is support:" + isSupport);
            } catch (Exception e) {
                JoviLog.error(TAG, "failed change to json:" + e.getMessage());
            }
        }
        JoviLog.debug(TAG, "check mode result:" + bundle.toString());
        return isSupport;
    }

    @Keep
    public static class CoreSkillResponse {
        private String checkDpdCode;
        private String checkDpdMsg;
        private String currValue;
        private String expectedValue;
        /**
         * Of all the fields, only isCheckPass is read in this class; false marks the matching
         * service as unsupported.
         */
        private boolean isCheckPass;
        private String packageName;
        private String type;

        public String getCheckDpdCode() {
            return this.checkDpdCode;
        }

        public String getCheckDpdMsg() {
            return this.checkDpdMsg;
        }

        public String getCurrValue() {
            return this.currValue;
        }

        public String getExpectedValue() {
            return this.expectedValue;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public String getType() {
            return this.type;
        }

        public boolean isCheckPass() {
            return this.isCheckPass;
        }

        public void setCheckDpdCode(String checkDpdCode) {
            this.checkDpdCode = checkDpdCode;
        }

        public void setCheckDpdMsg(String checkDpdMsg) {
            this.checkDpdMsg = checkDpdMsg;
        }

        public void setCheckPass(boolean isCheckPass) {
            this.isCheckPass = isCheckPass;
        }

        public void setCurrValue(String currValue) {
            this.currValue = currValue;
        }

        public void setExpectedValue(String expectedValue) {
            this.expectedValue = expectedValue;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
