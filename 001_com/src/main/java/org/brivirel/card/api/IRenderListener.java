package org.brivirel.card.api;

/**
 * Listener for page render results.
 */
public interface IRenderListener {
    /** 成功渲染 */
    void onRenderSuccess();

    /** 渲染错误 */
    void onRenderException(int errorCode, String pagePath);

    /** 渲染错误码 */
    class ErrorCode {
        /**
         * Holds only constants, and the private constructor stops instantiation. The codes run
         * from 1000 to 1003.
         */
        private ErrorCode() {}

        /** 未知错误 */
        public static final int ERROR_UNKNOWN = 1000;

        /** 初始化错误 */
        public static final int ERROR_INITIAL = 1001;

        /** URL错误 */
        public static final int ERROR_URL = 1002;

        /** URL文件未找到错误 */
        public static final int ERROR_FILE_NOT_FOUND = 1003;
    }
}
