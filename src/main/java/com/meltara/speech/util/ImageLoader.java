/*
 * A single shared loader reads an image from a URL or a file path on a two-thread pool and posts
 * the decoded bitmap to the view on the main thread. Errors are only printed.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into image views: a URL or a file is read and decoded off the main thread.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * At most two images are read and decoded at the same time; further requests wait in the
     * pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        executor.execute(() -> {
            // A string containing :// is opened as a URL, such as http, https or file. Anything
            // else is read as a local file path.
            try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may only be changed on the main thread, so the bitmap is posted through
                // the main looper.
                mainHandler.post(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sets the resource on the calling thread, without using the pool.
     */
    public void loadGifImage(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
