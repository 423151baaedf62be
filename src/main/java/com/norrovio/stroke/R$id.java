/*
 * Maps view id names to int values that all begin 0x7f09. findViewById searches whatever view
 * hierarchy it is called on and returns null when no view there carries the id. Values rise with
 * the alphabetical order of the names, compared character by character, so capital letters sort
 * before underscores, and no two fields share a value. Look-alike names are always separate ids: a
 * lookup with one never finds a view tagged with another. Ids are also stored per view rather than
 * per class, so the same int can match views of any type.
 */
package com.norrovio.stroke;

/**
 * The private constructor blocks instances. Every field is a constant expression, so a click
 * handler can switch on View.getId() with these fields as case labels.
 */
public final class R$id {
  public static final int barrier_hospital = 0x7f09009d;

  /**
   * base_toolbar (0x7f09009e) and tool_bar (0x7f090517) are separate ids, so a search by one name
   * does not return a toolbar declared with the other.
   */
  public static final int base_toolbar = 0x7f09009e;

  public static final int bg_top = 0x7f0900a5;

  public static final int btn_bind = 0x7f0900d1;

  public static final int btn_cancel_account = 0x7f0900d3;

  public static final int btn_done = 0x7f0900d6;

  public static final int btn_logout = 0x7f0900d7;

  public static final int btn_next = 0x7f0900dc;

  public static final int btn_ok = 0x7f0900de;

  public static final int btn_save = 0x7f0900e2;

  public static final int btn_send = 0x7f0900e6;

  public static final int btn_submit = 0x7f0900e8;

  public static final int btn_sure = 0x7f0900e9;

  public static final int case_iv_certificate = 0x7f090100;

  public static final int cb_agreement = 0x7f090101;

  public static final int chart_bar = 0x7f09010c;

  public static final int chart_pie = 0x7f09010d;

  /**
   * The cl_ fields from cl_accept_public (0x7f09011b) to cl_type (0x7f090142) sit together only
   * because of alphabetical order. The prefix is part of the name and the value carries no view
   * class, so findViewById with one of them may return any View subclass, and a cast to the wrong
   * type throws ClassCastException at run time.
   */
  public static final int cl_accept_public = 0x7f09011b;

  public static final int cl_avatar = 0x7f09011c;

  public static final int cl_bank = 0x7f09011d;

  public static final int cl_blood_fat = 0x7f09011e;

  public static final int cl_board = 0x7f09011f;

  public static final int cl_certificate = 0x7f090121;

  public static final int cl_check_update = 0x7f090122;

  public static final int cl_edit_info = 0x7f090125;

  public static final int cl_event_live_video = 0x7f090126;

  public static final int cl_event_material = 0x7f090127;

  public static final int cl_event_panorama = 0x7f090128;

  public static final int cl_event_sign_in_sheet = 0x7f090129;

  public static final int cl_follow_up_edit_info = 0x7f09012a;

  public static final int cl_good_at = 0x7f09012b;

  public static final int cl_hospital = 0x7f09012c;

  public static final int cl_id_card = 0x7f09012d;

  public static final int cl_introduction = 0x7f09012e;

  public static final int cl_layout = 0x7f09012f;

  public static final int cl_medication_edit_info = 0x7f090130;

  public static final int cl_name_id = 0x7f090131;

  public static final int cl_no_disturb = 0x7f090132;

  public static final int cl_pay_info = 0x7f090133;

  public static final int cl_peril_edit_info = 0x7f090134;

  public static final int cl_personal_sample = 0x7f090135;

  public static final int cl_search = 0x7f090137;

  public static final int cl_selected_info = 0x7f090138;

  public static final int cl_service = 0x7f090139;

  public static final int cl_success = 0x7f09013a;

  public static final int cl_team = 0x7f09013c;

  public static final int cl_team_sample = 0x7f09013d;

  public static final int cl_team_type = 0x7f09013e;

  public static final int cl_title_certificate = 0x7f090140;

  public static final int cl_type = 0x7f090142;

  public static final int compose_view_top = 0x7f090152;

  public static final int cvl_code_verify = 0x7f090171;

