/*
 * Caches two string arrays from the app resources in static fields, loading them on the first
 * loadStringArrays call.
 */
package app.resource;

import android.content.Context;

import com.haibin.calendarview.R;

public final class StringArrays {

  public static String[] trunkStrings;
  public static String[] branchStrings;

  public static void loadStringArrays(Context ctx) {
    // Later calls return at once, so the arrays keep the resources of the first context given.
    if (trunkStrings != null) {
      return;
    }
    trunkStrings = ctx.getResources().getStringArray(R.array.trunk_string_array);
    branchStrings = ctx.getResources().getStringArray(R.array.branch_string_array);
  }
}
