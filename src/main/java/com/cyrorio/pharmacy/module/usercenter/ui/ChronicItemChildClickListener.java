/*
 * Child-click listener for the chronic-patient list. On a click it reads the ChronicPatientVo at
 * the clicked position from the stored adapter and opens EditChronicActivity through its companion
 * startFromList, with the stored ChronicManagerActivity as the starting context. Either value of
 * action leads to the same lookup and launch, so the clicked position is the only input that
 * changes the result.
 */
package com.cyrorio.pharmacy.module.usercenter.ui;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo;
import com.cyrorio.pharmacy.module.main.adapter.ChronicManagerListAdapter;

public final class ChronicItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener<ChronicPatientVo> {
    public final int action;
    public final ChronicManagerActivity activity;
    public final ChronicManagerListAdapter adapter;

    @Override
    public final void onItemClick(BaseQuickAdapter<ChronicPatientVo, ?> baseQuickAdapter, View view, int i) {
        int i2 = this.action;
        BaseQuickAdapter chronicManagerListAdapter = this.adapter;
        ChronicManagerActivity chronicManagerActivity = this.activity;
        switch (i2) {
            case 0: {
                // getItem(i) returns the row's element as an Object because the adapter is held
                // through the raw BaseQuickAdapter type, so the cast to ChronicPatientVo is needed
                // before launching.
                Object obj = chronicManagerListAdapter.getItem(i);
                EditChronicActivity.Companion.startFromList(chronicManagerActivity, (ChronicPatientVo) obj);
                return;
            }
            default: {
                Object obj2 = chronicManagerListAdapter.getItem(i);
                EditChronicActivity.Companion.startFromList(chronicManagerActivity, (ChronicPatientVo) obj2);
                return;
            }
        }
    }

    public ChronicItemChildClickListener(ChronicManagerActivity chronicManagerActivity, ChronicManagerListAdapter chronicManagerListAdapter, int i) {
        this.action = i;
        this.activity = chronicManagerActivity;
        this.adapter = chronicManagerListAdapter;
    }
}