  /**
   * divider and divider1 get 0x7f090192 and 0x7f090193. The trailing digit is part of the name
   * only, and the remaining divider_ fields are independent ids as well.
   */
  public static final int divider = 0x7f090192;

  public static final int divider1 = 0x7f090193;

  public static final int divider_certificate = 0x7f090194;

  public static final int divider_hospital = 0x7f090196;

  public static final int divider_id_card = 0x7f090197;

  public static final int divider_name = 0x7f090198;

  public static final int divider_office = 0x7f090199;

  public static final int divider_role = 0x7f09019a;

  public static final int divider_title = 0x7f09019b;

  public static final int divider_title_certificate = 0x7f09019c;

  /**
   * empty_img and empty_tv are view ids. The drawable R$drawable.ic_empty is a different kind of
   * resource with a different value (0x7f08010d), so the two cannot stand in for each other.
   */
  public static final int empty_img = 0x7f0901c9;

  public static final int empty_tv = 0x7f0901ca;

  /**
   * et_bank_card (0x7f0901d1) and tv_bank_card (0x7f09054b) name different views. Reading text
   * from the wrong one compiles but yields the other view's contents.
   */
  public static final int et_bank_card = 0x7f0901d1;

  public static final int et_bank_code = 0x7f0901d2;

  public static final int et_good_at = 0x7f0901d4;

  public static final int et_hospital = 0x7f0901d5;

  /**
   * et_id_num and et_id_number differ only by a suffix and sit at adjacent values 0x7f0901d6 and
   * 0x7f0901d7. Using one for the other finds a different view, or null, rather than failing to
   * compile.
   */
  public static final int et_id_num = 0x7f0901d6;

  public static final int et_id_number = 0x7f0901d7;

  /**
   * et_info (0x7f0901d8), follow_up_et_info (0x7f090201), medication_et_info (0x7f09031f) and
   * peril_et_info (0x7f0903b7) are four different ids. Each lookup returns only the view declared
   * under its own name.
   */
  public static final int et_info = 0x7f0901d8;

  public static final int et_introduction = 0x7f0901d9;

  public static final int et_name = 0x7f0901db;

  public static final int et_open_bank_branch = 0x7f0901dc;

  public static final int et_phone = 0x7f0901dd;

  public static final int et_price = 0x7f0901de;

  /**
   * et_pw_phone is 0x7f0901df, while line_et_pw_phone is 0x7f0902c2. The longer name is its own
   * id, not something computed from the shorter one, and the same holds for line_et_sms_phone
   * against et_sms_phone.
   */
  public static final int et_pw_phone = 0x7f0901df;

  public static final int et_pw_pw = 0x7f0901e0;

  public static final int et_search = 0x7f0901e3;

  public static final int et_sms_phone = 0x7f0901e4;

  public static final int et_team_name = 0x7f0901e6;

  public static final int et_verify_code = 0x7f0901e7;

  public static final int fl_web = 0x7f0901fb;

  public static final int follow_up_et_info = 0x7f090201;

  public static final int follow_up_tv_text_num = 0x7f090202;

  public static final int fragment_content = 0x7f090207;

  /**
   * This view id, 0x7f09022d, differs from R$drawable.ic_arrow_right (0x7f0800ed). Both are int,
   * so passing this value to setImageResource type-checks and then fails the drawable lookup.
   */
  public static final int icon_arrow_right = 0x7f09022d;

  public static final int icon_team_right = 0x7f09022f;

  public static final int img_splash = 0x7f090254;

  public static final int indicator_city = 0x7f090261;

  public static final int indicator_province = 0x7f090262;

  public static final int indicator_region = 0x7f090263;

  public static final int item_income_detail_cl = 0x7f090272;

  /**
   * iv1, iv2 and iv3 are 0x7f090274, 0x7f090275 and 0x7f090276. Code should name each field
   * instead of adding offsets to iv1.
   */
  public static final int iv1 = 0x7f090274;

  public static final int iv2 = 0x7f090275;

  public static final int iv3 = 0x7f090276;

  public static final int iv_avatar = 0x7f09027b;

  public static final int iv_bank = 0x7f09027c;

  public static final int iv_camera = 0x7f09027e;

