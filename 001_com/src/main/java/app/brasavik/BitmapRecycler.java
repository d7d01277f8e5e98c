/*
 * Recycles bitmaps on a shared background thread instead of the caller's thread. postRecycle wraps
 * a non-null bitmap in a message, and the handler, bound to the looper of the global handler
 * thread from the SDK service registry, recycles it if it is not already recycled. getInstance
 * lazily creates one shared instance with double-checked locking, so only the context from the
 * first call is kept. The constructor builds the handler, so postRecycle depends on construction
 * having finished.
 */
package app.brasavik;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;

import app.service2.SdkServiceRegistry;

public class BitmapRecycler {
    private static final int MSG_RECYCLE = 0;
    public static BitmapRecycler instance;
    public Context context;
    public HandlerThread handlerThread = null;
    public Handler handler = null;

    public static BitmapRecycler getInstance(Context context) {
        if (instance == null) {
            synchronized (BitmapRecycler.class) {
                if (instance == null) {
                    instance = new BitmapRecycler(context);
                }
            }
        }
        return instance;
    }

    public BitmapRecycler(Context context) {
        this.context = context;
        initHandler();
    }

    public final void initHandler() {
        this.handlerThread = ((IHandlerThread) SdkServiceRegistry.getService(IHandlerThread.class)).getGlobalHandlerThread();
        this.handler = new Handler(this.handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == BitmapRecycler.MSG_RECYCLE) {
                    Object obj = msg.obj;
                    // Messages whose object is not a Bitmap are dropped. The isRecycled check
                    // means a bitmap posted twice is recycled only once.
                    if (obj instanceof Bitmap) {
                        Bitmap bitmap = (Bitmap) obj;
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }
        };
    }

    public void postRecycle(Bitmap bitmap) {
        if (bitmap != null) {
            Message message = Message.obtain();
            message.what = MSG_RECYCLE;
            message.obj = bitmap;
            this.handler.sendMessage(message);
        }
    }
}
