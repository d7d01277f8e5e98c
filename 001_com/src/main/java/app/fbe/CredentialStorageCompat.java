/*
 * Holds one static helper for API 24 and up that asks the passed Context for a
 * credential-encrypted storage Context through reflection. Failures are logged under the tag
 * "AieContextCompatApi24", and callers must handle a null return.
 */
package app.fbe;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.log3.JoviLog;

/**
 * Credential（凭证）加密存储相关兼容方法
 */
@TargetApi(Build.VERSION_CODES.N)
@RequiresApi(Build.VERSION_CODES.N)
public class CredentialStorageCompat {

    /**
     * 为应用程序创建具有凭证加密存储区域（CE）访问权限的Context，
     * 通过反射调用Context.createCredentialProtectedStorageContext，失败时返回null。
     */
    @SuppressLint("PrivateApi")
    public static Context createCredentialProtectedContext(Context context) {
        try {
            Method createCredentialProtectedStorageContext = Context.class.getDeclaredMethod("createCredentialProtectedStorageContext");
            // The call runs on the passed instance, so the new Context is derived from that
            // context and not from a fixed application one.
            return (Context) createCredentialProtectedStorageContext.invoke(context);
        } catch (NoSuchMethodException|IllegalAccessException|InvocationTargetException e){
            // Only the three reflective exceptions are caught; any other runtime exception, such
            // as a failed cast, reaches the caller.
            JoviLog.error("AieContextCompatApi24","createCredentialProtectedStorageContext : "+e.getMessage());
        }
        return null;
    }




}
