/*
 * Operator subscriber whose terminal and cancel paths share a volatile done flag, an error slot
 * and the AtomicInteger it extends, used as a counter that guards drain. Signals update state and
 * then call drain; only a caller that finds the counter at zero goes past the guard.
 */
package io.reactivex.rxjava3.internal.operators.flowable;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {
    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        private static final long serialVersionUID = -1776795561228106469L;
        public volatile boolean done;
        public Throwable error;
        public Subscription upstream;

        public final void drain() {
            // A non-zero result means another call already holds the drain, and this increment
            // records that more work arrived meanwhile.
            if (getAndIncrement() != 0) {
                return;
            }
            throw null;
        }

        @Override
        public final void cancel() {
            // Upstream is cancelled before the counter check, so the cancel reaches upstream
            // whether or not a drain is in progress.
            this.upstream.cancel();
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void i(Subscription subscription) {
            if (SubscriptionHelper.g(this.upstream, subscription)) {
                this.upstream = subscription;
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            // The done check turns a second completion, or a completion after an error, into a
            // no-op.
            if (!this.done) {
                this.done = true;
                drain();
            }
        }

        @Override
        public final void onError(Throwable e) {
            // An error that arrives after a terminal signal goes to RxJavaPlugins.b instead of
            // being stored, so the error field keeps the first failure.
            if (this.done) {
                RxJavaPlugins.b(e);
                return;
            }
            // error is written before the volatile done, so any thread that reads done as true
            // also sees this error.
            this.error = e;
            this.done = true;
            drain();
        }

        @Override
        public final void onNext(Object value) {
            if (!this.done) {
                try {
                    throw null;
                } catch (Throwable e) {
                    Exceptions.a(e);
                    // Upstream is cancelled before onError, so no more items are pushed into a
                    // subscriber that is ending.
                    this.upstream.cancel();
                    onError(e);
                }
            }
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.f(n)) {
                BackpressureHelper.a(null, n);
                throw null;
            }
        }
    }

    protected FlowableScanSeed() {
        super(null);
    }

    @Override
    public final void g(FlowableSubscriber subscriber) {
        try {
            throw null;
        } catch (Throwable e) {
            Exceptions.a(e);
            EmptySubscription.b(e, subscriber);
        }
    }
}
