/*
 * Maps each drawable resource name to an int id for calls such as setImageResource,
 * setBackgroundResource or ContextCompat.getDrawable. Every value begins with 0x7f08, and the
 * values rise with the alphabetical order of the names, so no two fields here share an id. All
 * fields are plain int, so an R$id or R$color value passed to the same calls still type-checks.
 * That mistake only shows at run time, when the resource lookup fails or loads the wrong item.
 */
package com.norrovio.stroke;

/**
 * The private constructor stops instantiation, so fields are reached only as statics. Each field
 * is a constant expression and can serve as a switch case label.
 */
public final class R$drawable {
  public static final int bg_gray = 0x7f08006b;

  public static final int bg_personal_info = 0x7f08006d;

  public static final int bg_white_corners = 0x7f08006e;

  public static final int certificate_id_card_emblem = 0x7f08009a;

  public static final int certificate_id_card_head = 0x7f08009b;

  /**
   * comm_splash (0x7f08009d) and splash (0x7f080309) are separate resources, so writing one name
   * in place of the other changes which image loads.
   */
  public static final int comm_splash = 0x7f08009d;

  public static final int ic_album = 0x7f0800e6;

  public static final int ic_arrow_circle_fill = 0x7f0800eb;

  /**
   * ic_arrow_down is 0x7f0800ec and icon_down_arrow is 0x7f080148. Despite the similar words these
   * are two resources, and code must name the exact field it means.
   */
  public static final int ic_arrow_down = 0x7f0800ec;

  /**
   * ic_arrow_right, ic_arrow_right_nopadding and ic_arrow_right_nopadding_orange get 0x7f0800ed,
   * 0x7f0800ee and 0x7f0800ef. Each is its own drawable, and the suffix only distinguishes names.
   */
  public static final int ic_arrow_right = 0x7f0800ed;

  public static final int ic_arrow_right_nopadding = 0x7f0800ee;

  public static final int ic_arrow_right_nopadding_orange = 0x7f0800ef;

  public static final int ic_avatar_default = 0x7f0800f0;

  public static final int ic_bank_card = 0x7f0800f2;

  public static final int ic_brand = 0x7f0800f3;

  public static final int ic_call = 0x7f0800f4;

  public static final int ic_camera_bank = 0x7f0800f5;

  /**
   * The checked and normal checkbox images are two unrelated ids (0x7f0800fe, 0x7f0800ff). Nothing
   * here links them as a pair, so code drawing two states must pick one field per state.
   */
  public static final int ic_checkbox_checked = 0x7f0800fe;

  public static final int ic_checkbox_normal = 0x7f0800ff;

  public static final int ic_chuangzuo = 0x7f080100;

  public static final int ic_clock = 0x7f080101;

  public static final int ic_close = 0x7f080103;

  public static final int ic_consult = 0x7f080106;

  public static final int ic_contributes = 0x7f080107;

  public static final int ic_diaoyan = 0x7f08010b;

  public static final int ic_empty = 0x7f08010d;

  public static final int ic_eye = 0x7f08010e;

  public static final int ic_help_gray = 0x7f080110;

  public static final int ic_help_tip = 0x7f080111;

  public static final int ic_huodong = 0x7f080112;

  public static final int ic_launcher_background = 0x7f080116;

  public static final int ic_launcher_foreground = 0x7f080117;

  public static final int ic_light = 0x7f080118;

  public static final int ic_linchuang = 0x7f080119;

  public static final int ic_luke = 0x7f08011c;

  public static final int ic_manage = 0x7f080120;

  public static final int ic_no_patient = 0x7f080127;

  public static final int ic_no_schedule = 0x7f080128;

  public static final int ic_practise = 0x7f08012c;

  public static final int ic_search_979797 = 0x7f08012e;

  public static final int ic_setting = 0x7f080131;

  /**
   * ic_success (0x7f080136) and ic_success_green (0x7f080137) are different drawables. They also
   * differ from R$id.iv_success, which is a view id that no drawable lookup accepts.
   */
  public static final int ic_success = 0x7f080136;

  public static final int ic_success_green = 0x7f080137;

  public static final int ic_take_photo = 0x7f080138;

  public static final int ic_works_pencil = 0x7f080139;

  public static final int icon_add_people = 0x7f08013a;

  public static final int icon_article_teaching = 0x7f08013b;

  public static final int icon_atient_bulletin = 0x7f08013c;

  public static final int icon_auth_status = 0x7f08013d;

  public static final int icon_checked_service = 0x7f08013e;

  public static final int icon_delete_doctor = 0x7f080141;

