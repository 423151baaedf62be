package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app module's root index: each route group and the table that loads it on first use.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("consult", ARouter$$Group$$consult.class);
    routes.put("department", ARouter$$Group$$department.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("imService", ARouter$$Group$$imService.class);
  }
}
