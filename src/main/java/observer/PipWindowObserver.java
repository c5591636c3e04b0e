/*
 * Routes each observed value to one of three static PipWindowView handlers, picked by the kind set
 * once in the constructor.
 */
package observer;

import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatwindow.PipWindowView;
import com.trtc.tuikit.common.livedata.Observer;

public final class PipWindowObserver implements Observer {
    public final int kind;
    public final PipWindowView view;

    public PipWindowObserver(PipWindowView pipWindowView, int i) {
        this.kind = i;
        this.view = pipWindowView;
    }

    @Override // com.trtc.tuikit.common.livedata.Observer
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                PipWindowView.g(this.view, obj);
                return;
            // Here kind 1 expects a Boolean and the default branch an Integer, the reverse of the
            // casts in the float-window observer.
            case 1:
                PipWindowView.d(this.view, (Boolean) obj);
                return;
            default:
                PipWindowView.f(this.view, (Integer) obj);
                return;
        }
    }
}
