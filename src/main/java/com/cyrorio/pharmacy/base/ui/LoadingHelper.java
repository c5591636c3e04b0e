/*
 * Shows and hides one modal loading dialog per Activity, built in code from a spinning LoadingView
 * on a round backdrop plus an optional message. All dialogs sit in one shared map keyed by keyOf
 * and reached through the static instance. showDialog builds and shows a dialog on first use and
 * reshows the cached one later. dismissDialog hides it but keeps it for reuse, while removeDialog
 * hides it and drops the entry.
 */
package com.cyrorio.pharmacy.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.util.operationutil.ScreenUtils;

import java.util.HashMap;

public class LoadingHelper {
    /**
     * Single shared instance created when the class loads, so every screen works against the same
     * map.
     */
    public static final LoadingHelper instance;
    /**
     * Maps each Activity key to its dialog state; an entry stays until removeDialog is called for
     * that Activity.
     */
    public HashMap<String, DialogInfo> dialogs = new HashMap<>();

    static {
        instance = new LoadingHelper();
    }

    /**
     * Appends the instance hash code to the class name, e.g. com.example.MainActivity with hash
     * 12345 gives com.example.MainActivity12345, so two instances of one class get separate
     * entries as long as their hash codes differ.
     */
    public static String keyOf(Activity activity) {
        return activity.getClass().getName() + activity.hashCode();
    }

    public class DialogInfo {
        public boolean ready;
        public boolean showing;
        public Dialog dialog;
    }

    public final void dismissDialog(Activity activity) {
        if (activity != null) {
            String key = keyOf(activity);
            DialogInfo info = dialogs.get(key);
            if (info != null) {
                // Checking showing makes repeated calls harmless, and resetting it lets the next
                // showDialog show the cached dialog again.
                if (info.dialog != null && info.showing) {
                    info.showing = false;
                    info.dialog.dismiss();
                }
            }
        }
    }

    /**
     * Unlike dismissDialog there is no null check, so activity must be non-null; after this call
     * the map no longer holds this Activity's dialog.
     */
    public final void removeDialog(FragmentActivity activity) {
        String key = keyOf(activity);
        DialogInfo info = dialogs.get(key);
        if (info != null) {
            if (info.dialog != null && info.showing) {
                info.showing = false;
                info.dialog.dismiss();
            }
            // Once the entry is removed, the next showDialog for this Activity builds a fresh
            // dialog, possibly with a different message.
            dialogs.remove(key);
        }
    }

    public final void showDialog(Activity activity, String message) {
        if (activity != null) {
            String key = keyOf(activity);
            DialogInfo info = dialogs.get(key);
            // Only the first call per key builds the dialog; later calls reuse it and ignore
            // message, so the text shown is the one given on that first call.
            if (info == null) {
                final Dialog dialog = new Dialog(activity);

                LoadingView loadingView = new LoadingView(activity);
                // The spinner is 45dp square with 8dp margins and 8dp padding, so the arc is drawn
                // inside a 29dp content area.
                int loadingViewSize = ScreenUtils.dp2px(45.0f);
                int loadingViewMargin = ScreenUtils.dp2px(8.0f);
                ViewGroup.MarginLayoutParams loadingViewLayoutParams = new ViewGroup.MarginLayoutParams(loadingViewSize, loadingViewSize);
                loadingViewLayoutParams.leftMargin = loadingViewMargin;
                loadingViewLayoutParams.topMargin = loadingViewMargin;
                loadingViewLayoutParams.rightMargin = loadingViewMargin;
                loadingViewLayoutParams.bottomMargin = loadingViewMargin;
                loadingView.setLayoutParams(loadingViewLayoutParams);
                int loadingViewPadding = ScreenUtils.dp2px(8.0f);
                loadingView.setPadding(loadingViewPadding, loadingViewPadding, loadingViewPadding, loadingViewPadding);
                loadingView.setColor(activity.getResources().getColor(R.color.colorPrimary));
                loadingView.setStrokeWidth(ScreenUtils.dp2px(2.0f));
                OvalShape loadingWhiteOvalShape = new OvalShape();
                ShapeDrawable loadingViewWhiteShader = new ShapeDrawable(loadingWhiteOvalShape);
                loadingViewWhiteShader.getPaint().setColor(Color.WHITE);
                loadingViewWhiteShader.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                GradientDrawable loadingViewGradientShader = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, Color.parseColor("#80CCD0DC")});
                loadingViewGradientShader.setShape(GradientDrawable.OVAL);
                // Layer 0 is the gradient oval and layer 1 the white oval drawn over it; insetting
                // layer 1 by 1dp leaves a thin gradient ring around the white disc.
                LayerDrawable loadingViewLayerShader = new LayerDrawable(new Drawable[]{loadingViewGradientShader, loadingViewWhiteShader});
                int loadingViewInset = ScreenUtils.dp2px(1.0f);
                loadingViewLayerShader.setLayerInset(1, loadingViewInset, loadingViewInset, loadingViewInset, loadingViewInset);
                loadingView.setBackground(loadingViewLayerShader);

                LinearLayout dialogView = new LinearLayout(activity);
                dialogView.setOrientation(LinearLayout.VERTICAL);
                dialogView.setGravity(Gravity.CENTER);
                dialogView.addView(loadingView);

                // A null or empty message adds no text view, leaving only the spinner.
                if (!TextUtils.isEmpty(message)) {
                    TextView dialogMessageView = new TextView(activity);
                    dialogMessageView.setText(message);
                    dialogMessageView.setTextSize(14.0f);
                    dialogMessageView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    dialogMessageView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams dialogMessageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    dialogMessageLayoutParams.topMargin = ScreenUtils.dp2px(10.0f);
                    dialogMessageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    dialogMessageView.setLayoutParams(dialogMessageLayoutParams);
                    dialogView.addView(dialogMessageView);
                }

                dialog.setContentView(dialogView);
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(null);
                    // Without a message the window wraps the spinner and does not dim the screen;
                    // with one, the area behind is dimmed to 0.7.
                    if (TextUtils.isEmpty(message)) {
                        dialogWindow.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    } else {
                        WindowManager.LayoutParams dialogWindowLayoutParams = dialogWindow.getAttributes();
                        dialogWindowLayoutParams.dimAmount = 0.7f;
                        dialogWindow.setAttributes(dialogWindowLayoutParams);
                        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                }
                // Back presses and outside touches cannot close it, so it stays until
                // dismissDialog or removeDialog is called.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                info = new DialogInfo();
                info.ready = true;
                info.showing = false;
                info.dialog = dialog;
                dialogs.put(key, info);
                // The entry was just created ready and not showing, so this branch always shows
                // the new dialog at once.
                if (!info.showing && info.ready) {
                            dialog.show();
                            info.showing = true;
                        }
            } else {
                // A cached dialog is shown again only when it is not already showing, so repeated
                // calls show it once.
                if (info.dialog != null && !info.showing && info.ready) {
                    info.dialog.show();
                    info.showing = true;
                }
            }
        }
    }
}
