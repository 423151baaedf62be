/*
 * Hosts a one-to-one chat screen around a MessageFragment and lets outside code push consultation
 * info into the fragment currently shown. The fragment built in createMessageFragment is kept in a
 * static field, refreshConsultationInfo forwards through it, and onDestroy clears it.
 */
package com.dalbebex.im.uikit.business.session.activity;

import android.content.Context;
import android.os.Bundle;

import com.dalbebex.im.R;
import com.dalbebex.im.uikit.business.session.fragment.MessageFragment;
import com.norrovio.hospital.im.entity.ConsultationInfoEntity;

import options.ToolBarOptions;

public class P2PMessageActivity extends BaseMessageActivity {


    public static MessageFragment activeFragment;

    /**
     * The context and session id are unused; the update is dropped when no fragment is registered.
     */
    public static void refreshConsultationInfo(Context context, String sessionId, ConsultationInfoEntity consultationInfoEntity) {
        if (activeFragment != null) {
            activeFragment.onConsultationInfo(consultationInfoEntity);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.nim_message_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setToolbarTitle(String title, boolean isVisible) {
        super.setToolbarTitle(title, isVisible);
    }

    @Override
    public void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        setupToolbar(R.id.toolbar, options);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only cleared when it is this activity's own fragment, so a fragment registered later by
        // another instance stays reachable.
        if (activeFragment != null && activeFragment == messageFragment) {
            activeFragment = null;
        }
    }

    @Override
    public void onLoadRetry() {
        super.onLoadRetry();
        // Reloads the message list after the base retry handling.
        messageFragment.refreshMessageList();
    }

    @Override
    public MessageFragment createMessageFragment() {
        Bundle extras = this.getIntent().getExtras();
        // The launching intent must carry extras, because getExtras returns null when it has none.
        extras.putSerializable("type", 1);
        activeFragment = new MessageFragment();
        activeFragment.setArguments(extras);
        activeFragment.setContainerId(R.id.message_fragment_container);
        return activeFragment;
    }

    /**
     * 是否支持传感器，true，支持
     */
    @Override
    public boolean isSensorEnabled() {
        return true;
    }


}