  public static final int iv_check_bank_cancel = 0x7f09027f;

  public static final int iv_checked = 0x7f090280;

  public static final int iv_clean_phone = 0x7f090281;

  /**
   * iv_guard and tv_guard are view ids, while R$drawable.icon_guard is an image. setImageResource
   * on the iv_guard view needs the drawable field, not either id.
   */
  public static final int iv_guard = 0x7f090289;

  public static final int iv_id_card_emblem = 0x7f09028b;

  public static final int iv_id_card_person = 0x7f09028c;

  public static final int iv_logo = 0x7f090290;

  public static final int iv_more = 0x7f090291;

  public static final int iv_patient_board = 0x7f090293;

  public static final int iv_success = 0x7f09029c;

  public static final int iv_team_1 = 0x7f09029f;

  public static final int iv_team_2 = 0x7f0902a0;

  public static final int iv_team_board = 0x7f0902a1;

  public static final int iv_top_bg = 0x7f0902a4;

  public static final int line_bottom = 0x7f0902c1;

  public static final int line_et_pw_phone = 0x7f0902c2;

  public static final int line_et_sms_phone = 0x7f0902c3;

  /**
   * line_ll_phone_code (0x7f0902c4) and ll_phone_code (0x7f0902e4) are separate ids. The same
   * split holds for line_ll_pw and line_ll_reset against any ll_ field.
   */
  public static final int line_ll_phone_code = 0x7f0902c4;

  public static final int line_ll_pw = 0x7f0902c5;

  public static final int line_ll_reset = 0x7f0902c6;

  public static final int line_top = 0x7f0902c7;

  public static final int ll_check_box = 0x7f0902d0;

  public static final int ll_city = 0x7f0902d1;

  public static final int ll_confirm = 0x7f0902d2;

  public static final int ll_enter = 0x7f0902dc;

  public static final int ll_income = 0x7f0902e0;

  public static final int ll_income_detail = 0x7f0902e1;

  public static final int ll_phone_code = 0x7f0902e4;

  public static final int ll_team_to_do = 0x7f0902ec;

  public static final int login_cb_accept = 0x7f0902fb;

  public static final int login_tv_pact_text = 0x7f0902fc;

  public static final int medication_et_info = 0x7f09031f;

  public static final int medication_tv_label = 0x7f090320;

  public static final int medication_tv_text_num = 0x7f090321;

  public static final int ns_event_data_info = 0x7f09038a;

  public static final int peril_et_info = 0x7f0903b7;

  public static final int peril_tv_label = 0x7f0903b8;

  public static final int peril_tv_text_num = 0x7f0903b9;

  /**
   * A generic id such as recycler_view may be declared in more than one layout. Each inflated
   * hierarchy then holds its own view with this same value, and findViewById returns the match
   * under the view or activity it is called on. Within a single hierarchy that holds two such
   * views, it returns the first one found.
   */
  public static final int recycler_view = 0x7f090417;

  /**
   * refreshLayout is written in camel case, unlike most neighbours. The field name follows the
   * declared resource name exactly, so renaming the resource also renames this field, and every
   * reference to it must change.
   */
  public static final int refreshLayout = 0x7f090418;

  public static final int reset_et_password = 0x7f09041b;

  public static final int reset_et_phone_code = 0x7f09041c;

  public static final int reset_et_phone_number = 0x7f09041d;

  public static final int reset_tv_get_code = 0x7f09041e;

  public static final int reset_tv_next = 0x7f09041f;

  public static final int rv_agreements = 0x7f09043b;

  public static final int rv_blood_fat = 0x7f09043c;

  public static final int rv_certificate = 0x7f09043e;

  public static final int rv_event_info = 0x7f090440;

  public static final int rv_event_live_video = 0x7f090441;

  public static final int rv_event_material = 0x7f090442;

  public static final int rv_event_panorama = 0x7f090443;

  public static final int rv_event_sign_in_sheet = 0x7f090444;

  public static final int rv_income_detail = 0x7f090445;

  public static final int rv_list = 0x7f090446;

  public static final int rv_office = 0x7f090448;

  public static final int rv_office_second = 0x7f090449;

