/*
 * Plain holder for an install outcome: a result value, an optional install error code, and success
 * or error messages, all public and mutable.
 */
package com.vivo.installer;

public class InstallResult {
    public int mResult;
    // 安装错误码.
    public int mInstallCode = -1;
    public String mSuccessMsg;
    public String mErrorMsg;

    public InstallResult(int result){
        this.mResult = result;
    }

    public InstallResult(int result, String successMsg, String errorMsg){
      this.mResult = result;
      this.mSuccessMsg = successMsg;
      this.mErrorMsg = errorMsg;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // mInstallCode is not part of the string, and it stays -1 unless a caller assigns it.
        buf.append("result").append(" = ").append(mResult).append(" ");
        buf.append("successMsg").append(" = ").append(mSuccessMsg).append(" ");
        buf.append("errorMsg").append(" = ").append(mErrorMsg);
        return buf.toString();
    }

}
