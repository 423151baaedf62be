/*
 * Represents one signal from an asynchronous request: an int state taken from the STATE_ constants
 * plus an optional payload. START, ERROR and CANCELLED are shared single instances. ofResponse
 * makes a new instance on each call, and withData attaches the payload to whichever instance it is
 * called on.
 */
package com.dalbebex.comm.network.bean;

import androidx.annotation.Nullable;

/**
 * 异步请求中的触发状态信号
 */
public class AsyncData {
    public static final int STATE_START = 1;
    public static final int STATE_ERROR = 2;
    private static final int STATE_CANCELLED = 3;
    public static final int STATE_RESPONSE = 4;

    public static final AsyncData START = AsyncData.of(STATE_START);
    public static final AsyncData ERROR = AsyncData.ofError();
    public static final AsyncData CANCELLED = AsyncData.of(STATE_CANCELLED);

    @Nullable
    private Object mData;

    private static AsyncData of(int state) {
        return new AsyncData(state);
    }

    private static AsyncData ofError() {
        return AsyncData.of(STATE_ERROR);
    }

    public static AsyncData ofResponse() {
        return AsyncData.of(STATE_RESPONSE);
    }


    private final int mState;

    private AsyncData(int state) {
        this.mState = state;
    }

    /**
     * Callers cast the result to the type they expect (Kotlin reads it as the property data).
     */
    @Nullable
    public Object getData() {
        return mData;
    }


    public int getState() {
        return mState;
    }

    /**
     * Sets the payload on this instance and returns it so calls can chain. On a shared constant
     * such as START, the payload is seen by every holder of that constant.
     */
    public AsyncData withData(@Nullable Object data) {
        mData = data;
        return this;
    }

}
