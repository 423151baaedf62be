/*
 * Holds int IDs for drawables as static constants behind a private constructor, and nothing here
 * runs. Values rise in declaration order everywhere except that me_ is declared before mall_
 * although its IDs are higher. Gaps occur throughout, so an ID has to be taken by name. Several
 * names come in checked and unchecked pairs, and each such pair takes two consecutive IDs with the
 * checked one first.
 */
package com.dalbebex.comm;

public final class R$drawable {
  /**
   * 学术
   * 选中
   */
  public static final int academic_checked = 0x7f080056;

  /**
   * This takes 0x7f080057, one above academic_checked; the same checked-then-unchecked pairing
   * with consecutive IDs recurs for ic_activity_, me_, mall_, msg_, patient_ and workbench_.
   */
  public static final int academic_unchecked = 0x7f080057;

  public static final int back_white = 0x7f080069;

  public static final int bg_login = 0x7f08006c;

  public static final int bottom_white_r15 = 0x7f080072;

  public static final int circle_red_number = 0x7f08009c;

  public static final int comm_view_status_empty = 0x7f08009e;

  public static final int comm_view_status_failed = 0x7f08009f;

  public static final int credential_close = 0x7f0800c3;

  public static final int credential_error = 0x7f0800c4;

  public static final int credential_uploading = 0x7f0800c5;

  public static final int dialog_left_right_white_effect_r23 = 0x7f0800d2;

  public static final int gradient_d2caf4_ffffff = 0x7f0800db;

  public static final int gradient_ffd9dc_ffffff = 0x7f0800dc;

  public static final int ic_activity_checked = 0x7f0800e2;

  public static final int ic_activity_unchecked = 0x7f0800e3;

  public static final int ic_add_pic_gray = 0x7f0800e5;

  /**
   * 审核失败
   */
  public static final int ic_approve_fail = 0x7f0800e7;

  /**
   * 审核成功
   */
  public static final int ic_approve_success = 0x7f0800e8;

  /**
   * 审核中
   */
  public static final int ic_approve_wait = 0x7f0800e9;

  /**
   * The three ic_approve_ values above occupy 0x7f0800e7 to 0x7f0800e9 without a gap, and this
   * next ID jumps to 0x7f0800f0.
   */
  public static final int ic_avatar_default = 0x7f0800f0;

  /**
   * ic_cb_ and ic_checkbox_ are two distinct pairs, 0x7f0800fc/0x7f0800fd and
   * 0x7f0800fe/0x7f0800ff, so swapping one pair for the other selects different resources even
   * though the names are close.
   */
  public static final int ic_cb_checked = 0x7f0800fc;

  public static final int ic_cb_default = 0x7f0800fd;

  public static final int ic_checkbox_checked = 0x7f0800fe;

  public static final int ic_checkbox_normal = 0x7f0800ff;

  public static final int ic_close_white_bg = 0x7f080105;

  public static final int ic_copy = 0x7f080108;

  /**
   * The two place-holder IDs are consecutive, 0x7f080113 and 0x7f080114, with the rectangle one
   * first.
   */
  public static final int ic_image_place_holder_rectangle = 0x7f080113;

  public static final int ic_image_place_holder_square = 0x7f080114;

  public static final int ic_loading = 0x7f08011a;

  public static final int ic_logo = 0x7f08011b;

  public static final int ic_no_data = 0x7f080126;

  public static final int ic_no_schedule = 0x7f080128;

  public static final int ic_other_phone = 0x7f080129;

  public static final int ic_search = 0x7f08012d;

  /**
   * ic_search_delete is 0x7f08012f, two above ic_search; 0x7f08012e between them has no constant
   * here.
   */
  public static final int ic_search_delete = 0x7f08012f;

  public static final int ic_server = 0x7f080130;

  public static final int icon_close = 0x7f08013f;

  public static final int icon_close_circle = 0x7f080140;

  public static final int icon_doctor_team_ = 0x7f080146;

  public static final int icon_down_arrow = 0x7f080148;

  public static final int icon_empty_team = 0x7f08014a;

  public static final int icon_more = 0x7f08015b;

  public static final int icon_no_doctor_applied = 0x7f08015d;

  public static final int icon_reserve_fail = 0x7f080168;

  public static final int icon_reserve_success = 0x7f080169;

  public static final int icon_switch_checked = 0x7f08016d;

  public static final int layer_progress = 0x7f0801bd;

  /**
   * The four login_ IDs run from 0x7f0801bf to 0x7f0801c2 without a gap.
   */
  public static final int login_check_box_selected = 0x7f0801bf;

  public static final int login_check_box_unselected = 0x7f0801c0;

  public static final int login_hint_password = 0x7f0801c1;

  public static final int login_show_password = 0x7f0801c2;

  /**
   * 选中
   */
  public static final int me_checked = 0x7f0801d8;

  /**
   * me_unchecked is 0x7f0801d9, yet mall_checked on the next line drops to 0x7f0801cc; this is the
   * one place in the class where declaration order and value order disagree.
   */
  public static final int me_unchecked = 0x7f0801d9;

  public static final int mall_checked = 0x7f0801cc;

  public static final int mall_unchecked = 0x7f0801cd;

  /**
   * 选中
   */
  public static final int msg_checked = 0x7f0801ed;

  public static final int msg_unchecked = 0x7f0801ee;

  public static final int notifity_enable_bg = 0x7f080251;

  public static final int patient_checked = 0x7f080256;

  public static final int patient_unchecked = 0x7f080257;

  public static final int pic_no_schedule = 0x7f080258;

  public static final int right_back = 0x7f0802c8;

