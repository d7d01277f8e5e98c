/*
 * Builds the string returned to page JavaScript that asks to pack event data for posting. packData
 * checks the page URL first: a non-https URL, or a host not ending in a listed suffix, gets the
 * data wrapped as-is with ver 1. A matching host goes through packWithArgs, which parses the
 * requested argument names and calls appendCommonParams to add a vcodesdk object of common
 * parameters and requested device identifiers, then wraps the result with ver 4.
 * appendCommonParams returns its input unchanged when that input is not a JSON object or when
 * building the extra fields throws.
 */
package app.webjs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.PackageUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.core.ReportSource;
import com.vivo.vcodeimpl.db.interf.VersionInfo;
import com.vivo.vcodeimpl.identifier.IdentifierManager;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import version.VersionInfoHelper;

public class JsParamsUtil {
    public static final String tag = RuleUtil.genTag("JsParamsUtil");
    /**
     * Host suffixes compared with endsWith; each starts with a dot, so for a suffix ".s" the host
     * "a.s" matches but "s" and "as" do not.
     */
    public static final List<String> trustedDomains = new ArrayList();

    static {
        trustedDomains.add(".alpha.example");
        trustedDomains.add(".beta.example");
        trustedDomains.add(".gamma.example");
        trustedDomains.add(".delta.example");
        trustedDomains.add(".epsilon.example");
        trustedDomains.add(".zeta.example");
    }

    /**
     * Returns null for a null context, empty data, args that fail to parse as a JSON array, or an
     * empty array.
     */
    public static String packWithArgs(Context context, String data, String args) {
        if (context == null || TextUtils.isEmpty(data)) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(args);
            if (jsonArray.length() == 0) {
                LogUtil.d(tag, "js args is null, return!");
                return null;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString converts each element to text, so numeric arguments are kept as their
                // string form.
                String optString = jsonArray.optString(i);
                if (optString != null) {
                    list.add(optString);
                }
            }
            try {
                String appendCommonParams = appendCommonParams(data, list);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("data", appendCommonParams);
                // ver 4 is written whenever this path is reached, even when appendCommonParams
                // returned the data unchanged; packPlainData writes 1.
                jsonObject.put("ver", "4");
                return jsonObject.toString();
            } catch (Exception e) {
                LogUtil.e(tag, "js handle data error", e);
                return null;
            }
        } catch (Exception e) {
            LogUtil.e(tag, "add common params exception!", e);
            return null;
        }
    }

    public static String packData(String url, String data, String args) {
        if (data == null) {
            return null;
        }
        // The raw args are logged only in the sensitive-log test mode.
        if (TestUtil.isLogSensitiveTestMode()) {
            LogUtil.d(tag, "js origin args:" + args);
        }
        if (!isTrustedHost(url)) {
            return packPlainData(data);
        }
        // Without a TrackerConfigImpl instance there is no context, so matching hosts get null
        // rather than plain packing.
        if (TrackerConfigImpl.getInstance() == null) {
            return null;
        }
        return packWithArgs(TrackerConfigImpl.getInstance().getContext(), data, args);
    }

    /**
     * Empty or non-object input is returned unchanged, as is the input when any step below throws;
     * null is returned only when the DTO serializes to empty text.
     */
    public static String appendCommonParams(String jsonData, ArrayList<String> list) {
        if (!TextUtils.isEmpty(jsonData)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonData);
            } catch (Exception unused) {
            }
            if (jsonObject != null) {
                try {
                    PostEventDataDto postEventDataDto = new PostEventDataDto();
                    String myModuleId = PackageUtil.getMyModuleId(TrackerConfigImpl.getInstance().getContext());
                    VersionInfo versionInfo = VersionInfoHelper.getVersionInfo(myModuleId);
                    // The common parameters come from this module's version info, and the
                    // requested argument list is passed in as well.
                    VersionInfoHelper.fillCommonParams(postEventDataDto, ReportSource.of(myModuleId), versionInfo, list);
                    Iterator<String> it = list.iterator();
                    while (it.hasNext()) {
                        String next = it.next();
                        // Arguments marked with "#@#" request a device identifier
                        if (next.contains("#@#")) {
                            // The marker is removed wherever it occurs, so "#@#oaid" and "oa#@#id"
                            // both select oaid; other names, and entries without the marker, add
                            // nothing here.
                            switch (next.replace("#@#", "")) {
                                case "aaid":
                                    postEventDataDto.setAaid(IdentifierManager.getInstance().getAaid());
                                    break;
                                case "asid":
                                    postEventDataDto.setAsid(IdentifierManager.getInstance().getAsid());
                                    break;
                                case "e":
                                    postEventDataDto.setE(IdentifierManager.getInstance().getEmmcid());
                                    break;
                                case "did":
                                    postEventDataDto.setDid(IdentifierManager.getInstance().getDid());
                                    break;
                                case "guid":
                                    postEventDataDto.setGuid(IdentifierManager.getInstance().getGuid());
                                    break;
                                case "gaid":
                                    postEventDataDto.setGaid(IdentifierManager.getInstance().getGaid());
                                    break;
                                case "vaid":
                                    postEventDataDto.setVaid(IdentifierManager.getInstance().getVaid());
                                    break;
                                case "sn":
                                    postEventDataDto.setSn(IdentifierManager.getInstance().getSn());
                                    break;
                                case "oaid":
                                    postEventDataDto.setOaid(IdentifierManager.getInstance().getOaid());
                                    break;
                            }
                        }
                    }
                    // These six fields are reset to null after fillCommonParams, so any values it
                    // set for them do not reach the serialized DTO.
                    postEventDataDto.setMvn(null);
                    postEventDataDto.setMvc(null);
                    postEventDataDto.setMid(null);
                    postEventDataDto.setTr(null);
                    postEventDataDto.setCm(null);
                    postEventDataDto.setAdro(null);
                    String postEventDataDto2json = JsonUtil.postEventDataDto2json(postEventDataDto);
                    if (TextUtils.isEmpty(postEventDataDto2json)) {
                        LogUtil.e(tag, " js postEvent error");
                        return null;
                    }
                    // The DTO's JSON is nested under vcodesdk and replaces any vcodesdk key
                    // already in the page's data.
                    jsonObject.put("vcodesdk", new JSONObject(postEventDataDto2json));
                    return jsonObject.toString();
                } catch (Exception e) {
                    LogUtil.e(tag, "add common params exception.", e);
                }
            }
        }
        return jsonData;
    }

    /**
     * Requires a non-empty URL, a parsed host and the https scheme in any letter case; the host
     * comparison itself is case-sensitive.
     */
    public static boolean isTrustedHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        for (String domain : trustedDomains) {
            if (host.endsWith(domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps data unchanged with ver 1, without common parameters or identifiers.
     */
    public static String packPlainData(String data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", data);
            jsonObject.put("ver", "1");
            return jsonObject.toString();
        } catch (JSONException e) {
            LogUtil.e(tag, "pack post string error." + e.getMessage());
            return null;
        }
    }
}
