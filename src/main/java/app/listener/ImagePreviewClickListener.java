/*
 * Forwards a click on an image preview item to the adapter's onAddClick callback with the boxed
 * row position; that position is fixed when the listener is created, not read from the view at
 * click time.
 */
package app.listener;

import android.view.View;

import com.cyrorio.pharmacy.module.main.adapter.ImagePreviewAdapter;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final ImagePreviewAdapter adapter;
    public final int position;

    public ImagePreviewClickListener(ImagePreviewAdapter imagePreviewAdapter, int i) {
        this.adapter = imagePreviewAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.onAddClick.invoke(Integer.valueOf(this.position));
    }
}
