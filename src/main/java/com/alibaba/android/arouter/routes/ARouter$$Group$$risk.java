/*
 * Lists the two activities of the risk group so the router can open them by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.home.riskfactormanagement.MonthlyReportFeedbackHistoryActivity;
import com.norrovio.stroke.module.home.riskfactormanagement.RiskFactorManagementActivity;

import java.util.Map;

/**
 * Registers every route whose path starts with "/risk".
 */
public class ARouter$$Group$$risk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key is the mixed-case path that lookups use; the meta holds the activity class, a
    // lowercase copy of the path, group "risk", no parameter types, priority -1 and
    // Integer.MIN_VALUE as its extra value.
    atlas.put("/risk/MonthlyReportFeedbackHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, MonthlyReportFeedbackHistoryActivity.class, "/risk/monthlyreportfeedbackhistoryactivity", "risk", null, -1, -2147483648));
    atlas.put("/risk/RiskFactorManagementActivity", RouteMeta.build(RouteType.ACTIVITY, RiskFactorManagementActivity.class, "/risk/riskfactormanagementactivity", "risk", null, -1, -2147483648));
  }
}