  public static final int rv_office_third = 0x7f09044a;

  public static final int rv_search_bank = 0x7f09044c;

  public static final int rv_search_result = 0x7f09044d;

  public static final int rv_select_area = 0x7f09044e;

  public static final int rv_system_message = 0x7f090450;

  public static final int rv_title_certificate = 0x7f090451;

  /**
   * Names such as switch_accept_public are legal Java identifiers because only the bare word
   * switch is reserved.
   */
  public static final int switch_accept_public = 0x7f0904bc;

  public static final int switch_no_disturb = 0x7f0904bf;

  public static final int switch_push = 0x7f0904c0;

  public static final int tool_bar = 0x7f090517;

  /**
   * tv1 to tv4 run 0x7f09052d to 0x7f090530 without a break. Those ints still differ from any
   * tv_-prefixed field, so tv1 and tv_title find different views.
   */
  public static final int tv1 = 0x7f09052d;

  public static final int tv2 = 0x7f09052e;

  public static final int tv3 = 0x7f09052f;

  public static final int tv4 = 0x7f090530;

  public static final int tv_about = 0x7f090535;

  public static final int tv_about_env = 0x7f090536;

  public static final int tv_about_label = 0x7f090537;

  public static final int tv_accept_public_label = 0x7f090538;

  public static final int tv_accept_public_tip = 0x7f090539;

  public static final int tv_account_pw = 0x7f09053a;

  public static final int tv_add = 0x7f09053b;

  /**
   * tv_afterTaxIncome (0x7f09053c) and tv_after_tax_income (0x7f09053d) are two ids. The
   * camel-case name sorts first because a capital letter precedes the underscore. tv_preTaxIncome
   * and tv_income_before_tax are likewise separate.
   */
  public static final int tv_afterTaxIncome = 0x7f09053c;

  public static final int tv_after_tax_income = 0x7f09053d;

  public static final int tv_agreement = 0x7f09053e;

  public static final int tv_album = 0x7f09053f;

  public static final int tv_app_name = 0x7f090540;

  public static final int tv_app_permissions = 0x7f090541;

  public static final int tv_arrow_avatar = 0x7f090543;

  /**
   * Each _error field, from tv_avatar_error through tv_title_certificate_error, is its own id.
   * Showing or hiding one by id touches only the view carrying that id, and a form with several
   * fields must address each one.
   */
  public static final int tv_avatar_error = 0x7f090545;

  public static final int tv_avatar_label = 0x7f090546;

  public static final int tv_avatar_tip = 0x7f090547;

  public static final int tv_back_main = 0x7f090549;

  public static final int tv_bank_card = 0x7f09054b;

  public static final int tv_bank_card_label = 0x7f09054c;

  public static final int tv_bank_card_title = 0x7f09054d;

  public static final int tv_bank_service = 0x7f09054e;

  public static final int tv_bind_patient = 0x7f09054f;

  public static final int tv_black_list = 0x7f090550;

  public static final int tv_blood_fat_photo = 0x7f090551;

  public static final int tv_blood_fat_tip = 0x7f090552;

  public static final int tv_board_label = 0x7f090553;

  public static final int tv_board_name = 0x7f090554;

  public static final int tv_btn_tip = 0x7f090556;

  public static final int tv_cache = 0x7f090557;

  public static final int tv_cache_label = 0x7f090558;

  public static final int tv_camera = 0x7f090559;

  public static final int tv_cancel = 0x7f09055a;

  public static final int tv_cancel_account = 0x7f09055b;

  public static final int tv_certificate = 0x7f09055d;

  public static final int tv_certificate_error = 0x7f09055e;

  public static final int tv_certificate_example = 0x7f09055f;

  public static final int tv_certificate_label = 0x7f090560;

  public static final int tv_certificate_must = 0x7f090561;

  public static final int tv_certificate_tip = 0x7f090562;

  public static final int tv_change_id_card_emblem = 0x7f090563;

  public static final int tv_change_id_card_person = 0x7f090564;

  public static final int tv_change_password = 0x7f090565;

  public static final int tv_change_password_label = 0x7f090566;

  public static final int tv_change_phone = 0x7f090567;

