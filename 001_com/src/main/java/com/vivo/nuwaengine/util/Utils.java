package com.vivo.nuwaengine.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.IOException;
import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Resolves every external entity of a card's XML file to nothing, so parsing loads no file or
     * URL that the XML names.
     */
    public static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logit.e(TAG, "close error", e);
        }
    }

    /**
     * Rounds the corners of a bitmap to fit the image view (ImageLoader's default radius type).
     */
    public static Bitmap processBitmap(Bitmap src, ImageView view) {
        return ImageLoader.processBitmap(view.getContext(), src, view, AppletConstant.RADIUS_TYPE_DEFAULT);
    }
}
