/*
 * Holds int view IDs as static constants behind a private constructor. Every value rises in
 * declaration order, from btn_ok at 0x7f0900de to year at 0x7f0906f9, but with many gaps, so an ID
 * still has to be taken by name rather than computed.
 */
package com.dalbebex.comm;

public final class R$id {
  public static final int btn_ok = 0x7f0900de;

  public static final int calendar_view = 0x7f0900f7;

  public static final int cl_doctor_team = 0x7f090124;

  public static final int cl_root = 0x7f090136;

  public static final int cl_team = 0x7f09013c;

  public static final int cl_title = 0x7f09013f;

  public static final int cl_title_team = 0x7f090141;

  /**
   * The six comm_status_ IDs are consecutive, from 0x7f09014b to 0x7f090150.
   */
  public static final int comm_status_animation_view = 0x7f09014b;

  public static final int comm_status_failed = 0x7f09014c;

  public static final int comm_status_refresh = 0x7f09014d;

  public static final int comm_status_root = 0x7f09014e;

  public static final int comm_status_text = 0x7f09014f;

  public static final int comm_status_text_tip = 0x7f090150;

  /**
   * day, hour, min, month, second and year are spread across the class by name order, from
   * 0x7f090177 for day to 0x7f0906f9 for year, so they do not form a block.
   */
  public static final int day = 0x7f090177;

  public static final int divider_horizontal = 0x7f090195;

  public static final int fl_credentials_none = 0x7f0901f9;

  public static final int hour = 0x7f090226;

  public static final int iv_avatar = 0x7f09027b;

  public static final int iv_close = 0x7f090282;

  /**
   * The four iv_credentials_ IDs run from 0x7f090284 to 0x7f090287 in name order without a gap.
   */
  public static final int iv_credentials_delete = 0x7f090284;

  public static final int iv_credentials_loading = 0x7f090285;

  public static final int iv_credentials_none = 0x7f090286;

  public static final int iv_credentials_photo = 0x7f090287;

  public static final int iv_doctor_team = 0x7f090288;

  public static final int iv_image = 0x7f09028d;

  public static final int iv_top = 0x7f0902a3;

  public static final int iv_top_bg = 0x7f0902a4;

  public static final int jz_video = 0x7f0902a7;

  public static final int label_flow = 0x7f0902a8;

  public static final int ll_bottom_button = 0x7f0902cf;

  public static final int ll_credentials_error = 0x7f0902d5;

  public static final int ll_credentials_loading = 0x7f0902d6;

  public static final int ll_download_info = 0x7f0902d8;

  public static final int ll_downloading = 0x7f0902d9;

  public static final int ll_empty = 0x7f0902da;

  public static final int ll_week = 0x7f0902ef;

  public static final int min = 0x7f090344;

  public static final int month = 0x7f09034a;

  public static final int npb = 0x7f090389;

  /**
   * options1 to options3 and optionspicker take the consecutive IDs 0x7f09039a to 0x7f09039d.
   */
  public static final int options1 = 0x7f09039a;

  public static final int options2 = 0x7f09039b;

  public static final int options3 = 0x7f09039c;

  public static final int optionspicker = 0x7f09039d;

  public static final int rv_doctor_team = 0x7f09043f;

  public static final int rv_list = 0x7f090446;

  public static final int rv_select_filter = 0x7f09044f;

  public static final int second = 0x7f09046c;

  public static final int timepicker = 0x7f090509;

  /**
   * tvTitle (0x7f090534) and tv_title (0x7f090666) are different IDs, so a lookup by one does not
   * find a view tagged with the other; tvTitle sorts first because an uppercase T comes before an
   * underscore.
   */
  public static final int tvTitle = 0x7f090534;

  /**
   * Each _new ID differs from its plain partner: tv_cancel is 0x7f09055a and tv_cancel_new
   * 0x7f09055c, tv_confirm is 0x7f090571 and its _new 0x7f090572, tv_content is 0x7f090574 and its
   * _new 0x7f090577, tv_title is 0x7f090666 and its _new 0x7f090670.
   */
  public static final int tv_cancel = 0x7f09055a;

  public static final int tv_cancel_new = 0x7f09055c;

  public static final int tv_close = 0x7f09056d;

  public static final int tv_confirm = 0x7f090571;

  public static final int tv_confirm_new = 0x7f090572;

  public static final int tv_content = 0x7f090574;

  public static final int tv_content_new = 0x7f090577;

  public static final int tv_create_team = 0x7f09057a;

  public static final int tv_credentials_loading_text = 0x7f09057d;

  public static final int tv_doctor_team = 0x7f090590;

  public static final int tv_gender_age = 0x7f0905aa;

  public static final int tv_ignore = 0x7f0905bf;

  public static final int tv_item_label_flow = 0x7f0905d0;

  public static final int tv_join_team = 0x7f0905d1;

  public static final int tv_label = 0x7f0905d2;

  public static final int tv_main_diagnosis = 0x7f0905d7;

  public static final int tv_name = 0x7f0905e7;

  public static final int tv_name_team = 0x7f0905ea;

  public static final int tv_percent = 0x7f09060c;

  public static final int tv_platform_tool = 0x7f090614;

  public static final int tv_project_table = 0x7f090623;

  public static final int tv_project_title = 0x7f090624;

  public static final int tv_team_status = 0x7f090658;

  public static final int tv_tip = 0x7f090662;

  public static final int tv_title = 0x7f090666;

  public static final int tv_title_cancel = 0x7f090669;

  public static final int tv_title_confirm = 0x7f09066e;

  public static final int tv_title_new = 0x7f090670;

  public static final int tv_toast_message = 0x7f090672;

  public static final int tv_update_info = 0x7f090675;

  public static final int tv_year_month = 0x7f09067a;

  /**
   * The four view_ IDs with line in the name are consecutive, from 0x7f0906aa to 0x7f0906ad.
   */
  public static final int view_line = 0x7f0906aa;

  public static final int view_line_bottom = 0x7f0906ab;

  public static final int view_line_vertical = 0x7f0906ac;

  public static final int view_menu_line = 0x7f0906ad;

  public static final int week_bar = 0x7f0906c6;

  public static final int year = 0x7f0906f9;

  /**
   * The private constructor means the class is never instantiated; fields are read through the
   * class name.
   */
  private R$id() {
  }
}
