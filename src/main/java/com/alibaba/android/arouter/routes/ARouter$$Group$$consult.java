/*
 * Registers the single "consult" route, mapping "/consult/ConsultSummaryActivity" to an activity
 * class outside the com.norrovio packages, with null parameter types, priority -1 and
 * Integer.MIN_VALUE as the last value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tencent.liteav.tuiroom.ui.widget.feature.ConsultSummaryActivity;

import java.util.Map;

public class ARouter$$Group$$consult implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/consult/ConsultSummaryActivity", RouteMeta.build(RouteType.ACTIVITY, ConsultSummaryActivity.class, "/consult/consultsummaryactivity", "consult", null, -1, -2147483648));
  }
}
