/*
 * Exposes one yes-or-no query to bound clients: onBind returns a binder whose isFunctionEnable
 * answers true only when the status-bar AI card is enabled and the guide has been agreed for this
 * application. onDestroy clears the binder field.
 */
package com.vivo.assistant.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.auth.UiAuthUtils;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

public class ExportCommService extends Service {
    public IBinder serviceBinder = new IJoviAssistant.JoviAssistantStub() {
        @Override // com.vivo.assistant.services.IJoviAssistant
        public boolean isFunctionEnable() {
            return StatusBarAICardManager.getInstance().isEnabled() && UiAuthUtils.isGuideAgreed(ExportCommService.this.getApplication());
        }
    };

    @Nullable
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.serviceBinder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        this.serviceBinder = null;
    }
}