  public static final int tv_change_phone_label = 0x7f090568;

  public static final int tv_check_bank_title = 0x7f090569;

  public static final int tv_check_update_label = 0x7f09056a;

  public static final int tv_check_update_msg = 0x7f09056b;

  public static final int tv_clear = 0x7f09056c;

  public static final int tv_common = 0x7f09056e;

  public static final int tv_content = 0x7f090574;

  public static final int tv_content_desc = 0x7f090575;

  public static final int tv_content_desc_label = 0x7f090576;

  public static final int tv_create_time = 0x7f09057b;

  public static final int tv_create_time_label = 0x7f09057c;

  public static final int tv_delete_id_card_emblem = 0x7f090585;

  public static final int tv_delete_id_card_person = 0x7f090586;

  public static final int tv_desc = 0x7f090588;

  /**
   * tv_desc1 to tv_desc3 are 0x7f090589 to 0x7f09058b, just after tv_desc (0x7f090588). All four
   * are independent lookups.
   */
  public static final int tv_desc1 = 0x7f090589;

  public static final int tv_desc2 = 0x7f09058a;

  public static final int tv_desc3 = 0x7f09058b;

  public static final int tv_error_msg = 0x7f090595;

  public static final int tv_event = 0x7f090596;

  public static final int tv_event_label = 0x7f090597;

  public static final int tv_event_live_video = 0x7f090598;

  public static final int tv_event_live_video_tip = 0x7f090599;

  public static final int tv_event_material = 0x7f09059a;

  public static final int tv_event_material_tip = 0x7f09059b;

  public static final int tv_event_panorama = 0x7f09059c;

  public static final int tv_event_panorama_tip = 0x7f09059d;

  public static final int tv_event_sign_in_sheet = 0x7f09059e;

  public static final int tv_event_sign_in_sheet_tip = 0x7f09059f;

  public static final int tv_fail_reason = 0x7f0905a2;

  public static final int tv_fail_reason_label = 0x7f0905a3;

  public static final int tv_fee_setting = 0x7f0905a4;

  public static final int tv_fee_setting_label = 0x7f0905a5;

  public static final int tv_forget_pw = 0x7f0905a9;

  public static final int tv_get_code = 0x7f0905ab;

  public static final int tv_good_at = 0x7f0905ac;

  public static final int tv_good_at_arrow = 0x7f0905ad;

  public static final int tv_good_at_count = 0x7f0905ae;

  public static final int tv_good_at_error = 0x7f0905af;

  public static final int tv_good_at_label = 0x7f0905b0;

  public static final int tv_good_at_tip = 0x7f0905b1;

  public static final int tv_guard = 0x7f0905b2;

  public static final int tv_hospital = 0x7f0905b3;

  public static final int tv_hospital_error = 0x7f0905b4;

  public static final int tv_hospital_label = 0x7f0905b5;

  public static final int tv_hospital_name = 0x7f0905b6;

  public static final int tv_id_card = 0x7f0905b7;

  public static final int tv_id_card_error = 0x7f0905b8;

  public static final int tv_id_card_head_tip = 0x7f0905b9;

  public static final int tv_id_card_label = 0x7f0905ba;

  public static final int tv_id_num = 0x7f0905bb;

  public static final int tv_id_num_error = 0x7f0905bc;

  public static final int tv_id_num_label = 0x7f0905bd;

  public static final int tv_id_number_title = 0x7f0905be;

  public static final int tv_income_amount = 0x7f0905c3;

  public static final int tv_income_before_tax = 0x7f0905c4;

  public static final int tv_income_month = 0x7f0905c5;

  public static final int tv_income_pay_status = 0x7f0905c6;

  public static final int tv_income_total = 0x7f0905c7;

  public static final int tv_income_total_label = 0x7f0905c8;

  public static final int tv_introduction = 0x7f0905ca;

  public static final int tv_introduction_arrow = 0x7f0905cb;

  public static final int tv_introduction_count = 0x7f0905cc;

  public static final int tv_introduction_error = 0x7f0905cd;

  public static final int tv_introduction_label = 0x7f0905ce;

  public static final int tv_introduction_must = 0x7f0905cf;

