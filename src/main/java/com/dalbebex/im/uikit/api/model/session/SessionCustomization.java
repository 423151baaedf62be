/*
 * Holds serializable chat-screen settings: input actions, toolbar buttons, a sticker flag, a
 * background, and overridable hooks. BaseMessageActivity reads it from the intent's
 * "customization" extra, so it and its button subclasses must stay serializable.
 */
package com.dalbebex.im.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalbebex.im.uikit.business.session.actions.BaseAction;
import com.norrovio.hospital.im.entity.ConsultationInfoEntity;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.session.extension.CustomAttachment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 界面定制参数
 */
public class SessionCustomization implements Serializable {
    // 点击Button事件
    public static abstract class OptionsButton implements Serializable {
        public int iconId;

        /**
         * Called from the toolbar button that BaseMessageActivity builds, with the session account
         * and the current consultation info; iconId supplies that button's image.
         */
        public abstract void onClick(Context context, View view, String sessionId, ConsultationInfoEntity consultationInfoEntity);
    }

    // 可选输入区域数据
    public ArrayList<BaseAction> actions;

    // 标题栏自定义按钮
    public ArrayList<OptionsButton> buttons;

    // 是否支持贴图表情
    public boolean withSticker;

    // 定制背景
    public String backgroundUri;
    public int backgroundColor;

    /**
     * Activity回调
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Default creates no attachment for any category and item.
     */
    public CustomAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /**
     * Default accepts every message.
     */
    public boolean isAllowSendMessage(MedIMMessage message) {
        return true;
    }
}
