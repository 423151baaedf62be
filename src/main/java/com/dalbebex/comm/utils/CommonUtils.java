/*
 * Groups unrelated static helpers for null checks, resetting local data, formatting, JSON parsing
 * and display text. No helper keeps state, and the channel flags are constants in code.
 */
package com.dalbebex.comm.utils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CleanUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;
import java.util.Map;

/**
 * 公共工具类
 */
public class CommonUtils {
    /**
     * 检验非空
     *
     * @param obj 待检验的对象
     * @param errMessage 为空时的异常信息
     * @param <T> 对象类型
     * @return 非空
     */
    public static <T> T requireNonNull(@Nullable T obj, String errMessage) {
        if (obj == null) {
            throw new NullPointerException(errMessage);
        }
        return obj;
    }

    /**
     * 初始化工具类
     */
    public static void initUtilCode() {
        // Wipes internal cache, files, databases, external cache and shared preferences. The
        // relaunch comes last so the restart happens only after every wipe has run.
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanInternalFiles();
        CleanUtils.cleanInternalDbs();
        CleanUtils.cleanExternalCache();
        CleanUtils.cleanInternalSp();
        AppUtils.relaunchApp(true);
    }

    /**
     * 用默认的中国地区格式化字符串
     *
     * @param pattern 格式字符串
     * @param args 格式化参数列表
     * @return 格式化后的字符串
     */
    public static String format(String pattern, Object... args) {
        // Locale.CHINA fixes number formatting, so the output does not change with the device
        // locale.
        return String.format(Locale.CHINA, pattern, args);
    }

    /**
     * Parses a JSON object through MapDeserializerDoubleAsIntFix, so whole numbers come back as
     * Long rather than Double; for example {"n":3} yields n = 3L. A new Gson is built on each
     * call.
     */
    public static Map<String, Object> parseStringMap(String json) {
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(new TypeToken<Map<String, Object>>(){}.getType(),
                new MapDeserializerDoubleAsIntFix());
        Gson gson = builder.create();
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    /**
     * 根据 1 0 返回 男 女
     */
    public static String getSexText(int sex) {
        switch (sex) {
            case 1:
                return "男";
            case 0:
                return "女";
            // Any value other than 1 or 0, such as -1 or 2, gives the unknown text.
            default:
                return "未知";
        }
    }

    /**
     * The build channel, fixed here: only isProductionChannel returns true.
     */
    public static boolean isDevelopmentChannel() {
        return false;
    }

    public static boolean isPreProductionChannel() {
        return false;
    }

    public static boolean isProductionChannel() {
        return true;
    }

    public static boolean isTestingChannel() {
        return false;
    }

}
