/*
 * Result envelope for ResultCallback holding a status code, message, package name and typed
 * payload in public fields.
 */
package app.altatia;

public final class CallResult<D> {
    public int code;
    public String msg;
    public String packageName;
    public D data;

    public int getCode() {
        return this.code;
    }

    public boolean isSuccess() {
        // Only code 100 counts as success; any other value, including the default 0, is a failure.
        return this.code == 100;
    }

    public void setCode(int code2) {
        this.code = code2;
    }

    public void setData(D data2) {
        this.data = data2;
    }

    public void setMsg(String msg2) {
        this.msg = msg2;
    }

    @Override
    public String toString() {
        return "CallResult{code=" + this.code + ", msg='" + this.msg + '\'' + ", packageName='" + this.packageName + '\'' + ", data=" + this.data + '}';
    }
}
