/*
 * Maps view and item identifiers to int IDs. Layouts give views these IDs, and code finds them
 * again with findViewById, compares them with View.getId, or uses them as keys for
 * View.setTag(int, Object). Every field is a constant static final int, so Java inlines the number
 * into each class that reads it, and the fields can serve as switch case labels. A view with no ID
 * reports View.NO_ID, which is -1, and no field here holds -1, so a switch over getId() reaches
 * its default branch for such a view.
 */
package com.dalbebex.im;

public final class R$id {
    /**
     * View.setTag(int, Object) throws IllegalArgumentException for a key that is not an
     * application resource ID. A key taken from this class meets that rule, and distinct keys keep
     * separate tags on the same view.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296262;
    public static final int BaseQuickAdapter_dragging_support = 2131296263;
    public static final int BaseQuickAdapter_swiping_support = 2131296264;
    public static final int BaseQuickAdapter_viewholder_support = 2131296265;
    /**
     * Two case labels with the same value do not compile, so a switch over several IDs here also
     * checks at build time that those particular IDs differ.
     */
    public static final int actionbar_menu = 2131296354;
    public static final int actionsLayout = 2131296356;
    public static final int actions_page_indicator = 2131296357;
    public static final int app_bar_layout = 2131296375;
    public static final int audioRecord = 2131296379;
    public static final int audioRecordTip = 2131296380;
    public static final int base_toolbar = 2131296414;
    public static final int bottom_bar = 2131296427;
    /**
     * findViewById returns null when no view in the searched subtree has the ID, for example when
     * the ID belongs to a different layout from the one inflated. A call against the wrong layout
     * then fails later with a NullPointerException, and a cast to the wrong view class fails with
     * a ClassCastException.
     */
    public static final int btn_back = 2131296464;
    public static final int btn_cancel = 2131296466;
    public static final int btn_ok = 2131296478;
    public static final int btn_relaunch_consultation = 2131296481;
    public static final int buttonAudioMessage = 2131296494;
    public static final int buttonMoreFunctionInText = 2131296495;
    public static final int buttonSendMessage = 2131296497;
    public static final int button_capture = 2131296498;
    public static final int button_capture_bg = 2131296499;
    public static final int button_capture_wrapper = 2131296500;
    public static final int camera_preview = 2131296505;
    public static final int camera_tip = 2131296508;
    public static final int cb_check = 2131296514;
    public static final int cb_origin = 2131296515;
    /**
     * choose_all here (2131296533) is a view ID, while R$string.choose_all (2131820888) is the
     * text resource with the same name. Passing this field to TextView.setText would ask for text
     * under a view's number.
     */
    public static final int choose_all = 2131296533;
    public static final int choose_item = 2131296534;
    public static final int choose_list = 2131296535;
    public static final int circle = 2131296537;
    public static final int confirm = 2131296596;
    /**
     * This content ID (2131296601) is not android.R.id.content, the framework's window content
     * container. findViewById with this field locates only a view that a layout has given this app
     * ID.
     */
    public static final int content = 2131296601;
    public static final int content_layout = 2131296606;
    public static final int control_download_btn = 2131296609;
    public static final int custom_dialog_text_view = 2131296621;
    public static final int custom_loading = 2131296622;
    public static final int cv_crop_image = 2131296624;
    public static final int data_list = 2131296627;
    public static final int downloadProgressBackground = 2131296670;
    public static final int downloadProgressForeground = 2131296671;
    public static final int downloadProgressText = 2131296672;
    public static final int easy_alert_dialog_edit_text = 2131296688;
    public static final int easy_alert_dialog_layout = 2131296689;
    public static final int easy_dialog_btn_divide_view = 2131296690;
    public static final int easy_dialog_list_view = 2131296691;
    public static final int easy_dialog_message_2 = 2131296692;
    public static final int easy_dialog_message_text_view = 2131296693;
    public static final int easy_dialog_negative_btn = 2131296694;
    public static final int easy_dialog_positive_btn = 2131296695;
    public static final int easy_dialog_title_button = 2131296696;
    public static final int easy_dialog_title_text_view = 2131296697;
    public static final int easy_dialog_title_view = 2131296698;
    public static final int easy_edit_dialog_root = 2131296699;
    public static final int easy_progress_bar = 2131296700;
    public static final int easy_progress_dialog_message = 2131296701;
    /**
     * View state such as the text and selection of an EditText is saved and restored by ID when
     * the activity is recreated. Views sharing one ID in a hierarchy overwrite each other's saved
     * state, and views without an ID save none.
     */
    public static final int editTextMessage = 2131296702;
    public static final int edit_text_length = 2131296705;
    public static final int emoj_tab_view = 2131296708;
    public static final int emoj_tab_view_container = 2131296709;
    public static final int emojiLayout = 2131296710;
    public static final int emoji_button = 2131296711;
    public static final int emoticon_picker_view = 2131296712;
    public static final int et_quick_reply = 2131296737;
    public static final int fl_inner = 2131296762;
    public static final int footer_bar = 2131296771;
    public static final int gridview = 2131296793;
    public static final int height = 2131296799;
    public static final int imageView = 2131296820;
    public static final int imgEmoji = 2131296831;
    public static final int img_head = 2131296839;
    public static final int img_msg_status = 2131296850;
    public static final int iv_close = 2131296898;
    public static final int iv_cover = 2131296899;
    public static final int iv_is_charge = 2131296910;
    public static final int iv_lightOn = 2131296911;
    public static final int iv_msg_not_disturb = 2131296914;
    public static final int iv_prescription_status = 2131296920;
    public static final int iv_quick_reply_cancel = 2131296921;
    public static final int iv_service_agg_img = 2131296923;
    public static final int iv_switchCamera = 2131296925;
    public static final int iv_thumb = 2131296930;
    public static final int layoutAudio = 2131296942;
    public static final int layoutDownload = 2131296943;
    public static final int layoutPlayAudio = 2131296944;
    public static final int layout_scr_bottom = 2131296949;
    public static final int lblVideoFileInfo = 2131296951;
    public static final int lblVideoTimes = 2131296952;
    public static final int listView = 2131296970;
    public static final int ll_content = 2131296979;
    public static final int ll_disease_img_list = 2131296983;
    public static final int ll_end_consult = 2131296987;
    public static final int ll_follow_up = 2131296990;
    public static final int ll_follow_up_plan_detail = 2131296991;
    public static final int ll_prescription_card = 2131296998;
    public static final int ll_quick_reply_add = 2131296999;
    public static final int ll_recommendation_card = 2131297000;
    public static final int ll_summary_root = 2131297002;
    public static final int ll_tip = 2131297005;
    public static final int ll_view_root = 2131297006;
    public static final int load_more_load_end_view = 2131297009;
    public static final int load_more_load_fail_view = 2131297010;
    public static final int load_more_loading_view = 2131297011;
    public static final int loading_layout = 2131297013;
    public static final int loading_progress = 2131297014;
    public static final int loading_text = 2131297015;
    public static final int mask = 2131297025;
    public static final int mask_item = 2131297026;
    public static final int med_msg_action_bottom = 2131297049;
    public static final int med_msg_action_img = 2131297050;
    public static final int med_msg_action_prescription = 2131297051;
    public static final int med_msg_action_take_phone = 2131297052;
    public static final int messageActivityBottomLayout = 2131297064;
    public static final int messageActivityLayout = 2131297065;
    public static final int messageListView = 2131297066;
    /**
     * An ID passed as the container to FragmentTransaction.add or replace must belong to a view in
     * the activity's current layout; otherwise the transaction fails with IllegalArgumentException
     * when it runs.
     */
    public static final int message_fragment_container = 2131297067;
    public static final int message_item_alert = 2131297068;
    public static final int message_item_audio_container = 2131297069;
    public static final int message_item_audio_duration = 2131297070;
    public static final int message_item_audio_playing_animation = 2131297071;
    public static final int message_item_audio_unread_indicator = 2131297072;
    /**
     * When one layout is inflated for many rows, each row holds its own view with an ID such as
     * this. findViewById must therefore be called on that row's root view; called on the list or
     * the activity, it returns one match among several, which may belong to another row.
     */
    public static final int message_item_body = 2131297073;
    public static final int message_item_content = 2131297074;
    public static final int message_item_multi_check_box = 2131297075;
    public static final int message_item_name_icon = 2131297076;
    public static final int message_item_name_layout = 2131297077;
    public static final int message_item_nickname = 2131297078;
    public static final int message_item_portrait_left = 2131297079;
    public static final int message_item_portrait_right = 2131297080;
    public static final int message_item_progress = 2131297081;
    public static final int message_item_thumb_progress_bar = 2131297082;
    public static final int message_item_thumb_progress_cover = 2131297083;
    public static final int message_item_thumb_progress_text = 2131297084;
    public static final int message_item_thumb_thumbnail = 2131297085;
    public static final int message_item_time = 2131297086;
    public static final int message_item_unsupport_container = 2131297087;
    public static final int message_item_unsupport_desc = 2131297088;
    public static final int message_item_unsupport_image = 2131297089;
    public static final int message_item_unsupport_title = 2131297090;
    public static final int nim_message_item_text_body = 2131297150;
    public static final int pb_loading = 2131297204;
    public static final int placeholder = 2131297215;
    public static final int popmenu_listview = 2131297226;
    public static final int popup_menu_icon = 2131297231;
    public static final int popup_menu_title = 2131297232;
    public static final int progressView = 2131297244;
    public static final int pv_preview = 2131297285;
    /**
     * Fields are not in numeric order: rectangle is 2131297299, yet recordCancel just below it is
     * 2131297293. Code must not assume a field's number from its place in the list or loop over a
     * range of IDs.
     */
    public static final int rectangle = 2131297299;
    public static final int recordCancel = 2131297293;
    public static final int recordTime = 2131297294;
    public static final int recordWaveView = 2131297295;
    public static final int record_btn = 2131297296;
    public static final int record_times = 2131297297;
    public static final int recording_id = 2131297298;
    public static final int refresh_loading_indicator = 2131297305;
    public static final int retake = 2131297312;
    public static final int rlSur = 2131297324;
    public static final int rl_takePhoto = 2131297326;
    public static final int rl_time = 2131297327;
    public static final int rl_time_info = 2131297328;
    public static final int rv_bottom_remote_menu = 2131297341;
    public static final int rv_member_inspection = 2131297351;
    public static final int rv_quick_reply_list = 2131297355;
    public static final int scrPlugin = 2131297371;
    public static final int section_title = 2131297389;
    public static final int sticker_desc_label = 2131297454;
    public static final int sticker_thumb_image = 2131297455;
    public static final int switch_cameras = 2131297469;
    public static final int team_ack_msg = 2131297490;
    public static final int textMessageLayout = 2131297508;
    public static final int textView = 2131297521;
    public static final int textViewAlreadyRead = 2131297522;
    public static final int time_mask = 2131297544;
    public static final int toolbar = 2131297561;
    public static final int toolbar_sub_title = 2131297562;
    public static final int toolbar_title_new = 2131297564;
    public static final int top_bar = 2131297567;
    public static final int top_divider_line = 2131297568;
    public static final int tv_awaiting_red_dot = 2131297608;
    public static final int tv_balanceTime = 2131297610;
    public static final int tv_content_suffering = 2131297656;
    public static final int tv_custom_tip_message = 2131297665;
    public static final int tv_custom_tip_message_warning = 2131297666;
    public static final int tv_date_time = 2131297668;
    public static final int tv_des = 2131297671;
    public static final int tv_diagnose = 2131297677;
    public static final int tv_diagnose_title = 2131297678;
    public static final int tv_disease_detail = 2131297679;
    public static final int tv_end_consult_message = 2131297683;
    public static final int tv_folder_name = 2131297702;
    public static final int tv_follow_up_plan_content = 2131297703;
    public static final int tv_follow_up_plan_title = 2131297704;
    public static final int tv_image_count = 2131297728;
    public static final int tv_immediately_end = 2131297730;
    public static final int tv_main_claim = 2131297749;
    public static final int tv_main_claim_title = 2131297750;
    public static final int tv_medication_advice = 2131297754;
    public static final int tv_medication_type = 2131297755;
    public static final int tv_member_condition = 2131297756;
    public static final int tv_member_condition_title = 2131297757;
    public static final int tv_member_inspection_title = 2131297758;
    public static final int tv_member_previous_history = 2131297759;
    public static final int tv_member_previous_history_title = 2131297760;
    public static final int tv_message = 2131297762;
    public static final int tv_nickname = 2131297772;
    public static final int tv_online_state = 2131297780;
    public static final int tv_patient_info = 2131297789;
    public static final int tv_patient_info_title = 2131297791;
    public static final int tv_patient_member_info = 2131297792;
    public static final int tv_patient_member_team_info = 2131297793;
    public static final int tv_prescription_diagnosis = 2131297814;
    public static final int tv_prescription_tip = 2131297815;
    public static final int tv_prescription_title = 2131297816;
    public static final int tv_present_illness = 2131297817;
    public static final int tv_present_illness_title = 2131297818;
    public static final int tv_prompt = 2131297829;
    public static final int tv_quick_reply_clean = 2131297832;
    public static final int tv_quick_reply_num = 2131297833;
    public static final int tv_quick_reply_text = 2131297834;
    public static final int tv_quick_reply_title = 2131297835;
    public static final int tv_recommendation_drug = 2131297837;
    public static final int tv_recommendation_title = 2131297838;
    public static final int tv_right_back = 2131297842;
    public static final int tv_service_agg_content = 2131297858;
    public static final int tv_suggest = 2131297869;
    public static final int tv_suggest_title = 2131297871;
    public static final int tv_timer = 2131297889;
    public static final int tv_title = 2131297894;
    public static final int unread_number_tip = 2131297934;
    /**
     * videoIcon (2131297944) and video_icon (2131297947) are separate IDs. R$drawable.video_icon
     * (2131231643) is a drawable ID, and passing it where a view ID is expected names a different
     * thing.
     */
    public static final int videoIcon = 2131297944;
    public static final int videoView = 2131297945;
    public static final int video_icon = 2131297947;
    /**
     * viewPager (2131297952) and viewpager (2131297974) differ only by case and are two IDs, so a
     * layout using one is not found by a lookup with the other. viewpager also sits above
     * view_line (2131297962) even though its number is larger.
     */
    public static final int viewPager = 2131297952;
    public static final int viewpager = 2131297974;
    /**
     * Views given IDs at runtime through View.generateViewId get values that do not collide with
     * the build-time IDs listed here. A generated ID can therefore share a hierarchy with these
     * fields without confusing lookups.
     */
    public static final int view_line = 2131297962;
    public static final int widget_video_view_cover = 2131298018;
    public static final int widget_video_view_full = 2131298019;
    public static final int widget_video_view_icon = 2131298020;
    public static final int widget_video_view_indicator = 2131298021;
    public static final int widget_video_view_mask = 2131298022;
    public static final int widget_video_view_pause = 2131298023;
    public static final int widget_video_view_texture = 2131298024;
    public static final int widget_video_view_time = 2131298025;
    public static final int width = 2131298026;

    /**
     * Private and uncalled here, so R$id has no instances; its members are all static.
     */
    private R$id() {
    }
}
