/*
 * Maps each route group name to the table that fills in its routes, so the router loads a group
 * only when a path in it is first used.
 */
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
    // The name is a path's first segment: "/risk/..." resolves through "risk" to
    // ARouter$$Group$$risk, and a path whose first segment is not listed here cannot be found.
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("consult", ARouter$$Group$$consult.class);
    routes.put("department", ARouter$$Group$$department.class);
    routes.put("followUp", ARouter$$Group$$followUp.class);
    routes.put("healthFileService", ARouter$$Group$$healthFileService.class);
    routes.put("home", ARouter$$Group$$home.class);
    // The imService and healthFileService groups hold the paths of the two providers in
    // ARouter$$Providers$$app.
    routes.put("imService", ARouter$$Group$$imService.class);
    routes.put("offlineScreening", ARouter$$Group$$offlineScreening.class);
    routes.put("patient", ARouter$$Group$$patient.class);
    routes.put("personal", ARouter$$Group$$personal.class);
    routes.put("risk", ARouter$$Group$$risk.class);
    routes.put("screening", ARouter$$Group$$screening.class);
    routes.put("start", ARouter$$Group$$start.class);
    routes.put("webview", ARouter$$Group$$webview.class);
  }
}
