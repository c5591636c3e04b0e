/*
 * Click handler for the test screen: action 0 opens a dialog for switching the backend
 * environment, 1 opens ConversationActivity for a fixed chat id, and any other value shows a
 * one-to-one chat fragment for a fixed user inside the screen's container. The environment list
 * and the current choice come from Environment and EnvManager, and EnvironmentSwitchListener
 * handles the tapped row.
 */
package com.cyrorio.pharmacy.module.main.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment;
import com.cyrorio.doctor.environment.EnvManager;
import com.cyrorio.doctor.environment.Environment;
import com.cyrorio.pharmacy.R;
import com.cyrorio.pharmacy.module.im.ui.ConversationActivity;
import app.environment.EnvironmentSwitchListener;

import java.util.ArrayList;

public final class TestActivityClickListener implements View.OnClickListener {
    // Selects which of the bundled click actions runs.
    public final int action;
    public final TestActivity activity;

    public TestActivityClickListener(TestActivity testActivity, int i) {
        this.action = i;
        this.activity = testActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        TestActivity testActivity = this.activity;
        switch (i) {
            case 0:
                Environment[] values = Environment.values();
                // The list is pre-sized to the number of environments, since exactly one label is
                // added per value.
                ArrayList arrayList = new ArrayList(values.length);
                for (Environment environment : values) {
                    // Each entry is the environment name plus a space, with a check mark only on
                    // EnvManager.getEnvironment().
                    arrayList.add(environment.getInfo().getLabel() + ' ' + (environment == EnvManager.INSTANCE.getEnvironment() ? "✅" : ""));
                }
                // Item order follows Environment.values(), the same array EnvironmentSwitchListener
                // receives, so a tapped index maps to the same environment.
                String[] strArr = (String[]) arrayList.toArray(new String[0]);
                // The title repeats the current environment's label, so the active choice shows
                // without reading the list.
                new AlertDialog.Builder(testActivity).setTitle("切换环境 (当前: " + EnvManager.INSTANCE.getEnvironment().getInfo().getLabel() + ")").setItems(strArr, new EnvironmentSwitchListener(values, testActivity)).create().show();
                return;
            case 1:
                Intent intent = new Intent(testActivity, ConversationActivity.class);
                intent.putExtra("chatId", "1974793140268785665");
                // Extras are read back by key and type, so chatId stays a String and chatType an
                // int.
                intent.putExtra("chatType", 2);
                testActivity.startActivity(intent);
                return;
            default:
                C2CChatInfo c2CChatInfo = new C2CChatInfo();
                c2CChatInfo.setId("sample.user@demo.example");
                TUIC2CChatFragment tUIC2CChatFragment = new TUIC2CChatFragment();
                tUIC2CChatFragment.setChatInfo(c2CChatInfo);
                FragmentTransaction transaction = testActivity.getSupportFragmentManager().beginTransaction();
                // replace removes any fragment already in R.id.container, and addToBackStack lets
                // Back undo the swap and restore it.
                transaction.replace(R.id.container, tUIC2CChatFragment, null);
                transaction.addToBackStack(null);
                // commit schedules the transaction rather than running it at once.
                transaction.commit();
                return;
        }
    }
}
