/*
 * Base chat-session screen that subclasses complete by supplying the toolbar, the message fragment
 * and the sensor choice. onAfterSetContentView runs the setup in order: the subclass toolbar, then
 * intent data with any custom toolbar buttons, then the fragment, then an optional sensor lookup.
 * Back presses from the hardware key, the navigation icon and the home item all reach
 * onBackPressed, where the message fragment may consume them. Activity results go to the fragment
 * and then to the customization. While resumed, a sensor listener switches audio routing between
 * earphone mode and the saved preference.
 */
package com.dalbebex.im.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalbebex.comm.base.BaseAppActivity;
import com.dalbebex.comm.utils.UIUtil;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.api.model.session.SessionCustomization;
import com.dalbebex.im.uikit.business.session.fragment.MessageFragment;
import com.dalbebex.im.uikit.common.fragment.TFragment;
import com.norrovio.hospital.im.entity.ConsultationInfoEntity;

import audio.AudioRouter;

import java.util.List;

import logger.LogUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

import preference.PreferenceHelper;

import options.ToolBarOptions;

import util.FragmentHelper;

/**
 * 标准SessionFragmentActivity
 */
public abstract class BaseMessageActivity extends BaseAppActivity {

    /**
     * Null until setupToolbar runs; the title setters and addCustomActions then do nothing.
     */
    public Toolbar toolbar;

    /**
     * Passed to custom toolbar button handlers; their clicks are ignored while this is null.
     */
    public ConsultationInfoEntity consultationInfo;
    /**
     * Read from the "account" extra and passed as the sessionId to custom button handlers.
     */
    public String sessionAccount;
    /**
     * Gets the first chance at back presses and receives every forwarded activity result.
     */
    public MessageFragment messageFragment;

