/*
 * Holds observers of user-info changes and a Handler bound to the main looper of the given
 * context.
 */
package com.dalbebex.im.uikit.api.model.user;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class UserInfoObservable {
    public List<Object> observers = new ArrayList<>();

    public Handler handler;

    public UserInfoObservable(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

}
