/*
 * View binding for activity_web built through a chain of nested id lookups. inflate finds the back
 * icon, progress bar, toolbar, top frame, title and WebView in turn and wraps all but the toolbar
 * with the LinearLayout root. The first lookup that fails leaves its id in id and falls through to
 * the exception.
 */
package com.cyrorio.pharmacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrorio.pharmacy.R;

public final class ActivityWebBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView backIcon;
    public final ProgressBar progressBar;
    public final FrameLayout topView;
    public final AppCompatTextView titleView;
    public final WebView webView;

    public ActivityWebBinding(LinearLayout root, AppCompatImageView backIcon, ProgressBar progressBar, FrameLayout topView, AppCompatTextView titleView, WebView webView) {
        this.root = root;
        this.backIcon = backIcon;
        this.progressBar = progressBar;
        this.topView = topView;
        this.titleView = titleView;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes are not turned into layout params
        // here.
        View root = inflater.inflate(R.layout.activity_web, null, false);
        int id;
        id = R.id.ivBack;
        AppCompatImageView backIcon = ViewBindings.findChildViewById(root, id);
        if (backIcon != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar != null) {
                id = R.id.relToolBar;
                // The toolbar must exist for binding to succeed, but it is not kept in the
                // binding.
                RelativeLayout topBar = ViewBindings.findChildViewById(root, id);
                if (topBar != null) {
                    id = R.id.topView;
                    FrameLayout topView = ViewBindings.findChildViewById(root, id);
                    if (topView != null) {
                        id = R.id.tvTitle;
                        AppCompatTextView title = ViewBindings.findChildViewById(root, id);
                        if (title != null) {
                            id = R.id.webView;
                            WebView webView = ViewBindings.findChildViewById(root, id);
                            if (webView != null) {
                                // The root of activity_web must be a LinearLayout, or this cast
                                // throws.
                                return new ActivityWebBinding((LinearLayout) root, backIcon, progressBar, topView,
                                        title, webView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id names the first view that was missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