  /**
   * The selector_ IDs are 0x7f0802cf and then 0x7f0802d2 to 0x7f0802d7 without a gap; 0x7f0802d0
   * and 0x7f0802d1 have no constant here.
   */
  public static final int selector_account_button_bg = 0x7f0802cf;

  public static final int selector_radius_6_color_2267f2 = 0x7f0802d2;

  public static final int selector_radius_6_color_2267f2_332267f2 = 0x7f0802d3;

  public static final int selector_radius_8_color_primary = 0x7f0802d4;

  public static final int selector_radius_8_color_primary_team = 0x7f0802d5;

  public static final int selector_register_is_accept_pact = 0x7f0802d6;

  public static final int selector_reserve_is_enable = 0x7f0802d7;

  /**
   * The shape_ IDs run from 0x7f0802d9 to 0x7f080308 with gaps at 0x7f0802db to 0x7f0802dd before
   * shape_login_button_bg, at 0x7f0802fa after the fa5151 stroke shape, and at 0x7f080300 after
   * shape_radius_8_color_eff0f1.
   */
  public static final int shape_circle_bg_666666 = 0x7f0802d9;

  public static final int shape_et_info_bg = 0x7f0802da;

  public static final int shape_login_button_bg = 0x7f0802de;

  public static final int shape_login_button_bg_20 = 0x7f0802df;

  public static final int shape_radius_10_color_59b9f7 = 0x7f0802e0;

  public static final int shape_radius_10_color_6f56d6 = 0x7f0802e1;

  public static final int shape_radius_10_color_f5f6f7 = 0x7f0802e2;

  public static final int shape_radius_10_color_f6f6f6 = 0x7f0802e3;

  public static final int shape_radius_10_color_fcb665 = 0x7f0802e4;

  public static final int shape_radius_10_color_ffffff = 0x7f0802e5;

  public static final int shape_radius_10_color_transparent_stroke_6f56d6 = 0x7f0802e6;

  public static final int shape_radius_10_color_transparent_stroke_bbbfc4 = 0x7f0802e7;

  public static final int shape_radius_14_color_999999 = 0x7f0802e8;

  public static final int shape_radius_14_color_ebf1ff = 0x7f0802e9;

  public static final int shape_radius_14_color_ffffff = 0x7f0802ea;

  public static final int shape_radius_15_white = 0x7f0802eb;

  public static final int shape_radius_3_color_d81719 = 0x7f0802ec;

  public static final int shape_radius_3_color_eeeeee = 0x7f0802ed;

  public static final int shape_radius_4_color_338bff = 0x7f0802ee;

  public static final int shape_radius_4_color_f7f7f7_stroke_eeeeee = 0x7f0802ef;

  public static final int shape_radius_4_stroke_cccccc = 0x7f0802f0;

  /**
   * shape_radius_6_color_2267f2 (0x7f0802f1) and selector_radius_6_color_2267f2 (0x7f0802d2) are
   * different IDs, so one cannot stand in for the other by value.
   */
  public static final int shape_radius_6_color_2267f2 = 0x7f0802f1;

  public static final int shape_radius_6_color_332267f2 = 0x7f0802f2;

  public static final int shape_radius_6_color_6f56d6 = 0x7f0802f3;

  public static final int shape_radius_6_color_f7f7f7 = 0x7f0802f4;

  public static final int shape_radius_6_color_ff17181a = 0x7f0802f5;

  public static final int shape_radius_6_color_ffffff_stroke_cccccc = 0x7f0802f6;

  public static final int shape_radius_6_color_transparent_stroke_99fa5151 = 0x7f0802f7;

  public static final int shape_radius_6_color_transparent_stroke_dee0e3 = 0x7f0802f8;

  public static final int shape_radius_6_color_transparent_stroke_fa5151 = 0x7f0802f9;

  public static final int shape_radius_8_color_663d7aeb = 0x7f0802fb;

  public static final int shape_radius_8_color_6f56d6 = 0x7f0802fc;

  public static final int shape_radius_8_color_80000000_bottom = 0x7f0802fd;

  public static final int shape_radius_8_color_dfe1e6 = 0x7f0802fe;

  public static final int shape_radius_8_color_eff0f1 = 0x7f0802ff;

  public static final int shape_radius_8_color_ffffff = 0x7f080301;

  /**
   * shape_radius_8_color_primary and its _team variant are consecutive, 0x7f080302 and 0x7f080303,
   * as the two selector_radius_8_color_primary IDs are at 0x7f0802d4 and 0x7f0802d5.
   */
  public static final int shape_radius_8_color_primary = 0x7f080302;

  public static final int shape_radius_8_color_primary_team = 0x7f080303;

  public static final int shape_radius_left_10_color_6f56d6 = 0x7f080304;

  public static final int shape_radius_left_10_color_ffb254 = 0x7f080305;

  public static final int shape_stroke_line_color_eeeeee = 0x7f080306;

  public static final int shape_title_bg = 0x7f080307;

  public static final int shape_top_radius_12_color_ffffff = 0x7f080308;

  /**
   * The three stroke_ IDs are consecutive, from 0x7f08030c to 0x7f08030e.
   */
  public static final int stroke_radius_4_color_e0e0e0 = 0x7f08030c;

  public static final int stroke_radius_600_color_2267f2 = 0x7f08030d;

  public static final int stroke_radius_6_color_6f56d6 = 0x7f08030e;

  public static final int toast_bg = 0x7f080319;

  public static final int update_top = 0x7f080399;

  /**
   * 工作台
   * 选中
   */
  public static final int workbench_checked = 0x7f08039d;

  /**
   * workbench_unchecked, at 0x7f08039e, is the highest drawable ID in the class.
   */
  public static final int workbench_unchecked = 0x7f08039e;

  /**
   * The private constructor lets no other class create an instance; the fields are read
   * statically.
   */
  private R$drawable() {
  }
}
