package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.streamsharing.StreamSharing;
import androidx.camera.core.streamsharing.VirtualCameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.FragmentResultListener;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil;
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo;
import com.cyrorio.pharmacy.module.main.AccompanyListFragment;
import com.cyrorio.pharmacy.module.main.WorkBenchesFragment;
import com.cyrorio.pharmacy.module.main.adapter.AccompanyListAdapter;
import com.cyrorio.pharmacy.module.main.adapter.PreConsultationAdapter;
import com.cyrorio.pharmacy.module.usercenter.adapter.EmployeeAdapter;
import com.cyrorio.pharmacy.widget.switchbutton.SwitchButton;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One object serves many callback interfaces. kind picks the branch in b and invoke(Object), and
 * target and extra are cast to whatever that path expects. A kind paired with the wrong objects
 * fails with ClassCastException when the callback fires.
 */
public final class MultiCallbackListener implements FragmentResultListener, AsyncFunction, ListenerSet.Event, ListenerSet.IterationFinishedEvent, CancellationSignal.OnCancelListener, Config.OptionMatcher, Function, BaseQuickAdapter.OnItemClickListener, SwitchButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiCallbackListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked, boolean fromUser) {
        EmployeeAdapter adapter = (EmployeeAdapter) this.target;
        RecyclerView.ViewHolder holder = (EmployeeAdapter.ViewHolder) this.extra;
        // Only user toggles reach the listener, so setting the switch in code while binding
        // doesn't report a change.
        if (fromUser) {
            PharmacyUserInfoVo vo =  (PharmacyUserInfoVo) adapter.getItem(holder.getAdapterPosition());
            // If the holder's position no longer maps to an item, the null item is skipped and
            // nothing is reported.
            if (vo != null) {
                adapter.listener.invoke(vo, isChecked);
            }
        }
    }

    @Override
    public final Object apply_2(Object input) {
        Preferences.Key key = (Preferences.Key) this.extra;
        Preferences preferences = (Preferences) input;
        return DataStoreUtil.c(this.target, key, preferences);
    }

    @Override
    public final void b(BaseQuickAdapter adapter, View view, int i) {
        // kind 15 goes to the accompany list. Every other kind goes to the workbench
        // pre-consultation handler.
        switch (this.kind) {
            case 15:
                AccompanyListFragment.onItemClicked((AccompanyListFragment) this.target, (AccompanyListAdapter) this.extra, adapter, view, i);
                return;
            default:
                WorkBenchesFragment.onPreConsultationItemClick((WorkBenchesFragment) this.target, (PreConsultationAdapter) this.extra, adapter, view, i);
                return;
        }
    }

    @Override
    public final void invoke(Object player, FlagSet events) {
        // The argument named player is the listener that gets called. The Player passed on comes
        // from extra.
        DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) this.target;
        Player player_ = (Player) this.extra;
        ((AnalyticsListener) player).onEvents(player_, new AnalyticsListener.Events(events, collector.e));
    }

    @Override
    public final void h(Bundle bundle, String str) {
        AddDrugFragment.onFormFieldResult((AddDrugFragment) this.target, (FormField) this.extra, str, bundle);
    }

    @Override
    public void invoke(final Object listener) {
        // Kinds 2 to 10 each forward to their own listener method. Any other kind, including 7 and
        // 11, goes to b with extra passed through uncast.
        switch (this.kind) {
            case 2:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                final Exception value2 = (Exception) this.extra;
                ((AnalyticsListener) listener).q(eventTime, value2);
                return;
            case 3:
                AnalyticsListener.EventTime eventTime2 = (AnalyticsListener.EventTime) this.target;
                PlaybackParameters parameters = (PlaybackParameters) this.extra;
                ((AnalyticsListener) listener).onPlaybackParametersChanged(eventTime2, parameters);
                return;
            case 4:
                AnalyticsListener.EventTime eventTime3 = (AnalyticsListener.EventTime) this.target;
                MediaLoadData loadData = (MediaLoadData) this.extra;
                ((AnalyticsListener) listener).L(eventTime3, loadData);
                return;
            case 5:
                AnalyticsListener.EventTime eventTime4 = (AnalyticsListener.EventTime) this.target;
                Tracks tracks = (Tracks) this.extra;
                ((AnalyticsListener) listener).onTracksChanged(eventTime4, tracks);
                return;
            case 6:
                AnalyticsListener.EventTime eventTime5 = (AnalyticsListener.EventTime) this.target;
                DecoderCounters counters = (DecoderCounters) this.extra;
                ((AnalyticsListener) listener).j(eventTime5, counters);
                return;
            case 8:
                AnalyticsListener.EventTime eventTime6 = (AnalyticsListener.EventTime) this.target;
                Metadata metadata = (Metadata) this.extra;
                ((AnalyticsListener) listener).onMetadata(eventTime6, metadata);
                return;
            case 9:
                AnalyticsListener.EventTime eventTime123 = (AnalyticsListener.EventTime) this.target;
                PlaybackException error = (PlaybackException) this.extra;
                ((AnalyticsListener) listener).g(eventTime123, error);
                return;
            case 10:
                AnalyticsListener.EventTime eventTime1234 = (AnalyticsListener.EventTime) this.target;
                VideoSize size = (VideoSize) this.extra;
                ((AnalyticsListener) listener).onVideoSizeChanged(eventTime1234, size);
                int i = size.a;
                return;
            default:
                AnalyticsListener.EventTime eventTime12345 = (AnalyticsListener.EventTime) this.target;
                Object only = this.extra;
                ((AnalyticsListener) listener).b(eventTime12345, only);
                return;
        }
    }

    @Override
    public final void onCancel() {
        ((Transition) this.target).cancel();
        ((androidx.fragment.app.a_2) this.extra).run();
    }

    /**
     * Always sets kind 11, which invoke sends to its default branch.
     */
    public MultiCallbackListener(AnalyticsListener.EventTime eventTime, Object metadata, long timestamp) {
        this.kind = 11;
        this.target = eventTime;
        this.extra = metadata;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        VirtualCameraControl control = (VirtualCameraControl) this.target;
        ArrayList configs = (ArrayList) this.extra;
        Void unused = (Void) input;
        androidx.camera.core.streamsharing.b_2 cameraCallback = control.c;
        OptionsBundle firstOptions = ((CaptureConfig) configs.get(0)).b;
        Config.Option firstOption = CaptureConfig.j;
        Object firstValue = 100;
        // retrieveOption throws IllegalArgumentException when the option is absent, so 100 stays
        // as the fallback.
        try {
            firstValue = firstOptions.retrieveOption(firstOption);
        } catch (IllegalArgumentException e) {
            // option not set: keep the default
        }
        Integer firstInteger = (Integer) firstValue;
        // A stored null would fail here rather than during unboxing below.
        Objects.requireNonNull(firstInteger);
        int firstInt = firstInteger;
        OptionsBundle secondOptions = ((CaptureConfig) configs.get(0)).b;
        Config.Option secondOption = CaptureConfig.i;
        Object secondValue = 0;
        // Same pattern with 0 as the fallback when this option is absent.
        try {
            secondValue = secondOptions.retrieveOption(secondOption);
        } catch (IllegalArgumentException e) {
            // option not set: keep the default
        }
        Integer secondInteger = (Integer) secondValue;
        Objects.requireNonNull(secondInteger);
        int secondInt = secondInteger;
        SurfaceProcessorNode node = ((StreamSharing) cameraCallback.b).t;
        ListenableFuture future;
        // With no node this returns a future that has already failed, instead of throwing, so
        // callers always receive a future.
        if (node != null) {
            DefaultSurfaceProcessor processor = node.a;
            future = Futures.h(CallbackToFutureAdapter.getFuture(new androidx.camera.core.processing.b_2(processor, firstInt,
                    secondInt)));
        } else {
            future = Futures.e(new Exception("Failed to take picture: pipeline is not ready."));
        }
        return future;
    }
}