  public static final int tv_label = 0x7f0905d2;

  public static final int tv_login = 0x7f0905d4;

  public static final int tv_mark_good = 0x7f0905d8;

  public static final int tv_mess_time = 0x7f0905e1;

  public static final int tv_msg_action = 0x7f0905e3;

  public static final int tv_msg_content = 0x7f0905e4;

  public static final int tv_msg_title = 0x7f0905e5;

  public static final int tv_msg_type_name = 0x7f0905e6;

  /**
   * tv_name (0x7f0905e7), tv_name_label (0x7f0905e9), tv_name_title (0x7f0905eb) and et_name
   * (0x7f0901db) are distinct. Only the field named in a lookup decides which view comes back.
   */
  public static final int tv_name = 0x7f0905e7;

  public static final int tv_name_error = 0x7f0905e8;

  public static final int tv_name_label = 0x7f0905e9;

  public static final int tv_name_title = 0x7f0905eb;

  public static final int tv_no_disturb_label = 0x7f0905ed;

  public static final int tv_no_disturb_tip = 0x7f0905ee;

  public static final int tv_office = 0x7f0905ef;

  public static final int tv_office_error = 0x7f0905f0;

  public static final int tv_office_label = 0x7f0905f1;

  public static final int tv_office_name = 0x7f0905f2;

  public static final int tv_one_key = 0x7f0905f3;

  public static final int tv_open_bank = 0x7f0905f5;

  public static final int tv_open_bank_branch_title = 0x7f0905f6;

  public static final int tv_open_bank_title = 0x7f0905f7;

  public static final int tv_order_code = 0x7f0905f8;

  public static final int tv_order_code_label = 0x7f0905f9;

  public static final int tv_order_info_title = 0x7f0905fa;

  public static final int tv_order_price = 0x7f0905fb;

  public static final int tv_order_price_label = 0x7f0905fc;

  public static final int tv_patient_info = 0x7f0905fd;

  public static final int tv_patient_info_label = 0x7f0905fe;

  public static final int tv_pay_amount = 0x7f090604;

  public static final int tv_pay_amount_label = 0x7f090605;

  public static final int tv_pay_reason = 0x7f090606;

  public static final int tv_pay_status = 0x7f090607;

  public static final int tv_pay_time = 0x7f090608;

  public static final int tv_pay_time_label = 0x7f090609;

  public static final int tv_payback_time = 0x7f09060a;

  public static final int tv_payback_time_label = 0x7f09060b;

  public static final int tv_personal_info = 0x7f09060d;

  public static final int tv_personal_info_titles = 0x7f09060e;

  public static final int tv_phone_num_info = 0x7f09060f;

  public static final int tv_phone_number = 0x7f090610;

  public static final int tv_phone_number_label = 0x7f090611;

  public static final int tv_phone_tip = 0x7f090612;

  public static final int tv_phone_title = 0x7f090613;

  public static final int tv_preTaxIncome = 0x7f090615;

  public static final int tv_price_label = 0x7f09061b;

  public static final int tv_price_tip = 0x7f09061c;

  public static final int tv_price_unit = 0x7f09061d;

  public static final int tv_privacy_agree = 0x7f09061e;

  public static final int tv_privacy_refuse = 0x7f09061f;

  public static final int tv_privacy_setting = 0x7f090620;

  public static final int tv_privacy_summary = 0x7f090621;

  public static final int tv_privacy_text = 0x7f090622;

  public static final int tv_push_label = 0x7f090626;

  public static final int tv_pw_title = 0x7f090627;

  public static final int tv_recall_privacy = 0x7f09062c;

  public static final int tv_reset_submit = 0x7f09062f;

  public static final int tv_reset_tip = 0x7f090630;

  public static final int tv_reset_title = 0x7f090631;

  public static final int tv_search_title = 0x7f090635;

  public static final int tv_select_area_letter = 0x7f090636;

  public static final int tv_select_area_name = 0x7f090637;

  public static final int tv_select_cancel = 0x7f090638;

  public static final int tv_select_title = 0x7f09063a;

  public static final int tv_selected_city = 0x7f09063b;

  public static final int tv_selected_province = 0x7f09063c;

