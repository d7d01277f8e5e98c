/*
 * Keeps the check-in list text in memory, loaded from check_in_list.cfg in either the app's files
 * directory or the assets, whichever carries the newer timestamp. init stores the application
 * context, registers with FileUpdateHelper and loads the text once. The update helper gets the
 * file name from getUpdateFileList and calls onFileDownloadCompleted after a download, which
 * reloads the text. getCheckInLists returns the last loaded text, or null before any successful
 * load.
 */
package com.calrorix.android.smsconfig;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.contacts.common.util.NovoFileUtil;
import com.calrorix.android.core.FileUpdateHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CheckInHelper implements FileUpdateHelper.OnFileUpdateListener {

  private static final String TAG = SmsConfig.class.getSimpleName();

  public static CheckInHelper instance;

  private static final String CHCKE_IN_FILE = "check_in_list.cfg";

  private String mCheckInLists;

  private Context mContext;

  private CheckInHelper() {
  }

  /**
   * Double-checked lazy creation of the single shared instance.
   */
  public static CheckInHelper getInstance() {
    if (instance == null) {
      synchronized (CheckInHelper.class) {
        if (instance == null) {
          instance = new CheckInHelper();
        }
      }
    }
    return instance;
  }

  private long readAssetsConfigVersion(Context context) {
    // Stays 0 if the asset is missing or unreadable, so a readable downloaded copy with a positive
    // timestamp wins.
    long timeStamp = 0;
    try {
      InputStream inputStream = context.getAssets().open(CHCKE_IN_FILE);
      timeStamp = NovoFileUtil.readTimestampFromStream(inputStream);
    } catch (Exception e) {

    }
    return timeStamp;
  }

  private InputStream readConfigFileInputStream(Context context) {
    File configInFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + CHCKE_IN_FILE);
    if (!configInFile.exists()) {
      try {
        return context.getAssets().open(CHCKE_IN_FILE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      try {
        long timeStampInFiles = readFileConfigVersion(context);
        long timeStampInAssets = readAssetsConfigVersion(context);
        // The downloaded copy is used only when it is strictly newer: a files stamp of 5 against
        // an assets stamp of 3 picks the file, and equal stamps pick the asset. Any failure here
        // falls back to the asset, and null is returned only when the asset cannot be opened
        // either.
        if (timeStampInFiles > timeStampInAssets) {
          return new FileInputStream(configInFile);
        } else {
          return context.getAssets().open(CHCKE_IN_FILE);
        }
      } catch (Exception e) {
        try {
          return context.getAssets().open(CHCKE_IN_FILE);
        } catch (Exception ee) {
          ee.printStackTrace();
        }
      }
    }
    return null;
  }

  private long readFileConfigVersion(Context context) {
    FileInputStream inputStream = null;
    try {
      inputStream = context.openFileInput(CHCKE_IN_FILE);
    } catch (Exception e) {
    }
    if (inputStream != null) {
      return NovoFileUtil.readTimestampFromStream(inputStream);
    }
    return 0l;
  }

  /**
   * Reloads the check-in list content; the first line of the file is skipped.
   */
  private void reloadCheckInLists(Context context) {
    if (context == null) {
      return;
    }

    InputStream inStream = null;
    BufferedReader bufferedReader = null;
    try {
      inStream = readConfigFileInputStream(context);
      if (inStream != null) {
        bufferedReader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
        StringBuilder stringBuilder = new StringBuilder();
        String line = bufferedReader.readLine();
        // Each pass reads the next line before appending, so the line read above is never added,
        // and the final null is filtered out by isEmpty. Non-empty lines are joined with no
        // separator: "a", "", "b" gives "ab".
        while (line != null) {
          line = bufferedReader.readLine();
          if (!TextUtils.isEmpty(line)) {
            stringBuilder.append(line);
          }
        }
        // Replaced only after a full read; if no stream opens or an IOException occurs, the
        // previous value remains.
        mCheckInLists = stringBuilder.toString();
      }
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    } finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException e) {
        }
      }
      if (inStream != null) {
        try {
          inStream.close();
        } catch (IOException e) {
        }
      }
    }
  }

  /**
   * 获取护航列表内容
   */
  public String getCheckInLists() {
    return mCheckInLists;
  }

  @Override
  public List<String> getUpdateFileList() {
    List<String> fileList = new ArrayList<String>(1);
    fileList.add(CHCKE_IN_FILE);
    return fileList;
  }

  @Override
  public void onFileDownloadCompleted(List<UpdateFileItem> updateFileList) {
    // Uses the context stored by init; before init it is null and the reload returns at once.
    reloadCheckInLists(mContext);
  }

  public void init(Context context) {
    // The application context is kept rather than the caller's context, so the long-lived
    // singleton does not hold onto the caller's context.
    mContext = context.getApplicationContext();
    FileUpdateHelper.getInstance().register(this);
    reloadCheckInLists(mContext);
  }
}
