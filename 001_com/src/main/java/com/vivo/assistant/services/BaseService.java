package com.vivo.assistant.services;

import android.content.Intent;

/**
 * A background manager service of the app (location, data collection, configuration): it is
 * registered and unregistered as a whole, hears the system broadcasts it asked for and is told to
 * trim memory. getType names the kind of service.
 */
public abstract class BaseService {

    public abstract void onBroadcastReceive(Intent intent);

    public abstract void onTrimMemory(int level);

    public abstract int getType();

    public abstract void register();

    public abstract void unregister();
}
