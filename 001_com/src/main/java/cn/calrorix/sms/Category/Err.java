package cn.calrorix.sms.Category;

/**
 * Result code of a category check with its message; code 0 means the message parsed normally.
 */
public class Err {
    private final int code;
    private final String msg;

    public Err(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrCode() {
        return code;
    }

    public String getErrMsg() {
        return msg;
    }

    public boolean isOk() {
        return code == 0;
    }

    @Override
    public String toString() {
        return code + ":" + msg;
    }
}
