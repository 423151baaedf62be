/*
 * Adds one ACTIVITY entry to the atlas passed to loadInto, so that
 * "/department/DepartmentInfoActivity" resolves to DepartmentInfoActivity; the stored path and
 * group are the lowercase forms of the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.home.department.DepartmentInfoActivity;

import java.util.Map;

public class ARouter$$Group$$department implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/department/DepartmentInfoActivity", RouteMeta.build(RouteType.ACTIVITY, DepartmentInfoActivity.class, "/department/departmentinfoactivity", "department", null, -1, -2147483648));
  }
}
