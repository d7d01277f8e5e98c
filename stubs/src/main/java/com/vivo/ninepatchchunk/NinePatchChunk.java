// Stand-in for com.vivo.ninepatchchunk.NinePatchChunk: the phone maker's nine-patch helper (com.vivo.ninepatchchunk, not served).
// Makes a NinePatchDrawable from a bitmap: a compiled bitmap's own chunk is used; a raw .9.png
// (1-px border with black marks: top/left = stretch areas, bottom/right = content padding) gets a
// chunk built from its marks and loses the border; a bitmap without marks stretches as a whole.
package com.vivo.ninepatchchunk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class NinePatchChunk {

    private static final int NO_COLOR = 0x00000001;

    private NinePatchChunk() {
    }

    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), srcName);
        }
        if (hasBorderMarks(bitmap)) {
            Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
            List<Integer> xDivs = marks(bitmap, true, 0);
            List<Integer> yDivs = marks(bitmap, false, 0);
            Rect padding = padding(bitmap);
            return new NinePatchDrawable(context.getResources(), content, build(xDivs, yDivs, padding), padding, srcName);
        }
        List<Integer> whole = new ArrayList<>();
        whole.add(0);
        whole.add(bitmap.getWidth());
        List<Integer> wholeY = new ArrayList<>();
        wholeY.add(0);
        wholeY.add(bitmap.getHeight());
        Rect none = new Rect();
        return new NinePatchDrawable(context.getResources(), bitmap, build(whole, wholeY, none), none, srcName);
    }

    private static boolean isMark(int pixel) {
        return Color.alpha(pixel) == 255 && Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0;
    }

    private static boolean hasBorderMarks(Bitmap bitmap) {
        if (bitmap.getWidth() < 3 || bitmap.getHeight() < 3) {
            return false;
        }
        return !marks(bitmap, true, 0).isEmpty() && !marks(bitmap, false, 0).isEmpty();
    }

    /** Start/end pairs of the marked runs along the top row (x) or left column (y), or the given edge. */
    private static List<Integer> marks(Bitmap bitmap, boolean horizontal, int edge) {
        List<Integer> divs = new ArrayList<>();
        int length = (horizontal ? bitmap.getWidth() : bitmap.getHeight()) - 2;
        boolean inRun = false;
        for (int i = 0; i < length; i++) {
            int pixel = horizontal ? bitmap.getPixel(i + 1, edge) : bitmap.getPixel(edge, i + 1);
            boolean mark = isMark(pixel);
            if (mark != inRun) {
                divs.add(i);
                inRun = mark;
            }
        }
        if (inRun) {
            divs.add(length);
        }
        return divs;
    }

    private static Rect padding(Bitmap bitmap) {
        List<Integer> x = marks(bitmap, true, bitmap.getHeight() - 1);
        List<Integer> y = marks(bitmap, false, bitmap.getWidth() - 1);
        int width = bitmap.getWidth() - 2;
        int height = bitmap.getHeight() - 2;
        Rect rect = new Rect();
        if (x.size() >= 2) {
            rect.left = x.get(0);
            rect.right = width - x.get(x.size() - 1);
        }
        if (y.size() >= 2) {
            rect.top = y.get(0);
            rect.bottom = height - y.get(y.size() - 1);
        }
        return rect;
    }

    /** The serialized chunk (platform layout: counts, offsets, padding, divs, region colours). */
    private static byte[] build(List<Integer> xDivs, List<Integer> yDivs, Rect padding) {
        int numColors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + numColors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) numColors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int div : xDivs) {
            buffer.putInt(div);
        }
        for (int div : yDivs) {
            buffer.putInt(div);
        }
        for (int i = 0; i < numColors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
