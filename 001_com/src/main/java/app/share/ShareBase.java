/*
 * Base of the share types. A subclass turns a path argument into a file through resolveFile, and
 * shareFromPath hands that file to shareFile. shareFile builds a send intent with a MIME type and
 * stream URI and opens the system chooser, which reports the picked target to
 * ShareBroadcastReceiver through a PendingIntent. Errors while starting the chooser are logged,
 * not thrown.
 */
package app.share;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.vivo.assistant.share.R;
import com.vivo.assistant.share.ShareBroadcastReceiver;

import java.io.File;

import log.AppLog;

public abstract class ShareBase
{
    public Context context;

    public ShareBase(Context context) {
        this.context = context;
    }

    /**
     * Uses the context stored at construction; each subclass decides what path means, and some
     * ignore it.
     */
    public void shareFromPath(String path)
    {
        File file = resolveFile(path);
        shareFile(file, context);
    }

    public abstract File resolveFile(String path);

    /**
     * Does nothing unless the file exists and context is non-null, so a failed save upstream
     * quietly skips sharing.
     */
    public final void shareFile(File file, Context context)
    {
        if ((file != null) && file.exists() && context != null)
        {
            Intent shareIntent = new Intent();
            String extension = FileUtils2.getFileExtension(file.getName());
            String mimeType = null;
            if ((extension != null) && (extension.length() > 0))
            {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                mimeType = mime.getMimeTypeFromExtension(extension);
            }
            if ((mimeType == null) || (mimeType.length() <= 0)) {
                mimeType = "application/*";
            }
            Intent resultIntent = new Intent(context, ShareBroadcastReceiver.class);
            resultIntent.putExtra("EXTRA_RECEIVER_TOKEN", 655);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType(mimeType);
            Uri contentUri;
            // From API 24 a FileProvider content URI is used, and its authority must match the
            // provider declared for this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                contentUri = FileProvider.getUriForFile(context, "com.vivo.assistant.share", file);
                shareIntent.addFlags(1);
            }
            else
            {
                contentUri = FileUtils2.toUri(context, file);
            }
            AppLog.debug("AbsShare", "sendSingleFile contentUri:" + contentUri);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, resultIntent, 352321536);
            try
            {
                // The IntentSender has the system notify ShareBroadcastReceiver when the user
                // picks a target. NEW_TASK is set because context need not be an Activity.
                Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.card_view_share), pi.getIntentSender());
                chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooserIntent);
            }
            catch (Throwable e)
            {
                AppLog.errorWithThrowable("AbsShare", "sendSingleFile Throwable:", e);
            }
        }
    }
}
