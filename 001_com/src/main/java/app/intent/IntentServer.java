/*
 * Registers a singleton server under the schema biz_assistant_intent. For each request it reads an
 * Intent from the parameters and starts it as an activity only if the intent names an allowed
 * package. The allowed set is static and filled through addAllowedPackage. Results go back as a
 * SUCCESS data response or as an error response with a short code.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.mitavo.MitaVoHolder;
import app.log3.JoviLog;

import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import java.util.HashSet;

import vipc.VipcServerBase;

public class IntentServer extends VipcServerBase {
    public final String serverName = "IntentServer";
    public Context context;
    public static HashSet<String> allowedPackages = new HashSet<>();

    public IntentServer(Context context) {
        this.context = context;
    }

    public static volatile IntentServer instance = null;

    /**
     * MitaVoHolder.init and register run only when the first instance is created. Later calls
     * return that instance even if they pass a different context.
     */
    public static IntentServer getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (IntentServer.class) {
            if (instance != null) {
                return instance;
            }
            MitaVoHolder.init(context);
            instance = new IntentServer(context);
            instance.register();
            return instance;
        }
    }

    public IntentServer addAllowedPackage(String str) {
        allowedPackages.add(str);
        return this;
    }

    @NonNull
    @Override
    public String getSchema() {
        return "biz_assistant_intent";
    }

    @NonNull
    @Override
    public Response process(Param param) {
        try {
            Intent intent = (Intent) param.getParcelData(Intent.class);
            String packageName = intent.getStringExtra("package");
            if (TextUtils.isEmpty(packageName)) {
                return Response.obtainError("PACKAGE NONE");
            }
            // Only intents naming a registered package are started.
            if (!allowedPackages.contains(packageName)) {
                return Response.obtainError("PACKAGE ERROR");
            }
            // An explicit component must be in the same package as the package extra, so the extra
            // cannot name one allowed package while the intent targets another.
            if (intent.getComponent() != null
                    && !packageName.equals(intent.getComponent().getPackageName())) {
                return Response.obtainError("PACKAGE ERROR");
            }
            context.startActivity(intent);
            return Response.obtainData("SUCCESS");
        } catch (Throwable throwable) {
            // Any throwable, such as from a null Intent or a failed startActivity, is logged with
            // serverName as the tag and answered with ERROR.
            JoviLog.errorWithThrowable(serverName, throwable.getMessage(), throwable);
        }
        return Response.obtainError("ERROR");
    }
}
