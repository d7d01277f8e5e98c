/*
 * Carries the outcome of one remote call across Binder. The success and failure factories fill
 * either a result or an error code and message, and the parcel constructor reads the fields back
 * in exactly the order writeToParcel writes them. The private constructor wraps the result in an
 * IpcEntityA even when it is null, so the result is written and read the same way in both cases;
 * getResult unwraps it.
 */
package com.vivo.aiarch.easyipc.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The answer to a remote call: the result, or the error code (EasyIpcException's CODE_ values)
 * and message.
 */
public class IpcResponse implements Parcelable {
    private final boolean success;
    private final int errorCode;
    private final String errorMessage;
    /**
     * The private constructor wraps a null result as well, so getResult and writeToParcel can use
     * this field without a null check.
     */
    private final IpcEntityA result;

    private IpcResponse(boolean success, int errorCode, String errorMessage, @Nullable Object result) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.result = new IpcEntityA(result);
    }

    public static IpcResponse success(@Nullable Object result) {
        // Error code 0 marks success; the EasyIpcException codes start at 1, so they never collide
        // with it.
        return new IpcResponse(true, 0, null, result);
    }

    public static IpcResponse failure(int errorCode, String errorMessage) {
        return new IpcResponse(false, errorCode, errorMessage, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public Object getResult() {
        return result.getValue();
    }

    protected IpcResponse(Parcel in) {
        // Reads must follow writeToParcel's order: flag, code, message, then the wrapped result. A
        // mismatch would shift every later field.
        success = in.readInt() != 0;
        errorCode = in.readInt();
        errorMessage = in.readString();
        result = IpcEntityA.CREATOR.createFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        result.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        // Delegates to the wrapper, so a result that holds file descriptors is reported rather
        // than hidden behind a fixed 0.
        return result.describeContents();
    }

    @NonNull
    @Override
    public String toString() {
        return success ? "IpcResponse{success}" : "IpcResponse{code=" + errorCode + ", " + errorMessage + "}";
    }

    public static final Creator<IpcResponse> CREATOR = new Creator<IpcResponse>() {
        @Override
        public IpcResponse createFromParcel(Parcel in) {
            return new IpcResponse(in);
        }

        @Override
        public IpcResponse[] newArray(int size) {
            return new IpcResponse[size];
        }
    };
}
