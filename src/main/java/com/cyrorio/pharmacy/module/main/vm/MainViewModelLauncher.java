package com.cyrorio.pharmacy.module.main.vm;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches a coroutine in the view model's scope, so it is cancelled when MainViewModel is
 * cleared. Action 0 saves a consultation; any other value runs the version check.
 */
public final class MainViewModelLauncher implements Function2 {
    // Selects which coroutine is launched.
    public final int action;
    public final MainViewModel viewModel;

    public MainViewModelLauncher(MainViewModel mainViewModel, int i) {
        this.action = i;
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope;
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        MainViewModel mainViewModel = this.viewModel;
        // The first argument is cast to Integer for both actions, though only action 0 passes it
        // on. Any other type throws ClassCastException.
        Integer version = (Integer) obj;
        switch (i) {
            case 0:
                scope = ViewModelKt.getViewModelScope(mainViewModel);
                BuildersKt.c(scope, null, null, new MainViewModel$saveConsultation$lambda$0$1$$inlined$launch$1(null, mainViewModel, version), 3);
                return unit;
            default:
                scope = ViewModelKt.getViewModelScope(mainViewModel);
                BuildersKt.c(scope, null, null, new MainViewModel$versionJudge$lambda$0$1$$inlined$launch$1(mainViewModel, null), 3);
                return unit;
        }
    }
}
