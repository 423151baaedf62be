/*
 * Registers the single web view activity under the path "/webview/webview", in the group of the
 * same name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.webview.MedWebViewActivity;

import java.util.Map;

/**
 * Registers every route whose path starts with "/webview".
 */
public class ARouter$$Group$$webview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and lowercase path coincide here, since this path has no capitals.
    atlas.put("/webview/webview", RouteMeta.build(RouteType.ACTIVITY, MedWebViewActivity.class, "/webview/webview", "webview", null, -1, -2147483648));
  }
}
