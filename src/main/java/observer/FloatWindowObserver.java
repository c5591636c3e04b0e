/*
 * Routes a live-data value to one of three static handlers on FloatWindowView, chosen by the kind
 * fixed at construction. The value is cast to fit the handler, so a value of the wrong type fails
 * with ClassCastException.
 */
package observer;

import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatwindow.FloatWindowView;
import com.trtc.tuikit.common.livedata.Observer;

public final class FloatWindowObserver implements Observer {
    public final int kind;
    public final FloatWindowView view;

    public FloatWindowObserver(FloatWindowView floatWindowView, int i) {
        this.kind = i;
        this.view = floatWindowView;
    }

    @Override // com.trtc.tuikit.common.livedata.Observer
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                FloatWindowView.a(this.view, obj);
                return;
            case 1:
                FloatWindowView.c(this.view, (Integer) obj);
                return;
            // Any kind other than 0 or 1 lands here.
            default:
                FloatWindowView.b(this.view, (Boolean) obj);
                return;
        }
    }
}
