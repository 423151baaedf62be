/*
 * Registers the five offline screening screens as ACTIVITY routes under "/offlineScreening/",
 * covering event application, audit, execution, received messages and screening selection. Each
 * key keeps the capital S, while the stored path and group use "offlinescreening". All entries
 * share null parameter types, priority -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.home.screening.ApplyForEventActivity;
import com.norrovio.stroke.module.home.screening.EventAuditActivity;
import com.norrovio.stroke.module.home.screening.ExecutionActivity;
import com.norrovio.stroke.module.home.screening.ReceiveMessageActivity;
import com.norrovio.stroke.module.home.screening.SelectScreeningActivity;

import java.util.Map;

public class ARouter$$Group$$offlineScreening implements IRouteGroup {
  /**
   * loadInto only adds to the given map and never clears it. Entries loaded earlier from other
   * groups stay in place, and any equal key would be overwritten here.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/offlineScreening/ApplyForEventActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyForEventActivity.class, "/offlinescreening/applyforeventactivity", "offlinescreening", null, -1, -2147483648));
    atlas.put("/offlineScreening/EventAuditActivity", RouteMeta.build(RouteType.ACTIVITY, EventAuditActivity.class, "/offlinescreening/eventauditactivity", "offlinescreening", null, -1, -2147483648));
    atlas.put("/offlineScreening/ExecutionActivity", RouteMeta.build(RouteType.ACTIVITY, ExecutionActivity.class, "/offlinescreening/executionactivity", "offlinescreening", null, -1, -2147483648));
    atlas.put("/offlineScreening/ReceiveMessageActivity", RouteMeta.build(RouteType.ACTIVITY, ReceiveMessageActivity.class, "/offlinescreening/receivemessageactivity", "offlinescreening", null, -1, -2147483648));
    atlas.put("/offlineScreening/SelectScreeningActivity", RouteMeta.build(RouteType.ACTIVITY, SelectScreeningActivity.class, "/offlinescreening/selectscreeningactivity", "offlinescreening", null, -1, -2147483648));
  }
}
