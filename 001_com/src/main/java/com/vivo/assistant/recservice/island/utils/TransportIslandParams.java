/*
 * Plain data holder for transport-island input: a request id, an integer content type, a raw
 * context string, the source app, and a ContentInfo of text lines and files. It has only getters
 * and setters and does no checking, so each field stays null or 0 until set.
 */
package com.vivo.assistant.recservice.island.utils;

import java.util.List;

public class TransportIslandParams {
    // 用户请求的id
    private String rid;
    // 内容类型
    private int contentType;
    // context内容
    private String context;
    // 内容
    private ContentInfo contentInfo;
    // 源应用
    private String sourceApp;

    public ContentInfo getContentInfo() {
        return this.contentInfo;
    }

    public int getContentType() {
        return this.contentType;
    }

    public String getContext() {
        return this.context;
    }

    public String getRid() {
        return this.rid;
    }

    public String getSourceApp() {
        return this.sourceApp;
    }

    public void setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    /**
     * Non-static with a private constructor: only code inside TransportIslandParams, or
     * reflection, can create one, and each instance belongs to an enclosing TransportIslandParams.
     */
    public class ContentInfo {
        private List<FileInfo> fileInfo;
        private List<String> text;

        private ContentInfo() {
        }

        public List<FileInfo> getFileInfo() {
            return this.fileInfo;
        }

        public List<String> getText() {
            return this.text;
        }

        public void setFileInfo(List<FileInfo> fileInfo) {
            this.fileInfo = fileInfo;
        }

        public void setText(List<String> text) {
            this.text = text;
        }
    }

    /**
     * Follows the same construction rules as ContentInfo and pairs a fileType string with a uir
     * string.
     */
    public class FileInfo {
        private String fileType;
        private String uir;

        private FileInfo() {
        }

        public String getFileType() {
            return this.fileType;
        }

        public String getUir() {
            return this.uir;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setUir(String uir) {
            this.uir = uir;
        }
    }
}
