/*
 * Maps layout resource names to int values that all begin 0x7f0c, for setContentView,
 * LayoutInflater.inflate and similar calls. Each inflate builds a fresh view tree whose views are
 * then found with R$id values. The values rise with the alphabetical order of the names, so none
 * repeats. The type is plain int, so passing an R$id or R$drawable value here type-checks and only
 * fails at run time, when Resources throws NotFoundException.
 */
package com.norrovio.stroke;

/**
 * The private constructor blocks instances. The fields are constant expressions and can be
 * compared with == or used as case labels.
 */
public final class R$layout {
  /**
   * The activity_, dialog_, fragment_ and item_ names are grouped only by alphabetical order.
   * Nothing in a value marks which kind of host inflates it.
   */
  public static final int activity_about = 0x7f0c001c;

  public static final int activity_account_verify = 0x7f0c001d;

  public static final int activity_bind_card = 0x7f0c001f;

  public static final int activity_cancel_account = 0x7f0c0020;

  public static final int activity_change_phone = 0x7f0c0021;

  public static final int activity_create_team = 0x7f0c0022;

  public static final int activity_edit_personal_info = 0x7f0c0023;

  public static final int activity_edit_team_info = 0x7f0c0024;

  public static final int activity_execution = 0x7f0c0026;

  public static final int activity_hospital_select = 0x7f0c0027;

  public static final int activity_image_list = 0x7f0c0028;

  public static final int activity_income = 0x7f0c002a;

  public static final int activity_income_order_detail = 0x7f0c002b;

  public static final int activity_income_pay_detail = 0x7f0c002c;

  public static final int activity_income_service_web = 0x7f0c002d;

  public static final int activity_login_code = 0x7f0c002e;

  public static final int activity_login_password = 0x7f0c002f;

  public static final int activity_patient_files = 0x7f0c0031;

  public static final int activity_personal_basic_info = 0x7f0c0032;

  public static final int activity_personal_info = 0x7f0c0033;

  public static final int activity_personal_license_info = 0x7f0c0034;

  public static final int activity_privacy_statement = 0x7f0c0035;

  public static final int activity_reset_pw_code = 0x7f0c0036;

  public static final int activity_reset_pw_reset = 0x7f0c0037;

  public static final int activity_search_bank = 0x7f0c0038;

  public static final int activity_service_setting = 0x7f0c0039;

  public static final int activity_setting = 0x7f0c003a;

  public static final int activity_setting_agreement = 0x7f0c003b;

  public static final int activity_setting_common = 0x7f0c003c;

  public static final int activity_setting_permissions = 0x7f0c003d;

  public static final int activity_submit_success = 0x7f0c003e;

  public static final int activity_system_message = 0x7f0c003f;

  public static final int activity_team_submit_success = 0x7f0c0040;

  public static final int activity_transition = 0x7f0c0041;

  public static final int activity_welcome = 0x7f0c0043;

  public static final int activity_yijia_web_view = 0x7f0c0044;

  public static final int dialog_bank_ocr_result = 0x7f0c0067;

  public static final int dialog_bottom_select = 0x7f0c006a;

  public static final int dialog_example_certificate = 0x7f0c006e;

  public static final int dialog_example_good_at = 0x7f0c006f;

  public static final int dialog_example_qualification = 0x7f0c0070;

  public static final int dialog_example_title = 0x7f0c0071;

  public static final int dialog_example_title_certificate = 0x7f0c0072;

  public static final int dialog_income_pay = 0x7f0c007b;

  /**
   * dialog_select_area (0x7f0c0080) and item_dialog_select_area (0x7f0c009e) are two separate
   * layouts. Inflating one never yields the views declared only in the other.
   */
  public static final int dialog_select_area = 0x7f0c0080;

  /**
   * dialog_select_office (0x7f0c0084) and item_select_office (0x7f0c00a8) are distinct layouts,
   * even though their names share words.
   */
  public static final int dialog_select_office = 0x7f0c0084;

  public static final int dialog_service_setting = 0x7f0c0085;

  public static final int fragment_patient_files = 0x7f0c0090;

  public static final int fragment_web = 0x7f0c0091;

  public static final int item_add_hospital = 0x7f0c0097;

  public static final int item_certificate_list = 0x7f0c009d;

  public static final int item_dialog_select_area = 0x7f0c009e;

  public static final int item_event_info = 0x7f0c00a0;

  public static final int item_income_detail = 0x7f0c00a3;

  /**
   * item_search (0x7f0c00a5), item_search_bank (0x7f0c00a6) and layout_search_head (0x7f0c00bc)
   * are three layouts. Each is inflated by naming its own field.
   */
  public static final int item_search = 0x7f0c00a5;

  public static final int item_search_bank = 0x7f0c00a6;

  public static final int item_select_office = 0x7f0c00a8;

  public static final int item_setting_agreement = 0x7f0c00a9;

  public static final int item_setting_permission = 0x7f0c00aa;

  public static final int item_sysytem_message = 0x7f0c00ae;

  public static final int layout_code_verify = 0x7f0c00b9;

  public static final int layout_empty_text_center = 0x7f0c00ba;

  public static final int layout_search_head = 0x7f0c00bc;

  public static final int view_patient_word_nav = 0x7f0c01c1;

  private R$layout() {}
}