  public static final int icon_delete_member = 0x7f080142;

  public static final int icon_department_jiantou_blue = 0x7f080143;

  public static final int icon_department_jiantou_green = 0x7f080144;

  public static final int icon_department_jiantou_pink = 0x7f080145;

  public static final int icon_double_arrow = 0x7f080147;

  public static final int icon_down_arrow = 0x7f080148;

  public static final int icon_follow_up = 0x7f08014b;

  public static final int icon_guard = 0x7f08014d;

  public static final int icon_guard_patient = 0x7f08014e;

  public static final int icon_home_msg = 0x7f08014f;

  public static final int icon_home_qr_code = 0x7f080150;

  public static final int icon_income = 0x7f080151;

  public static final int icon_label_left = 0x7f080152;

  public static final int icon_label_right = 0x7f080153;

  public static final int icon_mark = 0x7f080155;

  public static final int icon_mask = 0x7f080156;

  public static final int icon_mass_messaging = 0x7f080157;

  /**
   * The _blue, _green and _pink kit icons get 0x7f080158, 0x7f080159 and 0x7f08015a. The color is
   * chosen by naming the field, not by arithmetic on the value.
   */
  public static final int icon_medical_kits_blue = 0x7f080158;

  public static final int icon_medical_kits_green = 0x7f080159;

  public static final int icon_medical_kits_pink = 0x7f08015a;

  public static final int icon_nabla = 0x7f08015c;

  public static final int icon_office_checked = 0x7f08015e;

  public static final int icon_offline = 0x7f08015f;

  public static final int icon_online = 0x7f080160;

  public static final int icon_patient_board = 0x7f080161;

  /**
   * icon_patient_checked is 0x7f080162 and icon_patient_uncheck is 0x7f080166, so adding or
   * subtracting a small number from one never yields the other.
   */
  public static final int icon_patient_checked = 0x7f080162;

  public static final int icon_patient_complete = 0x7f080163;

  public static final int icon_patient_incomplete = 0x7f080164;

  public static final int icon_patient_team = 0x7f080165;

  public static final int icon_patient_uncheck = 0x7f080166;

  public static final int icon_right_deltoid = 0x7f08016a;

  public static final int icon_risk_factor = 0x7f08016b;

  public static final int icon_screening = 0x7f08016c;

  /**
   * icon_team_sample1 and icon_team_sample2 happen to be 0x7f08016e and 0x7f08016f. Still
   * reference each by name, because consecutive values are not a rule this class states.
   */
  public static final int icon_team_sample1 = 0x7f08016e;

  public static final int icon_team_sample2 = 0x7f08016f;

  public static final int icon_unchecked_service = 0x7f080170;

  public static final int icon_unfold = 0x7f080171;

  public static final int icon_video_teaching = 0x7f080173;

  public static final int layer_progress = 0x7f0801bd;

  /**
   * login_hint_password (0x7f0801c1) and login_show_password (0x7f0801c2) are separate drawables.
   * Switching an image between them means passing a different field each time.
   */
  public static final int login_hint_password = 0x7f0801c1;

  public static final int login_show_password = 0x7f0801c2;

  public static final int logo_show = 0x7f0801c3;

  /**
   * nurse_sample1 to nurse_sample3 hold 0x7f080253, 0x7f080254 and 0x7f080255. Loops that compute
   * the next id by adding one depend on that adjacency, which nothing here guarantees, so listing
   * the fields is the dependable form.
   */
  public static final int nurse_sample1 = 0x7f080253;

  public static final int nurse_sample2 = 0x7f080254;

  public static final int nurse_sample3 = 0x7f080255;

  public static final int pic_please_look_forward_to = 0x7f080259;

  public static final int pic_title_certificate_sample = 0x7f08025a;

  public static final int pic_top_banner = 0x7f08025b;

  /**
   * sample1 to sample3 are 0x7f0802c9, 0x7f0802ca and 0x7f0802cb. They are distinct from
   * nurse_sample, therapist_sample1 and icon_team_sample, which share only the word in their
   * names.
   */
  public static final int sample1 = 0x7f0802c9;

  public static final int sample2 = 0x7f0802ca;

  public static final int sample3 = 0x7f0802cb;

  public static final int service_pack_detail_bg = 0x7f0802d8;

  public static final int splash = 0x7f080309;

  public static final int therapist_sample1 = 0x7f080317;

  public static final int time_down = 0x7f080318;

  public static final int train_top_bg = 0x7f08031c;

  public static final int update_top = 0x7f080399;

  private R$drawable() {}
}
