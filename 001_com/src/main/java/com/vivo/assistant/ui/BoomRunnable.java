package com.vivo.assistant.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Prepares a BoomView off the main thread: six confetti pieces (drawn here, the tree holds no art
 * for them) and the 24 curved paths the pieces fly along, bursting from the bottom centre of the
 * screen up and out before falling back. The results are handed to the view on its own thread.
 */
class BoomRunnable implements Runnable {
    private static final int PARTICLE_COUNT = 24;
    private static final int[] COLORS = {0xFFFF5A5F, 0xFFFFC542, 0xFF3DD598, 0xFF50B5FF, 0xFFA461D8, 0xFFFF974A};
    private final BoomView view;

    BoomRunnable(BoomView view) {
        this.view = view;
    }

    @Override
    public void run() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        final List<Bitmap> pieces = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            pieces.add(drawPiece(i, metrics.density));
        }
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Random random = new Random();
        final List<PathMeasure> paths = new ArrayList<>();
        final int[] rotations = new int[PARTICLE_COUNT];
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // Each piece rises to a random peak in the upper half, then falls below the screen.
            float startX = width / 2f;
            float startY = height;
            float peakX = width * (0.05f + 0.9f * random.nextFloat());
            float peakY = height * (0.1f + 0.4f * random.nextFloat());
            float endX = peakX + (peakX - startX) * 0.5f;
            Path path = new Path();
            path.moveTo(startX, startY);
            path.quadTo(peakX, peakY - height * 0.2f, endX, height + 100 * metrics.density);
            paths.add(new PathMeasure(path, false));
            rotations[i] = random.nextInt(360);
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                view.bitmaps.clear();
                view.bitmaps.addAll(pieces);
                System.arraycopy(rotations, 0, view.rotations, 0, PARTICLE_COUNT);
                view.pathMeasures.clear();
                view.pathMeasures.addAll(paths);
            }
        });
    }

    /** Even pieces are strips, odd ones round dots, each in its own colour. */
    private static Bitmap drawPiece(int index, float density) {
        int w = (int) ((index % 2 == 0 ? 6 : 8) * density + 0.5f);
        int h = (int) ((index % 2 == 0 ? 14 : 8) * density + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(COLORS[index]);
        if (index % 2 == 0) {
            canvas.drawRect(0, 0, w, h, paint);
        } else {
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        }
        return bitmap;
    }
}
