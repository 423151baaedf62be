/*
 * Fills the atlas with the ten "patient" routes, which map health file screens, patient files and
 * service pack pushing to their activity classes. The health file screens come in list and detail
 * pairs for body inspections, hospital visits and inspections, plus one overview screen and one
 * drug record screen. All entries pass RouteType.ACTIVITY, null parameter types, priority -1 and
 * Integer.MIN_VALUE. Each key's text after "/patient/" matches its class name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.patient.healthfile.HealthFileActivity;
import com.norrovio.stroke.module.patient.healthfile.HealthFileBodyInspectionDetailActivity;
import com.norrovio.stroke.module.patient.healthfile.HealthFileBodyInspectionListActivity;
import com.norrovio.stroke.module.patient.healthfile.HealthFileDrugRecordActivity;
import com.norrovio.stroke.module.patient.healthfile.HealthFileHospitalVisitDetailActivity;
import com.norrovio.stroke.module.patient.healthfile.HealthFileHospitalVisitListActivity;
import com.norrovio.stroke.module.patient.healthfile.HealthFileInspectionDetailActivity;
import com.norrovio.stroke.module.patient.healthfile.HealthFileInspectionListActivity;
import com.norrovio.stroke.module.patient.patientfiles.PatientFilesActivity;
import com.norrovio.stroke.module.patient.pushservicepack.PushServicePackActivity;

import java.util.Map;

public class ARouter$$Group$$patient implements IRouteGroup {
  /**
   * A new screen in this group needs another put with a "/patient/" key. If a key were repeated in
   * this method, only the last RouteMeta would be kept, because Map.put replaces the value.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/patient/HealthFileActivity", RouteMeta.build(RouteType.ACTIVITY, HealthFileActivity.class, "/patient/healthfileactivity", "patient", null, -1, -2147483648));
    // Each key is the mixed-case class name, and the third argument is the same path in lowercase.
    // For example, "/patient/HealthFileBodyInspectionDetailActivity" is stored with the path
    // "/patient/healthfilebodyinspectiondetailactivity", and both carry the group "patient".
    atlas.put("/patient/HealthFileBodyInspectionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HealthFileBodyInspectionDetailActivity.class, "/patient/healthfilebodyinspectiondetailactivity", "patient", null, -1, -2147483648));
    atlas.put("/patient/HealthFileBodyInspectionListActivity", RouteMeta.build(RouteType.ACTIVITY, HealthFileBodyInspectionListActivity.class, "/patient/healthfilebodyinspectionlistactivity", "patient", null, -1, -2147483648));
    atlas.put("/patient/HealthFileDrugRecordActivity", RouteMeta.build(RouteType.ACTIVITY, HealthFileDrugRecordActivity.class, "/patient/healthfiledrugrecordactivity", "patient", null, -1, -2147483648));
    atlas.put("/patient/HealthFileHospitalVisitDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HealthFileHospitalVisitDetailActivity.class, "/patient/healthfilehospitalvisitdetailactivity", "patient", null, -1, -2147483648));
    atlas.put("/patient/HealthFileHospitalVisitListActivity", RouteMeta.build(RouteType.ACTIVITY, HealthFileHospitalVisitListActivity.class, "/patient/healthfilehospitalvisitlistactivity", "patient", null, -1, -2147483648));
    atlas.put("/patient/HealthFileInspectionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HealthFileInspectionDetailActivity.class, "/patient/healthfileinspectiondetailactivity", "patient", null, -1, -2147483648));
    atlas.put("/patient/HealthFileInspectionListActivity", RouteMeta.build(RouteType.ACTIVITY, HealthFileInspectionListActivity.class, "/patient/healthfileinspectionlistactivity", "patient", null, -1, -2147483648));
    // These two classes come from the patientfiles and pushservicepack packages rather than
    // healthfile. They load with the same group because their keys start with "/patient/".
    atlas.put("/patient/PatientFilesActivity", RouteMeta.build(RouteType.ACTIVITY, PatientFilesActivity.class, "/patient/patientfilesactivity", "patient", null, -1, -2147483648));
    atlas.put("/patient/PushServicePackActivity", RouteMeta.build(RouteType.ACTIVITY, PushServicePackActivity.class, "/patient/pushservicepackactivity", "patient", null, -1, -2147483648));
  }
}
