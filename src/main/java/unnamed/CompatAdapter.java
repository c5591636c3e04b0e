/*
 * Combines three unrelated roles: a CameraX preview surface provider backed by an offscreen
 * SurfaceTexture, a video encoder factory, and an easing curve whose shape depends on mode. The
 * static methods are standalone one-line accessors for platform fields, BlendMode constants and
 * casts; they ignore mode and share no state with the instance methods.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.BlendMode;
import android.graphics.Insets;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;
import android.view.WindowManager;
import android.view.autofill.AutofillValue;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.video.internal.encoder.EncoderConfig;
import androidx.camera.video.internal.encoder.EncoderFactory;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;

import java.util.concurrent.Executor;

public final class CompatAdapter implements Preview.SurfaceProvider, EncoderFactory, Easing {
    /**
     * Read only by transform; the surface provider and encoder factory behave the same for every
     * mode.
     */
    public final int mode;

    public CompatAdapter(int i) {
        this.mode = i;
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static int getInsetsLeft(Insets insets) {
        return insets.left;
    }

    public static BlendMode clearBlendMode() {
        return BlendMode.CLEAR;
    }

    /**
     * The cast helpers here and below throw ClassCastException if obj is of another type.
     */
    public static AutofillValue asAutofillValue(Object obj) {
        return (AutofillValue) obj;
    }

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static OnBackInvokedDispatcher asOnBackInvokedDispatcher(Object obj) {
        return (OnBackInvokedDispatcher) obj;
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }

    public static int getInsetsTop(Insets insets) {
        return insets.top;
    }

    public static BlendMode colorBurnBlendMode() {
        return BlendMode.COLOR_BURN;
    }

    public static String getSocModel() {
        return Build.SOC_MODEL;
    }

    public static int getInsetsRight(Insets insets) {
        return insets.right;
    }

    public static BlendMode srcBlendMode() {
        return BlendMode.SRC;
    }

    public static int getInsetsBottom(Insets insets) {
        return insets.bottom;
    }

    public static BlendMode hardLightBlendMode() {
        return BlendMode.HARD_LIGHT;
    }

    public static BlendMode softLightBlendMode() {
        return BlendMode.SOFT_LIGHT;
    }

    public static BlendMode differenceBlendMode() {
        return BlendMode.DIFFERENCE;
    }

    public static BlendMode exclusionBlendMode() {
        return BlendMode.EXCLUSION;
    }

    public static BlendMode multiplyBlendMode() {
        return BlendMode.MULTIPLY;
    }

    public static BlendMode hueBlendMode() {
        return BlendMode.HUE;
    }

    public static BlendMode saturationBlendMode() {
        return BlendMode.SATURATION;
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // The buffer size comes from the width and height of surfaceRequest.b, so the texture
        // matches the requested resolution.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(surfaceRequest.b.getWidth(), surfaceRequest.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // Work runs on CameraXExecutors.a(), and the callback object is given both the surface and
        // the texture it wraps.
        surfaceRequest.provideSurface(surface, CameraXExecutors.a(), new androidx.camera.core.internal.a_2(0, surface, surfaceTexture));
    }

    @Override // androidx.camera.video.internal.encoder.EncoderFactory
    public EncoderImpl createEncoder(Executor executor, EncoderConfig encoderConfig) throws InvalidConfigException {
        return new EncoderImpl(executor, encoderConfig);
    }

    @Override // androidx.compose.animation.core.Easing
    public float transform(float f) {
        float f2;
        float f3;
        switch (this.mode) {
            // Mode 17 is a piecewise bounce curve: four parabolas scaled by 7.5625 (121/16), split
            // at 4/11, 8/11 and 10/11. The first reaches exactly 1 at 4/11, and each later one
            // dips below 1 and climbs back, with offsets 0.75, 0.9375 and 0.984375 giving smaller
            // bounces.
            case 17:
                int i = EasingFunctionsKt.a;
                // f = 0.2 takes this branch: 0.2 * 0.2 * 7.5625 = 0.3025, returned through f3
                // after the break.
                if (f < 0.36363637f) {
                    f2 = f * 7.5625f;
                    f3 = f * f2;
                } else if (f < 0.72727275f) {
                    // Example: f = 0.5 gives f4 ≈ -0.04545, and 7.5625 times its square is
                    // 0.015625, so the result is 0.765625.
                    float f4 = f - 0.54545456f;
                    return (7.5625f * f4 * f4) + 0.75f;
                } else if (f < 0.90909094f) {
                    float f5 = f - 0.8181818f;
                    return (7.5625f * f5 * f5) + 0.9375f;
                } else {
                    // At f = 1, f6 = 1/22 and 7.5625/484 = 0.015625, so the curve ends at exactly
                    // 1.0.
                    float f6 = f - 0.95454544f;
                    return (7.5625f * f6 * f6) + 0.984375f;
                }
                break;
            // Every other mode is linear and returns the input unchanged.
            default:
                CubicBezierEasing cubicBezierEasing = EasingKt.a;
                return f;
        }
        return f3;
    }
}
