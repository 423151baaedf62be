/*
 * Lists the three activities of the start group so the router can open them by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.start.MainActivity;
import com.norrovio.stroke.module.start.PrivacyStatementActivity;
import com.norrovio.stroke.module.start.WelcomeActivity;

import java.util.Map;

/**
 * Registers every route whose path starts with "/start".
 */
public class ARouter$$Group$$start implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Same layout as the other tables: mixed-case key, lowercase path, group name, no parameter
    // types, priority -1.
    atlas.put("/start/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/start/mainactivity", "start", null, -1, -2147483648));
    // This route and the next carry 20000 as their extra value instead of the Integer.MIN_VALUE
    // that MainActivity carries.
    atlas.put("/start/PrivacyStatementActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyStatementActivity.class, "/start/privacystatementactivity", "start", null, -1, 20000));
    atlas.put("/start/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/start/welcomeactivity", "start", null, -1, 20000));
  }
}
