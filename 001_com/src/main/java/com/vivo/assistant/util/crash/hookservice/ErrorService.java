/*
 * Maps service class names to placeholder services. getErrorServiceName returns the mapped
 * placeholder name, or the NullService name for any name not in the map. The placeholders bind no
 * real work. ExportCommErrorService returns a stub whose isFunctionEnable is false,
 * MessengerErrorService returns a messenger binder, and NullService binds nothing.
 */
package com.vivo.assistant.util.crash.hookservice;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.vivo.assistant.services.ExportCommService;
import com.vivo.assistant.services.IJoviAssistant;
import com.vivo.assistant.services.MessengerService;

import java.util.HashMap;

public class ErrorService {
    // Maps a real service class name to the class name of its replacement
    public static HashMap<String, String> serviceNameMap = new HashMap<>();

    static {
        serviceNameMap.put(MessengerService.class.getName(), MessengerErrorService.class.getName());
        serviceNameMap.put(ExportCommService.class.getName(), ExportCommErrorService.class.getName());
    }

    public static class ExportCommErrorService extends Service {
        @Override // android.app.Service
        public IBinder onBind(Intent intent) {
            // Anonymous stub; its only override reports the function as disabled.
            return new IJoviAssistant.JoviAssistantStub() {
                @Override // com.vivo.assistant.services.IJoviAssistant
                public boolean isFunctionEnable() {
                    return false;
                }
            };
        }
    }

    public static class MessengerErrorService extends Service {
        @Override // android.app.Service
        public IBinder onBind(Intent intent) {
            // The Handler has no callback or subclass, so messages sent through this binder are
            // delivered to the main looper and dropped.
            return new Messenger(new Handler(Looper.getMainLooper())).getBinder();
        }

        @Override // android.app.Service
        public void onCreate() {
            super.onCreate();
        }
    }

    public static class NullService extends Service {
        @Override // android.app.Service
        public IBinder onBind(Intent intent) {
            // Returning null gives binding clients no interface.
            return null;
        }

        @Override // android.app.Service
        public void onCreate() {
            super.onCreate();
        }
    }

    public static String getErrorServiceName(String serviceName) {
        // Example: the MessengerService name yields the MessengerErrorService name, and an unknown
        // name yields the NullService name.
        return serviceNameMap.containsKey(serviceName) ? serviceNameMap.get(serviceName) : NullService.class.getName();
    }
}
