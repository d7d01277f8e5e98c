/*
 * Loads courier records once from a bundled JSON raw resource and maps each record's skey to its
 * full name for lookup. The singleton holder runs init on the first getInstance call. init reads
 * the whole resource into a string, parses it with Gson into a list and fills the map. When
 * nothing is read or parsing throws, the map stays null and every lookup returns an empty string.
 */
package com.vivo.assistant.services.scene.express.model;

import android.content.res.Resources;
import com.vivo.assistant.R;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.express.bean.db.ExpressCPInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ExpressCpParse {
  private final String TAG = "ExpressCpParse";
  // skey -> fullname
  private HashMap<String, String> mCPInfosByFullName;

  private static class SingletonHolder {
    private static final ExpressCpParse INSTANCE = new ExpressCpParse();
  }

  private ExpressCpParse() {
    init();
  }

  public static final ExpressCpParse getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private void init() {
    Resources resources = VivoAssistantApplication.getInstance().getApplicationContext().getResources();
    BufferedReader br = null;
    InputStreamReader inputStreamReader = null;
    StringBuilder stringBuilder = new StringBuilder();
    InputStream inputStream = null;
    try {
      inputStream = resources.openRawResource(R.raw.express_info_json);
      inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
      br = new BufferedReader(inputStreamReader);
      String line;
      // Lines are joined without newlines, which JSON parsing tolerates between tokens.
      while ((line = br.readLine()) != null) {
        stringBuilder.append(line);
      }
    } catch (IOException e) {
      CommonLogger.e(TAG, "write file", e);
    } finally {
      // Each layer of the reader chain is closed separately, so a failure closing one still lets
      // the others close.
      if (br != null) {
        try {
          br.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (inputStreamReader != null) {
        try {
          inputStreamReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          CommonLogger.e(TAG, "close file", e);
        }
      }
    }
    if (TextUtils.isEmpty(stringBuilder)) {
      return;
    }

    try {
      ArrayList<ExpressCPInfo> cpInfos =
          new Gson().fromJson(stringBuilder.toString(), new TypeToken<ArrayList<ExpressCPInfo>>() {
          }.getType());

      // Gson returns null for JSON that is the literal null, and in that case the map stays null.
      if (cpInfos == null)
        return;
      mCPInfosByFullName = new HashMap<>();
      for (ExpressCPInfo cpInfo : cpInfos) {
        // A repeated skey keeps the full name of the last record that has it.
        mCPInfosByFullName.put(cpInfo.skey, cpInfo.fullname);
      }
    } catch (JsonSyntaxException e) {
      CommonLogger.i(TAG, e.getMessage());
      e.printStackTrace();
    }
  }

  public String getExpressFullName(String skey) {
    if (mCPInfosByFullName == null) {
      return "";
    }
    // A missing key or an empty full name falls back to the OTHER record's name, which is null if
    // the resource has no OTHER record.
    if (mCPInfosByFullName.containsKey(skey) && !TextUtils.isEmpty(mCPInfosByFullName.get(skey))) {
      return mCPInfosByFullName.get(skey);
    }
    return mCPInfosByFullName.get("OTHER");
  }
}
