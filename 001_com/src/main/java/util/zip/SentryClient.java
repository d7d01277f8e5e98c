package util.zip;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Plain stand-in for the native integrity-check client of the sign-in SDK (its native library is
 * not here): a run takes the SHA-256 digest of the code file it is given, on a worker thread, keeps
 * it as the result and hands it to the callback.
 */
public class SentryClient {
    private volatile SentryCallback mCallback;
    private volatile String mResult;

    /** context and path serve the native client; the stand-in needs neither. */
    public SentryClient(Context context, String path) {
    }

    public void setCallback(SentryCallback callback) {
        mCallback = callback;
    }

    /** The digest of the last finished run, null before any run finished or when it failed. */
    public String getResult() {
        return mResult;
    }

    public void start(final String codePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mResult = digest(codePath);
                SentryCallback callback = mCallback;
                if (callback != null) {
                    callback.onFinish(mResult);
                }
            }
        }, "sentry").start();
    }

    private static String digest(String codePath) {
        if (codePath == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(codePath)) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
