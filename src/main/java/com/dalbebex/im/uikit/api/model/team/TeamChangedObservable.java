/*
 * Holds a main-looper Handler plus two lists, current observers and pending observers, for
 * team-change notifications.
 */
package com.dalbebex.im.uikit.api.model.team;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class TeamChangedObservable {

    public Handler handler;

    public TeamChangedObservable(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    public List<Object> observers = new ArrayList<>();
    public List<Object> pendingObservers = new ArrayList<>();

}
