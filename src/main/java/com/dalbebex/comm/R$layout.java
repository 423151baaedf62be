/*
 * Holds int layout IDs as static constants behind a private constructor; values rise in
 * declaration order, with gaps, from cv_week_bar at 0x7f0c0057 to view_layout_progress_creential
 * at 0x7f0c01c0.
 */
package com.dalbebex.comm;

public final class R$layout {
  public static final int cv_week_bar = 0x7f0c0057;

  public static final int dialog_bottom_list = 0x7f0c0068;

  public static final int dialog_bottom_nodata = 0x7f0c0069;

  /**
   * The plain and _new variants are consecutive, 0x7f0c006b and 0x7f0c006c, but they remain two
   * distinct layout IDs.
   */
  public static final int dialog_confirm_check_comm = 0x7f0c006b;

  public static final int dialog_confirm_check_comm_new = 0x7f0c006c;

  public static final int dialog_label_flow = 0x7f0c007c;

  public static final int dialog_loading_black_bg = 0x7f0c007e;

  public static final int dialog_select_filter = 0x7f0c0081;

  public static final int dialog_switch_team = 0x7f0c008a;

  public static final int dialog_up_down_comm = 0x7f0c008b;

  public static final int item_bottom_list = 0x7f0c0098;

  public static final int item_doctor_team = 0x7f0c009f;

  public static final int item_image_list_id_card = 0x7f0c00a1;

  public static final int item_image_list_square = 0x7f0c00a2;

  public static final int item_label_flow = 0x7f0c00a4;

  public static final int item_select_filter = 0x7f0c00a7;

  public static final int layout_calendar = 0x7f0c00b8;

  public static final int med_custom_pickerview_option = 0x7f0c00d6;

  public static final int med_custom_pickerview_time = 0x7f0c00d7;

  /**
   * toast and toast_custom_tip are 0x7f0c0181 and 0x7f0c0183, two apart.
   */
  public static final int toast = 0x7f0c0181;

  public static final int toast_custom_tip = 0x7f0c0183;

  public static final int update_root = 0x7f0c01bc;

  public static final int view_global_loading_status = 0x7f0c01bf;

  public static final int view_layout_progress_creential = 0x7f0c01c0;

  /**
   * The private constructor lets no other class create an instance.
   */
  private R$layout() {
  }
}
