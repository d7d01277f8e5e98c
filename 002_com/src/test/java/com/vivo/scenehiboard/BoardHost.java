package com.vivo.scenehiboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Properties;

import org.robolectric.shadows.ShadowLooper;

/**
 * The host's side of the view plug-in, as the board app takes it: the plug-in's resource table
 * lies as SceneMiraFen.apk under the board app's data folder, and ViewManager is made by class
 * name with its no-argument constructor and driven through its public calls by name.
 */
public class BoardHost {

    static final String VIEW_MANAGER = "com.vivo.scenehiboard.ViewManager";
    static final String BOARD_PKG = "com.vivo.mirafen";
    static final String ASSISTANT_PKG = "com.vivo.assistant";
    static final String CARD_APK_VERSION = "5.1.2.9";

    /**
     * Installs the board app (version 30000, white background) with the plug-in's resource table
     * (the one aapt built, named in test_config.properties) under its data folder, and the
     * assistant with the card version the plug-in expects.
     */
    static void installBoardApp(Context context, File dataRoot) throws Exception {
        Properties config = new Properties();
        try (InputStream in = BoardHost.class.getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File dataDir = new File(dataRoot, BOARD_PKG);
        File apk = new File(dataDir, "app_dex/" + ASSISTANT_PKG + "/" + CARD_APK_VERSION + "/SceneMiraFen.apk");
        apk.getParentFile().mkdirs();
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), apk.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        install(context, BOARD_PKG, 30000, dataDir, null);

        Bundle meta = new Bundle();
        meta.putString("cardApkVersionName", CARD_APK_VERSION);
        install(context, ASSISTANT_PKG, 1, new File(dataRoot, ASSISTANT_PKG), meta);
    }

    private static void install(Context context, String pkg, int versionCode, File dataDir, Bundle meta) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.dataDir = dataDir.getAbsolutePath();
        info.applicationInfo.metaData = meta;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Stands in for the assistant's SceneHBoardService: each data request (what 1) is answered,
     * as that service does, with what 1 and the cards under "list".
     */
    static void serveCards(Context context, final ArrayList<?> cards) {
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1 || msg.replyTo == null) {
                    return;
                }
                Message reply = Message.obtain();
                reply.what = 1;
                Bundle data = new Bundle();
                data.putString("jovi_title", "Jovi");
                data.putSerializable("list", cards);
                data.putAll(msg.getData());
                reply.setData(data);
                try {
                    msg.replyTo.send(reply);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        Intent intent = new Intent("com.vivo.assistant.action.SceneHBoardService").setPackage(ASSISTANT_PKG);
        IBinder binder = service.getBinder();
        shadowOf((android.app.Application) context.getApplicationContext())
                .setComponentNameAndServiceForBindServiceForIntent(intent,
                        new ComponentName(ASSISTANT_PKG, "com.vivo.assistant.ui.mirafen.SceneHBoardService"), binder);
    }

    /** No assistant on the phone: binding its card service fails, as bindService does then. */
    static void noAssistantService(Context context) {
        shadowOf((android.app.Application) context.getApplicationContext())
                .declareActionUnbindable("com.vivo.assistant.action.SceneHBoardService");
    }

    static Object newViewManager() throws Exception {
        return Class.forName(VIEW_MANAGER).getConstructor().newInstance();
    }

    /** Calls a public method of the plug-in by name, as a host that knows it only by name. */
    static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** A bean of the card data, made by class name with its public fields set. */
    static Object bean(String className, Object... fieldsAndValues) throws Exception {
        Object bean = Class.forName(className).getConstructor().newInstance();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            Field field = bean.getClass().getField((String) fieldsAndValues[i]);
            field.set(bean, fieldsAndValues[i + 1]);
        }
        return bean;
    }

    /**
     * Lets the plug-in's task thread and the main thread run until both are idle.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view tree as text: one line per view, indented by depth, with its id, state and text. */
    static String dump(View view) {
        StringBuilder sb = new StringBuilder();
        dump(view, 0, sb);
        return sb.toString();
    }

    private static void dump(View view, int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        Class<?> type = view.getClass();
        while (type.getSimpleName().isEmpty()) {
            type = type.getSuperclass();
        }
        sb.append(type.getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                sb.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            sb.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" \"").append(((TextView) view).getText()).append('"');
        }
        sb.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, sb);
            }
        }
    }
}
