/*
 * Keeps the process-wide application context and the registered MitaVoServer in static fields.
 * init builds them once, configuring AppContextHolder with memory storage before the server is
 * created and registered.
 */
package app.mitavo;

import android.annotation.SuppressLint;
import android.content.Context;

import appcontext.AppContextHolder;

public class MitaVoHolder {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static MitaVoServer server;

    public MitaVoHolder(Context cxt) {
        // The application context is stored instead of the given one, so an Activity passed to
        // init is not held by the static field.
        context = cxt.getApplicationContext();
        AppContextHolder.setConfig(cxt, new AppContextHolder.Builder()
                .setStorage("memory", "mmkv"));
        server = new MitaVoServer();
        server.register();
    }

    public static Context getContext() {
        return context;
    }

    public static MitaVoServer getServer() {
        return server;
    }

    public static volatile MitaVoHolder instance;

    public static void init(Context cxt) {
        if (instance == null) {
            synchronized (MitaVoHolder.class) {
                if (instance == null) {
                    instance = new MitaVoHolder(cxt);
                }
            }
        }
    }
}
