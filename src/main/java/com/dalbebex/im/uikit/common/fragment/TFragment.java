package com.dalbebex.im.uikit.common.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dalbebex.im.uikit.common.ui.dialog.LoadingDialog;

/**
 * Base fragment of the chat kit: knows the container it is placed in, shows the kit's loading
 * dialog and runs delayed work only while it is still attached.
 */
public abstract class TFragment extends Fragment {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void showLoadingDialog() {
        LoadingDialog.show(getActivity(), null);
    }

    public void dismissLoadingDialog() {
        LoadingDialog.dismiss();
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(() -> {
            if (isAdded()) {
                runnable.run();
            }
        }, delayMillis);
    }
}