    /**
     * 标题控制,isNotifyEnabled为免打扰提示
     */
    public void setToolbarTitle(String title, boolean isNotifyEnabled) {
        if (toolbar != null) {
            // Clears the Toolbar's own title so only the custom title view shows text.
            toolbar.setTitle("");
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title_new);
            toolbarTitle.setText(title);
            // When notifications are off, a do-not-disturb icon is drawn to the right with 5dp
            // padding; otherwise all compound drawables are cleared, so an earlier icon does not
            // linger.
            if (!isNotifyEnabled) {
                Drawable rightDrawable = UIUtil.INSTANCE.getDrawable(this, R.drawable.med_nim_msg_not_disturb);
                toolbarTitle.setCompoundDrawablePadding(AutoSizeUtils.dp2px(this, 5.0F));
                toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            } else {
                toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * 二级标题
     */
    public void setToolbarSubtitle(String title) {
        if (toolbar != null) {
            // The built-in subtitle is cleared, and the custom view is hidden for null or empty
            // text so it takes no space.
            toolbar.setSubtitle(null);
            TextView toolbarSubTitle = toolbar.findViewById(R.id.toolbar_sub_title);
            if (TextUtils.isEmpty(title)) {
                toolbarSubTitle.setVisibility(View.GONE);
            } else {
                toolbarSubTitle.setVisibility(View.VISIBLE);
                toolbarSubTitle.setText(title);
            }
        }
    }

    public void setupToolbar(int toolbarId, ToolBarOptions options) {
        // toolbar
        toolbar = findViewById(toolbarId);
        if (options.titleRes != 0) {
            toolbar.setTitle(options.titleRes);
        }
        // A non-empty string title is applied after the resource title, so it wins when both are
        // set.
        if (!TextUtils.isEmpty(options.title)) {
            toolbar.setTitle(options.title);
        }

        if (options.logoRes != 0) {
            toolbar.setLogo(options.logoRes);
        }
        setSupportActionBar(toolbar);
        // Hides the action bar's title so it does not duplicate the custom title view.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if (options.showNavigation) {
            toolbar.setNavigationIcon(options.navigationIconRes);
            toolbar.setContentInsetStartWithNavigation(0); // 左侧没有边距
            // Routes through navigateBack, goBack and onBackPressed, so the arrow follows the same
            // path as the hardware back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    navigateBack(BaseMessageActivity.this);
                }

            });
        }
    }


    public final Toolbar getToolbar() {
        return toolbar;
    }

    // 标记是否已销毁
    public boolean destroyed = false;

    // 距离传感器监听
    public Sensor proximitySensor;
    public SensorManager sensorManager;
    public final SensorEventListener proximityListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            // A reading of exactly 0 forces earphone mode; any other reading restores the mode
            // saved in PreferenceHelper.
            if (0.0 == event.values[0]) {
                AudioRouter.getInstance(BaseMessageActivity.this).setEarphoneMode(true);
            } else {
                AudioRouter.getInstance(BaseMessageActivity.this).setEarphoneMode(PreferenceHelper.isEarphoneMode());
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * **************************** 生命周期 **********************************
     */
    @Override
    public void onBackPressed() {
        // Runs before the fragment sees the event, passing the FragmentManager to
        // FragmentHelper.checkState.
        checkFragmentState();

        // 尝试让messagefragment先处理点击事件
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        }
        // Result 1000 is set on every back exit that the fragment does not consume.
        setResult(1000);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 传递给MessageFragment处理回调
        if (messageFragment != null) {
            // Every result is forwarded without filtering on requestCode; the customization
            // receives it as well.
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }

        // 通知customization处理activity回调
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * ****************************
     * 入口
     **********************************
     */
    @Override
    public void onAfterSetContentView(@Nullable Bundle savedInstanceState) {
        super.onAfterSetContentView(savedInstanceState);
        // Order matters: initIntentData adds custom buttons through getToolbar(), which stays
        // null, and the buttons are skipped, unless initToolBar has already set up the toolbar.
        initToolBar();
        initIntentData();
        // Runs after initIntentData, so sessionAccount and customization are already set when
        // createMessageFragment is called.
        messageFragment = (MessageFragment) replaceFragment(createMessageFragment());
        // When a subclass opts out, sensorManager stays null and onResume and onPause skip the
        // listener.
        if (isSensorEnabled()) {
            initSensor();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("activity: " + getClass().getSimpleName() + " onDestroy()");
        // Set after super.onDestroy and never reset for this instance.
        destroyed = true;
    }

    public abstract void initToolBar();

    public abstract boolean isSensorEnabled();

    /**
     * ****************************
     * fragment的创建
     **********************************
     */
    public final TFragment replaceFragment(TFragment fragment) {
        // Replaces without adding to the back stack.
        return replaceFragmentOptionalBackStack(fragment, false);
    }

    public final TFragment replaceFragmentOptionalBackStack(TFragment fragment, boolean isTransaction) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment supplies its own container id.
        transaction.replace(fragment.getContainerId(), fragment);
        if (isTransaction) {

            transaction.addToBackStack(null);
        }
        try {
            // commitAllowingStateLoss does not throw when state is already saved; any other
            // exception is discarded and the fragment is still returned.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
        return fragment;
    }

    public final void initIntentData() {
        final Intent intent = getIntent();
        sessionAccount = intent.getStringExtra("account");
        // Null when the extra is absent; then no buttons are added and onActivityResult skips the
        // customization.
        customization = (SessionCustomization) intent.getSerializableExtra("customization");
        if (customization != null) {
            addCustomActions(this, customization.buttons);
        }
    }


    public abstract MessageFragment createMessageFragment();

    public SessionCustomization customization;

    public final void initSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // getDefaultSensor returns null when the device lacks the sensor, and the null checks
            // in onResume and onPause then skip it.
            proximitySensor = sensorManager.getDefaultSensor(8);
        }
    }

    /**
     * ****************************
     * 操作栏
     **********************************
     */
    public final void addCustomActions(AppCompatActivity activity, List<SessionCustomization.OptionsButton> optionsButtonList) {
        // A null or empty list returns before anything is inflated.
        if (CollectionUtils.isEmpty(optionsButtonList)) {
            return;
        }
        ViewGroup viewGroup = getToolbar();
        if (viewGroup == null) {
            return;
        }
        // All buttons share one inflated LinearLayout, each as an ImageView with 10dp horizontal
        // padding and the same params.
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.nim_action_bar_custom_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        for (SessionCustomization.OptionsButton optionsButton : optionsButtonList) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(optionsButton.iconId);
            imageView.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clicks are ignored until consultationInfo is set.
                    if (consultationInfo != null) {
                        optionsButton.onClick(BaseMessageActivity.this, v, sessionAccount, consultationInfo);
                    }
                }
            });
            view.addView(imageView, params);
        }
        // The container sits right-aligned and vertically centered; each call adds another
        // container.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(-2, -1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        viewGroup.addView(view, layoutParams);
    }

    public final boolean handleMenuKey() {
        // Always false, so onKeyDown reports the menu key as not handled and does not pass it to
        // super.
        return false;
    }

    public final void checkFragmentState() {
        final String errorString = "noteStateNotSaved";
        FragmentHelper.checkState(getSupportFragmentManager(), errorString, null);
    }

    public final void goBack() {
        onBackPressed();
    }

    public static void navigateBack(BaseMessageActivity baseMessageActivity) {
        baseMessageActivity.goBack();
    }

    /**
     * ****************************
     * 生命周期
     **********************************
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is diverted before super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return handleMenuKey();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (sensorManager != null && proximitySensor != null) {
            // Pairs with the registration in onResume, so the sensor is watched only while the
            // screen is in the foreground.
            sensorManager.unregisterListener(proximityListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (sensorManager != null && proximitySensor != null) {
            sensorManager.registerListener(proximityListener, proximitySensor, 3);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes through goBack, the same path as the navigation icon.
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar != null) {
            // Mirrors the title into the custom view; unlike setToolbarTitle, it leaves any
            // do-not-disturb icon unchanged.
            toolbar.setTitle("");
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title_new);
            toolbarTitle.setText(title);
        }
    }
}
