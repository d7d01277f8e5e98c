/*
 * Suggest handler for the local subway code intention, kept as a single lazily created instance
 * bound to the application context. handle reports success for every command without acting on it.
 * sendToAie forwards a command through the inherited send, with a listener that only logs the
 * outcome.
 */
package subway.suggest;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.datachannel.suggest.Command;
import com.vivo.assistant.datachannel.suggest.IntentionId;
import com.vivo.assistant.datachannel.suggest.SuggestHandler;
import com.vivo.assistant.datachannel.suggest.SuggestResult;

import app.log3.JoviLog;

public class SubwayCodeSuggestModule extends SuggestHandler {

    /**
     * Volatile so the double-checked locking in getInstance hands out a fully built instance.
     */
    public volatile static SubwayCodeSuggestModule instance;

    public static SubwayCodeSuggestModule getInstance() {
        if (instance == null) {
            synchronized (SubwayCodeSuggestModule.class) {
                if (instance == null) {
                    instance = new SubwayCodeSuggestModule();
                }
            }
        }
        return instance;
    }

    public Context context;

    public SubwayCodeSuggestModule(){
        context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
    }

    @Override
    public IntentionId getIntentionId() {
        return IntentionId.INTENTIONID_LOCAL_SUBWAY_CODE;
    }

    @Override
    public synchronized SuggestResult handle(@NonNull Command command) {
        return SuggestResult.success();
    }

    public synchronized void sendToAie(Command command) {
        JoviLog.debug("SubwayCodeSuggestModule", "sendToAIE");
        send(command, resultListener);
    }

    /**
     * Although declared below sendToAie, this field is set during construction, before getInstance
     * hands out the instance.
     */
    public Command.ResultListener resultListener = new Command.ResultListener() {
        @Override
        public void result(boolean success, @Nullable String message) {
            JoviLog.debug("SubwayCodeSuggestModule", "success: " + success);
        }
    };
}
