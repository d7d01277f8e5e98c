/*
 * Signals content observers that one kind of order data has changed, using one method per kind and
 * URIs under a single content authority. Each method logs the URI it is about to notify, then
 * calls notifyChange with no originating observer and the same flags value, 32768. Nothing is
 * queried or written here.
 */
package app.order;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.log3.JoviLog;

public class OrderDataNotifier {
    /**
     * The code becomes a query parameter, so a code of 5 notifies .../authorswitchchange?code=5.
     */
    public static void notifyAuthSwitch(@NonNull Context context, int code) {
        // The URI string is parsed twice, once for the log and once for the notification, and both
        // strings are identical.
        JoviLog.debug("OrderDataObserver", "notifyAuthOrSwitch: " + Uri.parse("content://com.vivo.assistant.orderdatashareprovider/authorswitchchange?code=" + code));
        // A null observer means no observer is excluded from the change notification.
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.orderdatashareprovider/authorswitchchange?code=" + code), null, 32768);
    }

    /**
     * suffix is appended directly after the path segment with no separator, so it must supply its
     * own slash or query part; a null suffix becomes the text "null".
     */
    public static void notifyBindStatus(@NonNull Context context, String suffix) {
        JoviLog.debug("OrderDataObserver", "notifyBindStatus:" + Uri.parse("content://com.vivo.assistant.orderdatashareprovider/bindStatus" + suffix));
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.orderdatashareprovider/bindStatus" + suffix), null, 32768);
    }

    public static void notifyExpress(@NonNull Context context, String suffix) {
        JoviLog.debug("OrderDataObserver", "notifyExpress:" + Uri.parse("content://com.vivo.assistant.orderdatashareprovider/express" + suffix));
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.orderdatashareprovider/express" + suffix), null, 32768);
    }

    public static void notifyFilm(@NonNull Context context, String suffix) {
        JoviLog.debug("OrderDataObserver", "notifyFilm:" + Uri.parse("content://com.vivo.assistant.orderdatashareprovider/film" + suffix));
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.orderdatashareprovider/film" + suffix), null, 32768);
    }

    public static void notifyFlight(@NonNull Context context, String suffix) {
        JoviLog.debug("OrderDataObserver", "notifyFlight:" + Uri.parse("content://com.vivo.assistant.orderdatashareprovider/flight" + suffix));
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.orderdatashareprovider/flight" + suffix), null, 32768);
    }

    public static void notifyHotel(@NonNull Context context, String suffix) {
        JoviLog.debug("OrderDataObserver", "notifyHotel:" + Uri.parse("content://com.vivo.assistant.orderdatashareprovider/hotel" + suffix));
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.orderdatashareprovider/hotel" + suffix), null, 32768);
    }

    public static void notifyPark(@NonNull Context context, String suffix) {
        JoviLog.debug("OrderDataObserver", "notifyPark:" + Uri.parse("content://com.vivo.assistant.orderdatashareprovider/park" + suffix));
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.orderdatashareprovider/park" + suffix), null, 32768);
    }

    /**
     * The path segment here differs from the method name, so observers have to register on that
     * segment and not on "taxi".
     */
    public static void notifyTaxi(@NonNull Context context, String suffix) {
        JoviLog.debug("OrderDataObserver", "notifyTaxi:" + Uri.parse("content://com.vivo.assistant.orderdatashareprovider/baidutaxi" + suffix));
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.orderdatashareprovider/baidutaxi" + suffix), null, 32768);
    }

    /**
     * As in the other kinds, suffix is joined directly to the train segment.
     */
    public static void notifyTrain(@NonNull Context context, String suffix) {
        JoviLog.debug("OrderDataObserver", "notifyTrain:" + Uri.parse("content://com.vivo.assistant.orderdatashareprovider/train" + suffix));
        context.getContentResolver().notifyChange(Uri.parse("content://com.vivo.assistant.orderdatashareprovider/train" + suffix), null, 32768);
    }
}
