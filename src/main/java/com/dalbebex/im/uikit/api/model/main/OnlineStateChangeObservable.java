/*
 * Holds a main-looper Handler and a linked list of observers for online-state changes, both
 * created at construction.
 */
package com.dalbebex.im.uikit.api.model.main;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

public class OnlineStateChangeObservable {
    public Handler handler;
    public List<Object> observers = new LinkedList<>();

    public OnlineStateChangeObservable(Context context) {
        handler = new Handler(context.getMainLooper());
    }
}
