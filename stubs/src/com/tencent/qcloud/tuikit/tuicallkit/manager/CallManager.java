// Stand-in for Tencent TUICallKit's call manager as the app's modified kit has it: the call state and the
// events of calls starting, ending and coming in, which the call engine stand-in sets.
package com.tencent.qcloud.tuikit.tuicallkit.manager;

import androidx.lifecycle.MutableLiveData;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.trtc.tuikit.common.livedata.LiveData;

public class CallManager {
    public static final CallManager instance = new CallManager();

    public final CallState callState = new CallState();
    public final MutableLiveData<CallBeginEvent> callBeginEvent = new MutableLiveData<>();
    public final MutableLiveData<CallEndEvent> callEndEvent = new MutableLiveData<>();
    public final MutableLiveData<IncomingCallEvent> incomingCallEvent = new MutableLiveData<>();

    private CallManager() {
    }

    public static CallManager getInstance() {
        return instance;
    }

    public static class CallState {
        public TUICallDefine.Scene scene = TUICallDefine.Scene.NONE;
        public final LiveData<TUICallDefine.CallEndReason> callEndReason = new LiveData<>(TUICallDefine.CallEndReason.UNKNOWN);
    }

    public static class CallBeginEvent {
        public final String callId;

        public CallBeginEvent(String callId) {
            this.callId = callId;
        }
    }

    public static class CallEndEvent {
        public final String callId;
        public final TUICallDefine.CallEndReason reason;

        public CallEndEvent(String callId, TUICallDefine.CallEndReason reason) {
            this.callId = callId;
            this.reason = reason;
        }
    }

    public static class IncomingCallEvent {
        public final String callId;
        public final String callerId;
        public final TUICallDefine.MediaType mediaType;

        public IncomingCallEvent(String callId, String callerId, TUICallDefine.MediaType mediaType) {
            this.callId = callId;
            this.callerId = callerId;
            this.mediaType = mediaType;
        }
    }
}