  public static final int tv_selected_region = 0x7f09063d;

  public static final int tv_server = 0x7f09063e;

  public static final int tv_server_label = 0x7f09063f;

  public static final int tv_service = 0x7f090641;

  public static final int tv_service_agreement = 0x7f090643;

  public static final int tv_service_privacy = 0x7f090644;

  public static final int tv_set_state = 0x7f090645;

  public static final int tv_settlement_interval = 0x7f090646;

  public static final int tv_skip = 0x7f090648;

  /**
   * tv_sub_title1 to tv_sub_title3 hold 0x7f090649 to 0x7f09064b. Like the other numbered names,
   * the digits do not make these ids interchangeable.
   */
  public static final int tv_sub_title1 = 0x7f090649;

  public static final int tv_sub_title2 = 0x7f09064a;

  public static final int tv_sub_title3 = 0x7f09064b;

  /**
   * tv_success (0x7f09064c), iv_success (0x7f09029c) and cl_success (0x7f09013a) are three ids.
   * The drawables ic_success and ic_success_green belong to R$drawable and cannot be used as view
   * ids.
   */
  public static final int tv_success = 0x7f09064c;

  public static final int tv_tax = 0x7f090651;

  public static final int tv_tax_label = 0x7f090652;

  public static final int tv_team_cancel = 0x7f090653;

  public static final int tv_team_content = 0x7f090654;

  public static final int tv_team_label = 0x7f090655;

  public static final int tv_team_must = 0x7f090656;

  public static final int tv_team_name = 0x7f090657;

  public static final int tv_team_title = 0x7f090659;

  public static final int tv_team_type_label = 0x7f09065a;

  public static final int tv_team_type_must = 0x7f09065b;

  public static final int tv_technical = 0x7f09065c;

  public static final int tv_technical_error = 0x7f09065d;

  public static final int tv_technical_label = 0x7f09065e;

  /**
   * tv_text_num, follow_up_tv_text_num, medication_tv_text_num and peril_tv_text_num are
   * 0x7f09065f, 0x7f090202, 0x7f090321 and 0x7f0903b9. Updating a counter through one of them
   * leaves the others untouched.
   */
  public static final int tv_text_num = 0x7f09065f;

  public static final int tv_third_info = 0x7f090660;

  public static final int tv_tip = 0x7f090662;

  public static final int tv_tip2 = 0x7f090663;

  /**
   * tv_title, tv_title1 and tv_title2 are 0x7f090666, 0x7f090667 and 0x7f090668. tv_title_label
   * and tv_title_tip follow as further separate ids.
   */
  public static final int tv_title = 0x7f090666;

  public static final int tv_title1 = 0x7f090667;

  public static final int tv_title2 = 0x7f090668;

  public static final int tv_title_certificate_error = 0x7f09066a;

  public static final int tv_title_certificate_example = 0x7f09066b;

  public static final int tv_title_certificate_label = 0x7f09066c;

  public static final int tv_title_certificate_tip = 0x7f09066d;

  public static final int tv_title_label = 0x7f09066f;

  public static final int tv_title_tip = 0x7f090671;

  /**
   * tv_type (0x7f090674) and cl_type (0x7f090142) differ. The text and the container around it
   * must each be found under their own id.
   */
  public static final int tv_type = 0x7f090674;

  public static final int tv_update_time = 0x7f090676;

  public static final int tv_version_name = 0x7f090678;

  public static final int view_album_line = 0x7f0906a1;

  public static final int view_bg = 0x7f0906a3;

  public static final int view_camera_line = 0x7f0906a4;

  public static final int view_check_update_arrow = 0x7f0906a5;

  public static final int view_check_update_dot = 0x7f0906a6;

  public static final int view_line = 0x7f0906aa;

  /**
   * web_content (0x7f0906c4), web_view (0x7f0906c5) and fl_web (0x7f0901fb) are three ids. A cast
   * to a web view class is only valid on the view that actually has that class.
   */
  public static final int web_content = 0x7f0906c4;

  public static final int web_view = 0x7f0906c5;

  public static final int wn_side_view = 0x7f0906ed;

  private R$id() {}
}
