/*
 * Lists the four screening activities so the router can open them by path once this group is first
 * needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.home.screening.CompletionRecordActivity;
import com.norrovio.stroke.module.home.screening.OfflineScreeningActivity;
import com.norrovio.stroke.module.home.screening.OnlineScreeningActivity;
import com.norrovio.stroke.module.home.screening.SelectionTypeActivity;

import java.util.Map;

/**
 * Registers every route whose path starts with "/screening".
 */
public class ARouter$$Group$$screening implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are the mixed-case paths that lookups use; each meta holds the activity, the lowercase
    // path, group "screening", no parameter types, priority -1 and Integer.MIN_VALUE as its extra
    // value.
    atlas.put("/screening/CompletionRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CompletionRecordActivity.class, "/screening/completionrecordactivity", "screening", null, -1, -2147483648));
    atlas.put("/screening/OfflineScreeningActivity", RouteMeta.build(RouteType.ACTIVITY, OfflineScreeningActivity.class, "/screening/offlinescreeningactivity", "screening", null, -1, -2147483648));
    atlas.put("/screening/OnlineScreeningActivity", RouteMeta.build(RouteType.ACTIVITY, OnlineScreeningActivity.class, "/screening/onlinescreeningactivity", "screening", null, -1, -2147483648));
    // A later put with the same path would replace an earlier one in the map, so each path appears
    // here once.
    atlas.put("/screening/SelectionTypeActivity", RouteMeta.build(RouteType.ACTIVITY, SelectionTypeActivity.class, "/screening/selectiontypeactivity", "screening", null, -1, -2147483648));
  }
}
