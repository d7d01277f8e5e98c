/*
 * Draws a route's traffic-condition bar as one bitmap. createTmcBar sizes one coloured slice per
 * step by its share of the total distance, on a 2000-pixel-wide scale, and picks each slice's
 * colour from the step's traffic status. It then adds default-coloured filler for leftover
 * distance and width. mergeBitmap pastes the slices left to right onto a single bitmap. The static
 * mergeTmcBarWidth is shared state: dependColorCreateBitmap adds every slice width to it, and
 * createTmcBar reads it to decide on filler.
 */
package com.vivo.assistant.recservice.island.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.recservice.island.bean.DriveLine;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import java.util.ArrayList;

import org.brivirel.card.sdk.utils.LogUtils;

public class TmcBarUtils {

    private static final int TMC_BAR_WIDTH = 2000;
    private static final int TMC_BAR_HEIGHT = 6;
    /**
     * Running total of the widths of all slices created, across every call; nothing in this class
     * resets it, so the filler check in createTmcBar also counts widths from earlier bars.
     */
    private static int mergeTmcBarWidth = 0;
    private static final String TAG = "TmcBarUtils";

    /**
     * The bar height is 6 dp converted to pixels. totalLength_distance is the divisor for every
     * slice, so it must be positive. Example: a 500-unit step on a 10000-unit route gets 500 *
     * 2000 / 10000 = 100 px, and a slice that rounds down to 0 is widened to 1 px.
     */
    private static Bitmap createTmcBar(ArrayList<DriveLine.Step> steps, int totalLength_distance) {
        int tmcBarHeight = ComponentUtils.dpToPx(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), TMC_BAR_HEIGHT);
        ArrayList<Bitmap> arrayList = new ArrayList<>();
        int sum_distance = 0;
        int width = 0;
        if (steps == null) {
            return null;
        }
        for (int i = 0; i <= steps.size() - 1; i++) {
            int distance = steps.get(i).getDistance();
            sum_distance += distance;
            width = (distance * TMC_BAR_WIDTH) / totalLength_distance;
            if (width <= 0) {
                width = 1;
            }
            // Statuses 4, 3 and 2 each get their own colour; any other status uses 0x00BA1F, the
            // same colour as every filler slice.
            switch (steps.get(i).getTraffic_condition_status()) {
                case 4:
                    arrayList.add(dependColorCreateBitmap(width, tmcBarHeight, 0xA8, 0x09, 0x0B));
                    break;
                case 3:
                    arrayList.add(dependColorCreateBitmap(width, tmcBarHeight, 0xF3, 0x1D, 0x20));
                    break;
                case 2:
                    arrayList.add(dependColorCreateBitmap(width, tmcBarHeight, 0xFF, 0xBA, 0x00));
                    break;
                default:
                    arrayList.add(dependColorCreateBitmap(width, tmcBarHeight, 0x00, 0xBA, 0x1F));
                    break;
            }
        }
        // Distance that the steps do not cover is drawn as one trailing slice in the default
        // colour.
        if (sum_distance < totalLength_distance) {
            width = (totalLength_distance - sum_distance) * TMC_BAR_WIDTH / totalLength_distance;
            if (width <= 0) {
                width = 1;
            }
            arrayList.add(dependColorCreateBitmap(width, tmcBarHeight, 0x00, 0xBA, 0x1F));
        }
        // Tops the running width up to 2000 only while mergeTmcBarWidth is still below it, which
        // after earlier calls may no longer hold.
        if (mergeTmcBarWidth < TMC_BAR_WIDTH) {
            width = TMC_BAR_WIDTH - mergeTmcBarWidth;
            arrayList.add(dependColorCreateBitmap(width > 0 ? width : 1, tmcBarHeight, 0x00, 0xBA, 0x1F));
        }
        return mergeBitmap(arrayList, TMC_BAR_WIDTH, tmcBarHeight);
    }

    private static Bitmap dependColorCreateBitmap(int width, int height, int red, int green, int blue) {
        mergeTmcBarWidth += width;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawARGB(255, red, green, blue);
        return bitmap;
    }

    /**
     * Draws each slice at its running x offset and then recycles it, so the list's bitmaps are
     * unusable afterwards. The result is targetWidth wide and as tall as the first slice, and any
     * shortfall is filled in the default colour. If the slices overrun targetWidth, the canvas
     * clips them and the bitmap is scaled to 90% width, e.g. 2000 to 1800 px.
     */
    private static Bitmap mergeBitmap(ArrayList<Bitmap> arrayList, int targetWidth, int targetHeight) {
        if (arrayList.isEmpty()) {
            LogUtils.d(TAG, "mergeBitmap return null for empty list.");
            return null;
        }
        int firstBitmapHeight = (arrayList.get(0)).getHeight();
        Bitmap compoundBitmap = Bitmap.createBitmap(targetWidth, firstBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(compoundBitmap);
        int bitmapSumWidth = 0;
        for (int i = 0; i <= arrayList.size() - 1; i++) {
            Bitmap bitmap = arrayList.get(i);
            if (bitmap != null) {
                float x = (float) bitmapSumWidth;
                canvas.drawBitmap(bitmap, x, 0.0f, null);
                bitmapSumWidth += bitmap.getWidth();
                bitmap.recycle();
            }
        }

        if (bitmapSumWidth < targetWidth) {
            float x = (float) bitmapSumWidth;
            Bitmap tmcBarBitmap = dependColorCreateBitmap(targetWidth - bitmapSumWidth, targetHeight, 0x00, 0xBA, 0x1F);
            canvas.drawBitmap(tmcBarBitmap, x, 0.0f, null);
        }
        if (bitmapSumWidth > targetWidth) {
            double widthRatio = 0.9;
            int scaledWidth = (int) (compoundBitmap.getWidth() * widthRatio);
            int scaledHeight = compoundBitmap.getHeight();
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(compoundBitmap, scaledWidth, scaledHeight, true);
            return scaledBitmap;
        }
        return compoundBitmap;
    }
}
