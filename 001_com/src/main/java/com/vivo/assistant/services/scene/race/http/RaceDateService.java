/*
 * HTTP client for race data. It builds request URLs on a production or test base chosen per call,
 * appends language=EN outside a Chinese environment, and posts an app-version body through
 * NetRequestHelper. It parses JSON replies into TeamsBean, MatchDayBean or a serialized league
 * string. Each public method catches Throwable and returns null on an empty reply or any failure.
 * getMatchLeagues also persists the return code, update time and league list through
 * RaceCardManager.
 */
package com.vivo.assistant.services.scene.race.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import app.util4.DeviceInfo2;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.race.RaceCardManager;
import com.vivo.assistant.services.scene.race.http.bean.MatchDayBean;
import com.vivo.assistant.services.scene.match.http.bean.MatchLeaguesBean;
import com.vivo.assistant.services.scene.race.http.bean.TeamsBean;
import com.vivo.assistant.util.CollectionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RaceDateService {
    private static final String TAG = RaceDateService.class.getSimpleName();

    private static final String SERVER_URL = "https://race-api.example";
    private static final String SERVER_URL_TEST = "http://203.0.113.10:8080";
    /**
     * Checked on every request, so switching to the test environment affects the next call without
     * restarting.
     */
    private static String getServerUrl() {
        if (DeviceInfo2.isTestEnv()) return SERVER_URL_TEST;
        return SERVER_URL;
    }

    /**
     * The body carries the app's version name under the key versionCode, and the same body is sent
     * on all three requests.
     */
    private static StringBuilder getContent(Context context) {
        return new StringBuilder().append("versionCode=").append(CollectionUtils.getAppVersionName(context.getPackageName()));
    }

    /**
     * Fetches the teams of one league. raceId goes straight into the query string.
     */
    public static TeamsBean getTeamsData(String raceId) {
        try {
            Context context = VivoAssistantApplication.getInstance().getApplicationContext();
            String url;
            if (CollectionUtils.isChineseEnv()) {
                url = getServerUrl() + "/getteams" + "?league=" + raceId;
            } else {
                url = getServerUrl() + "/getteams" + "?league=" + raceId + "&language=EN";
            }
            NetRequestHelper helper = NetRequestHelper.getInstance(context, 2);
            StringBuilder body = getContent(context);
            String resultStr = helper.request(url, body, false);
            CommonLogger.d(TAG, "doGetTeamsData, url = " + url + ", result = " + resultStr);
            if (TextUtils.isEmpty(resultStr)) {
                return null;
            }
            TeamsBean leaguesBean = parseTeamsDetail(resultStr);
            if (leaguesBean != null) {
                // The parser never sets raceId, so it is stamped here to tie the teams to the
                // requested league.
                leaguesBean.raceId = raceId;
            }
            return leaguesBean;
        } catch (Throwable t) {
            CommonLogger.e(TAG, "getTeamsData : ", t);
            return null;
        }
    }

    /**
     * Expects a top-level "data" array. getString gives its JSON text, which JsonParser reads back
     * as an array. Each element becomes one TeamBean, in order. An empty array yields a TeamsBean
     * with an empty list, and any parse error yields null, never a partial list.
     */
    private static TeamsBean parseTeamsDetail(String resultStr) {
        try {
            JSONObject jObj = new JSONObject(resultStr);
            String matchInfoStr = jObj.getString("data");
            JsonArray array = new JsonParser().parse(matchInfoStr).getAsJsonArray();
            Gson gson = new Gson();
            TeamsBean allTeam = new TeamsBean();
            allTeam.allTeams = new ArrayList<>();
            for (JsonElement e : array) {
                TeamsBean.TeamBean team = gson.fromJson(e, TeamsBean.TeamBean.class);
                allTeam.allTeams.add(team);
            }
            return allTeam;
        } catch (Throwable e) {
            CommonLogger.e(TAG, "parseTeamsDetail, e = ", e);
            return null;
        }
    }

    // leagues: league id; begindate / enddate: date range of the requested matches
    public static MatchDayBean getMatchesData(String league, String keyDate, String mBeginDate, String mEndDate) {
        try {
            // For example, league "7", begin "B" and end "E" give
            // "leagues=7&begindate=B&enddate=E", followed by "&language=EN" outside a Chinese
            // environment.
            String type = "leagues=" + league +
                    "&begindate=" + mBeginDate +
                    "&enddate=" + mEndDate;
            String url;
            Context context = VivoAssistantApplication.getInstance().getApplicationContext();
            if (CollectionUtils.isChineseEnv()) {
                url = getServerUrl() + "/getmatches?"+ type;
            } else {
                url = getServerUrl() + "/getmatches?"+ type + "&language=EN";
            }
            NetRequestHelper helper = NetRequestHelper.getInstance(context, 2);
            StringBuilder body = getContent(context);
            String resultStr = helper.request(url, body, false);
            CommonLogger.d(TAG, "doGetMatchesData, url = " + url + ", result = " + resultStr);
            if (TextUtils.isEmpty(resultStr)) {
                return null;
            }
            // keyDate does not go to the server; it only selects which entry under "data" is
            // parsed.
            return parseMatchesDetail(resultStr, keyDate);
        } catch (Throwable t) {
            CommonLogger.e(TAG, "getMatchesData : ", t);
            return null;
        }
    }

    /**
     * Reads data[keyDate] as a map from string keys to lists of matches. A missing keyDate throws
     * a JSONException, which is caught, and the method returns null, as it does for a null or
     * empty map. The optional top-level "message" is parsed into matchMessage.
     */
    private static MatchDayBean parseMatchesDetail(String resultStr, String keyDate) {
        try {
            JSONObject jObj = new JSONObject(resultStr);
            JSONObject jObjData = jObj.getJSONObject("data");
            String data = jObjData.getString(keyDate);
            Gson gson = new Gson();
            // The TypeToken keeps the generic ArrayMap-of-lists type so Gson builds typed
            // SingleMatchBean lists instead of untyped maps.
            Type type = new TypeToken<ArrayMap<String, ArrayList<MatchDayBean.SingleMatchBean>>>() {}.getType();
            ArrayMap<String, ArrayList<MatchDayBean.SingleMatchBean>> matchesData = gson.fromJson(data, type);
            if (matchesData == null || matchesData.isEmpty()) {
                return null;
            }
            MatchDayBean allMatches = new MatchDayBean();
            allMatches.allMatches = new HashMap<>();
            // The entries are copied into a HashMap, so callers receive a HashMap rather than the
            // ArrayMap Gson produced.
            allMatches.allMatches.putAll(matchesData);
            if (jObj.has("message")) {
                String message = jObj.getString("message");
                allMatches.matchMessage = JsonUtils.fromJson(message, MatchDayBean.MatchMessage.class);
            }
            // This loop only logs each match and does not change the result.
            for (Map.Entry<String, ArrayList<MatchDayBean.SingleMatchBean>> mapEntry : matchesData.entrySet()) {
                ArrayList<MatchDayBean.SingleMatchBean> sameDayMatchBeans = mapEntry.getValue();
                for (MatchDayBean.SingleMatchBean bean : sameDayMatchBeans) {
                    CommonLogger.d(TAG, "parseMatchesDetail = " + bean);
                }
            }
            return allMatches;
        } catch (Exception e) {
            CommonLogger.e(TAG, "parseMatchesDetail, e = ", e);
        }
        return null;
    }

    /**
     * Fetches the league list. The retcode is saved as text under "is_obtained" whenever the reply
     * parses, and a value of "30" also calls updateMatchData.
     */
    public static String getMatchLeagues() {
        try {
            Context context = VivoAssistantApplication.getInstance().getApplicationContext();
            String url;

            if (CollectionUtils.isChineseEnv()) {
                url = getServerUrl() + "/getleagues";
            } else {
                url = getServerUrl() + "/getleagues?language=EN";
            }
            NetRequestHelper helper = NetRequestHelper.getInstance(context, 2);
            StringBuilder body = getContent(context);
            String result = helper.request(url, body, false);
            CommonLogger.d(TAG, "url = " + url + ", result = " + result);
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            MatchLeaguesBean bean = parseMatchLeagues(result);
            if (bean != null) {
                String retcode = String.valueOf(bean.getRetcode());
                RaceCardManager.getInstance().saveData("is_obtained", retcode);
                if ("30".equals(retcode)) {
                    RaceCardManager.getInstance().updateMatchData();
                }
                // An empty league list returns null, even though the retcode was already saved
                // above.
                if (!CollectionUtils.isEmpty(bean.getData())) {
                    RaceCardManager.getInstance().saveData("leagues_update_time", System.currentTimeMillis());
                    // Each league is written as name###id###logo followed by a comma. Leagues A
                    // (id 1, logo x) and B (id 2, logo y) give "A###1###x,B###2###y,", trailing
                    // comma included. That same string is saved under "leagues" and returned.
                    StringBuilder s = new StringBuilder();
                    for (MatchLeaguesBean.MatchLeagueBean matchLeagueBean : bean.getData()) {
                        s.append(matchLeagueBean.getName());
                        s.append("###");
                        s.append(matchLeagueBean.getId());
                        s.append("###");
                        s.append(matchLeagueBean.getLogo());
                        s.append(",");
                    }
                    CommonLogger.d(TAG, "stringBuilder = " + s);
                    RaceCardManager.getInstance().saveData("leagues", s.toString());
                    return s.toString();
                }
            }
        } catch (Throwable t) {
            CommonLogger.e(TAG, "getMatchLeagues : ", t);
        }
        return null;
    }

    /**
     * Returns the parsed bean, or null when parsing yields nothing. Both Exceptions and Errors
     * from parsing are caught and logged.
     */
    private static MatchLeaguesBean parseMatchLeagues(String result) {
        try {
            MatchLeaguesBean serverLeagues = JsonUtils.fromJson(result, MatchLeaguesBean.class);
            if (serverLeagues != null) {
                return serverLeagues;
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "parseMatchLeagues, e = ", e);
        } catch (Error e) {
            CommonLogger.e(TAG, "parseMatchLeagues, error = ", e);
        }
        return null;
    }

}
