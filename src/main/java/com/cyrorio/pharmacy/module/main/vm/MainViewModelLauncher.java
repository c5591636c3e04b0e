package com.cyrorio.pharmacy.module.main.vm;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches a coroutine in the view model's scope, so it is cancelled when MainViewModel is
 * cleared. Action 0 reports a failed consultation save; any other value ends the version check
 * with "no update".
 */
public final class MainViewModelLauncher implements Function2<Integer, String, Unit> {
    // Selects which coroutine is launched.
    public final int action;
    public final MainViewModel viewModel;

    public MainViewModelLauncher(MainViewModel mainViewModel, int i) {
        this.action = i;
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Integer obj, String obj2) {
        CoroutineScope scope;
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        MainViewModel mainViewModel = this.viewModel;
        // The first argument is the failure code; only action 0 passes it on.
        Integer version = obj;
        switch (i) {
            case 0:
                scope = ViewModelKt.getViewModelScope(mainViewModel);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (s, continuation) -> EmitStartConsultationFailedKt.emitStartConsultationFailed(mainViewModel, version, continuation));
                return unit;
            default:
                scope = ViewModelKt.getViewModelScope(mainViewModel);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (s, continuation) -> new VersionJudgeClearB(mainViewModel).invoke(continuation));
                return unit;
        }
    }
}
