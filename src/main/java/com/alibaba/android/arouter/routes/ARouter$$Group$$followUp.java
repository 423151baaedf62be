/*
 * Loads the two follow-up visit screens into the atlas as ACTIVITY routes with priority -1 and
 * Integer.MIN_VALUE as the last value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.home.followupvisit.FeedbackHistoryActivity;
import com.norrovio.stroke.module.home.followupvisit.FollowUpVisitActivity;

import java.util.Map;

public class ARouter$$Group$$followUp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the capital U of "followUp", but the stored path and group spell it
    // "followup", so the key and the stored path are different strings.
    atlas.put("/followUp/FeedbackHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackHistoryActivity.class, "/followup/feedbackhistoryactivity", "followup", null, -1, -2147483648));
    atlas.put("/followUp/FollowUpVisitActivity", RouteMeta.build(RouteType.ACTIVITY, FollowUpVisitActivity.class, "/followup/followupvisitactivity", "followup", null, -1, -2147483648));
  }
}
