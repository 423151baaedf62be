package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.dalbebex.comm.utils.arouter.AuthInterceptorImpl;
import com.dalbebex.comm.utils.arouter.LoginInterceptorImpl;

import java.util.Map;

/**
 * The app module's interceptors by priority: the login gate (3) runs before the certification gate (4).
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(3, LoginInterceptorImpl.class);
    interceptors.put(4, AuthInterceptorImpl.class);
  }
}
