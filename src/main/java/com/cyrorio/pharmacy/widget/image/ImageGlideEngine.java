/*
 * Gives the picture library's ImageEngine interface Glide-backed loading. Each load method first
 * runs assertValidRequest on the context and, only if it passes, loads the URL into the ImageView;
 * one variant forces a target size. One shared instance is created lazily through a holder class.
 * Pause and resume forward to Glide's request manager for the given context.
 */
package com.cyrorio.pharmacy.widget.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class ImageGlideEngine implements ImageEngine {
    /**
     * The holder class is initialised only on the first call to getInstance, and JVM class
     * initialisation makes that single creation happen once even across threads.
     */
    public static final class InstanceHolder {
        public static final ImageGlideEngine instance = new ImageGlideEngine();
    }

    public static ImageGlideEngine getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final void loadImage(Context context, String url, ImageView imageView) {
        // Returning here means Glide.with is never given a context that the check rejected.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the image scaled to the given size.
     */
    @Override
    public final void loadImage(Context context, ImageView imageView, String url,
                                int resizeWidth, int resizeHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override makes Glide size the loaded image to resizeWidth by resizeHeight pixels instead
        // of the view's measured size.
        Glide.with(context)
                .load(url)
                .override(resizeWidth, resizeHeight)
                .into(imageView);
    }

    @Override
    public final void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public final void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public final void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public final void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
