/*
 * Starts a local HTTP server that answers every request with 503 and counts the requests. It then
 * asks the image loader for the same URL twice and expects each load to reach the server.
 */
package com.vivo.scenehiboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A card image whose download failed is asked for again on the next load, not taken from an
 * empty file left in the disk cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderUtilsTest {

    @Test
    public void failedDownloadIsTriedAgain() throws Exception {
        final AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                asked.incrementAndGet();
                // The image server is down for now.
                exchange.sendResponseHeaders(503, -1);
                // With a length of -1 the response has no body, so the loader gets nothing to
                // write into its cache.
                exchange.close();
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // A fresh nanoTime in the path keeps an earlier run's cache entry from matching this
            // URL.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cover"
                    + System.nanoTime() + ".png";
            ImageView imageView = new ImageView(context);

            ImageLoaderUtils.getInstance(context).loadImage(url, imageView, null);
            waitUntilAsked(asked, 1);
            ImageLoaderUtils.getInstance(context).loadImage(url, imageView, null);
            waitUntilAsked(asked, 2);

            // This must be exactly 2: a third request would also fail the test.
            assertEquals(2, asked.get());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Polls every 20 ms, for at most 100 rounds (about two seconds), until the count is reached.
     * It then settles the loopers so the loader's callbacks finish before the next load.
     */
    private static void waitUntilAsked(AtomicInteger asked, int times) throws InterruptedException {
        for (int i = 0; i < 100 && asked.get() < times; i++) {
            Thread.sleep(20);
        }
        BoardHost.settle();
    }
}
