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
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.tools.ToolProvider;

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

    /** What the assistant's card service was sent besides data requests (clicks are what 2), read as it reads them. */
    static final List<Message> sServiceGot = new ArrayList<Message>();

    /**
     * Stands in for the assistant's SceneHBoardService: each data request (what 1) is answered,
     * as that service does, with what 1 and the cards under "list"; each message crosses the
     * process boundary as a Binder carries it (the bundle parcelled, its beans serialized).
     */
    static void serveCards(Context context, final ArrayList<?> cards) {
        sServiceGot.clear();
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    Message got = Message.obtain(msg);
                    got.setData(acrossProcesses(msg.getData(), appBeans()));
                    sServiceGot.add(got);
                    return;
                }
                if (msg.replyTo == null) {
                    return;
                }
                Message reply = Message.obtain();
                reply.what = 1;
                Bundle data = new Bundle();
                data.putString("jovi_title", "Jovi");
                data.putSerializable("list", cards);
                data.putAll(msg.getData());
                reply.setData(acrossProcesses(data, null));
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

    /** The bundle as the other process gets it: written to a parcel and read back with that side's classes. */
    static Bundle acrossProcesses(Bundle bundle, ClassLoader reader) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            parcel.setDataPosition(0);
            return parcel.readBundle(reader);
        } finally {
            parcel.recycle();
        }
    }

    /** The assistant's card beans: the classes its board service sends. */
    static final File APP_BEANS = new File("../001_com/src/main/java/com/vivo/assistant/ui/priberix");
    private static ClassLoader sAppBeans;

    /**
     * The assistant's own card beans (its copies in 001_com, compiled from its sources) in a class
     * loader of their own, apart from the plug-in's copies of the same names.
     */
    static synchronized ClassLoader appBeans() {
        if (sAppBeans == null) {
            try {
                File out = Files.createTempDirectory("app-beans").toFile();
                List<String> args = new ArrayList<String>(Arrays.asList("-nowarn", "-d", out.getPath(),
                        "-cp", System.getProperty("java.class.path")));
                for (File source : APP_BEANS.listFiles()) {
                    args.add(source.getPath());
                }
                if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0) {
                    throw new IllegalStateException("the assistant's card beans do not compile");
                }
                sAppBeans = new URLClassLoader(new URL[] {out.toURI().toURL()}, BoardHost.class.getClassLoader()) {
                    @Override
                    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                        if (!name.startsWith("com.vivo.assistant.ui.priberix.")) {
                            return super.loadClass(name, resolve);
                        }
                        synchronized (getClassLoadingLock(name)) {
                            Class<?> loaded = findLoadedClass(name);
                            return loaded != null ? loaded : findClass(name);
                        }
                    }
                };
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sAppBeans;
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
        return bean(Class.forName(className), fieldsAndValues);
    }

    /** A bean of the card data as the assistant makes it: its own class of that name. */
    static Object appBean(String className, Object... fieldsAndValues) throws Exception {
        return bean(Class.forName(className, true, appBeans()), fieldsAndValues);
    }

    /**
     * The cards the assistant's service sends once the user has agreed, each built as its
     * buildHbCardDetail builds one: a guide, a tip, an overtime card, the sport card and a flight
     * (a TRAVEL card goes out as FLIGHT).
     */
    static ArrayList<Object> appCards() throws Exception {
        String beans = "com.vivo.assistant.ui.priberix.";
        ArrayList<Object> cards = new ArrayList<Object>();
        cards.add(appCard(1, "GUIDE", "Jovi", appBean(beans + "GuideHbInfo", "opsModuleId", "DEFAULT_DAY",
                "bigGuideType", true, "guideText", "Cards for your day, when you need them", "dockBtn", "Turn on",
                "agreeText", "I have read and agree to the", "vivoPolicyText", "privacy policy")));
        cards.add(appCard(3, "TIPS", "Tips", appBean(beans + "TipsHbInfo",
                "mTipContent", "Time to stand up and walk", "mType", 7, "mId", 3)));
        cards.add(appCard(4, "OVERTIME", "Overtime", appBean(beans + "SimpleHbInfo",
                "expandTitle", "Working late", "expandText", "Take a taxi home")));
        cards.add(appCard(5, "SPORT", "Sport", appBean(beans + "SportHbInfo",
                "todayStepTitle", "Steps today", "steps", "6,480", "stepsText", "steps")));
        cards.add(appCard(6, "FLIGHT", "Flight", appBean(beans + "TravelHbInfo",
                "tripNum", "CA1831", "showStartDate", "Dec 16", "pnr", "NX4T2Q")));
        return cards;
    }

    private static Object appCard(int id, String typeKey, String type, Object info) throws Exception {
        return appBean("com.vivo.assistant.ui.priberix.HbCardDetail", "id", id, "typeKey", typeKey,
                "type", type, "key", typeKey + "_" + id, "hbCardInfo", info);
    }

    private static Object bean(Class<?> type, Object... fieldsAndValues) throws Exception {
        Object bean = type.getConstructor().newInstance();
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
