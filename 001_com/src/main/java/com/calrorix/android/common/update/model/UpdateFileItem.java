/*
 * Models one entry of an update list: download URL, local path with a derived file name, checksum,
 * prompt and force flags, description, version, expiry, size and a one-letter type. json2Item
 * fills it from a JSON object and toJsonObj writes it back. fileName is never read from JSON but
 * is derived by setPath, and absolutePath, fileName and type are never written out by toJsonObj.
 */
package com.calrorix.android.common.update.model;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFileItem {

    private static final String TAG = "UpdateFileItem";

    /** 文件下载地址 */
    private String url;
    /** 文件路径 */
    private String path;
    /** file name, taken from the last segment of the path */
    private String fileName;
    /** 文件的md5值 */
    private String md5 = "";
    /**
     * Read from and written as the integer "prompt" key; toJsonObj always writes it, so an item
     * without one goes out as 0.
     */
    private int prompt;
    /** 是否强制更新 */
    private int force;
    /** version description */
    private String desc;
    /** update version */
    private String version;
    /** 过期时间 */
    private String exp;
    /** 文件大小 */
    private long fileSize;
    /** 绝对路径 */
    private String absolutePath;
    /** 文件类型: a:apk, u:upload, d:download, r:remove */
    private String type;

    /**
     * Each field is read only when its key is present and non-null, and a value of the wrong kind
     * is skipped silently, leaving that field's default; {"size":"abc"} leaves fileSize 0. An
     * empty or null type leaves type null.
     */
    public static UpdateFileItem json2Item(JSONObject json, String type) {
        UpdateFileItem item = new UpdateFileItem();

        if (!json.isNull("url")) {
            try {
                item.setUrl(json.getString("url"));
            } catch (JSONException e) {
            }
        }

        // Going through setPath also sets fileName, so an entry without "path" keeps fileName
        // null.
        if (!json.isNull("path")) {
            try {
                item.setPath(json.getString("path"));
            } catch (JSONException e) {
            }
        }

        // A missing md5 keeps the default empty string rather than null.
        if (!json.isNull("md5")) {
            try {
                item.setMd5(json.getString("md5"));
            } catch (JSONException e) {
            }
        }

        if (!json.isNull("prompt")) {
            try {
                item.setPrompt(json.getInt("prompt"));
            } catch (JSONException e) {
            }
        }

        if (!json.isNull("force")) {
            try {
                item.setForce(json.getInt("force"));
            } catch (JSONException e) {
            }
        }

        if (!json.isNull("desc")) {
            try {
                item.setDesc(json.getString("desc"));
            } catch (JSONException e) {
            }
        }

        if (!json.isNull("version")) {
            try {
                item.setVersion(json.getString("version"));
            } catch (JSONException e) {
            }
        }

        if (!json.isNull("exp")) {
            try {
                item.setExp(json.getString("exp"));
            } catch (JSONException e) {
            }
        }

        if (!json.isNull("size")) {
            try {
                item.setFileSize(json.getLong("size"));
            } catch (JSONException e) {
            }
        }

        if (!TextUtils.isEmpty(type)) {
            item.setType(type);
        }
        return item;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getDesc() {
        return desc;
    }

    public String getExp() {
        return exp;
    }

    public final String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getForce() {
        return force;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public int getPrompt() {
        return prompt;
    }

    public final String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
        String fileName = null;
        // Splits on the platform File.separator, so "apk/app.apk" yields "app.apk", a path ending
        // in the separator yields an empty name, and a path without one is used whole; a null path
        // yields a null name.
        if (path != null && path.indexOf(File.separator) >= 0) {
            fileName = path.substring(path.lastIndexOf(File.separator) + 1);
        } else {
            fileName = path;
        }
        setFileName(fileName);
    }

    public void setPrompt(int prompt) {
        this.prompt = prompt;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public JSONObject toJsonObj() {
        JSONObject jo = new JSONObject();

        // Strings are written only when non-empty, prompt and force always, size only when
        // non-zero. A round trip through json2Item therefore brings an empty desc, version or exp
        // back as null, and a zero size back as 0.
        if (!TextUtils.isEmpty(getUrl())) {
            try {
                jo.put("url", getUrl());
            } catch (JSONException e) {
            }
        }

        if (!TextUtils.isEmpty(getPath())) {
            try {
                jo.put("path", path);
            } catch (JSONException e) {
            }
        }

        if (!TextUtils.isEmpty(getMd5())) {
            try {
                jo.put("md5", getMd5());
            } catch (JSONException e) {
            }
        }

        try {
            jo.put("prompt", prompt);
        } catch (JSONException e) {
        }

        try {
            jo.put("force", force);
        } catch (JSONException e) {
        }

        if (!TextUtils.isEmpty(desc)) {
            try {
                jo.put("desc", desc);
            } catch (JSONException e) {
            }
        }

        if (!TextUtils.isEmpty(version)) {
            try {
                jo.put("version", version);
            } catch (JSONException e) {
            }
        }

        if (!TextUtils.isEmpty(exp)) {
            try {
                jo.put("exp", exp);
            } catch (JSONException e) {
            }
        }

        if (fileSize != 0) {
            try {
                jo.put("size", fileSize);
            } catch (JSONException e) {
            }
        }
        return jo;
    }
}
