package com.tencent.liteav.tuiroom;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int solution;
        public static final int video_fps;

        private array() {
        }

        static {
            solution = 2130903049;
            video_fps = 2130903054;
        }
    }

    public static final class color {
        public static final int tuiroom_bg_main = 2131100706;
        public static final int tuiroom_colorTranslucent = 2131100707;
        public static final int tuiroom_color_bg_dialog = 2131100708;
        public static final int tuiroom_color_bg_main = 2131100709;
        public static final int tuiroom_color_black = 2131100710;
        public static final int tuiroom_color_blue = 2131100711;
        public static final int tuiroom_color_green = 2131100712;
        public static final int tuiroom_color_indicator_un_select = 2131100713;
        public static final int tuiroom_color_main_text = 2131100714;
        public static final int tuiroom_color_second_text = 2131100715;
        public static final int tuiroom_color_tab_text = 2131100716;
        public static final int tuiroom_color_talk = 2131100717;
        public static final int tuiroom_color_white = 2131100718;
        public static final int tuiroom_item_btn = 2131100719;
        public static final int tuiroom_tabColorNormal = 2131100720;
        public static final int tuiroom_tabColorSelected = 2131100721;
        public static final int tuiroom_text_color_disable = 2131100722;
        public static final int tuiroom_text_color_hint = 2131100723;
        public static final int tuiroom_text_color_second = 2131100724;
        public static final int tuiroom_transparent = 2131100725;

        private color() {
        }
    }

    public static final class dimen {
        public static final int tuiroom_ItemTitleSize = 2131166122;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_health_file = 2131230991;
        public static final int ic_member_not_online = 2131231009;
        public static final int tuiroom_bg_anchor_info = 2131231518;
        public static final int tuiroom_bg_choose_room = 2131231519;
        public static final int tuiroom_bg_edit_info = 2131231520;
        public static final int tuiroom_bg_head_gradient = 2131231521;
        public static final int tuiroom_bg_item_no_content = 2131231522;
        public static final int tuiroom_bg_main_gradient = 2131231523;
        public static final int tuiroom_bg_member_info = 2131231524;
        public static final int tuiroom_bg_more_action = 2131231525;
        public static final int tuiroom_bg_mute_all_audio = 2131231526;
        public static final int tuiroom_bg_mute_all_video = 2131231527;
        public static final int tuiroom_bg_name = 2131231528;
        public static final int tuiroom_bg_rb_icon_selector = 2131231529;
        public static final int tuiroom_bg_rb_textcolor = 2131231530;
        public static final int tuiroom_bg_seekbar = 2131231531;
        public static final int tuiroom_bg_tab_layout = 2131231532;
        public static final int tuiroom_bg_talk_view = 2131231533;
        public static final int tuiroom_bg_unmute_all_audio = 2131231534;
        public static final int tuiroom_bg_unmute_all_video = 2131231535;
        public static final int tuiroom_bottom_dialog = 2131231536;
        public static final int tuiroom_bottom_dialog_tip = 2131231537;
        public static final int tuiroom_btn_blue = 2131231538;
        public static final int tuiroom_btn_border = 2131231539;
        public static final int tuiroom_btn_exit = 2131231540;
        public static final int tuiroom_btn_join = 2131231541;
        public static final int tuiroom_btn_text_color = 2131231542;
        public static final int tuiroom_confirm_dialog = 2131231543;
        public static final int tuiroom_head = 2131231544;
        public static final int tuiroom_ic_audio = 2131231545;
        public static final int tuiroom_ic_back = 2131231546;
        public static final int tuiroom_ic_back_white = 2131231547;
        public static final int tuiroom_ic_beauty = 2131231548;
        public static final int tuiroom_ic_camera_disabled = 2131231549;
        public static final int tuiroom_ic_camera_off = 2131231550;
        public static final int tuiroom_ic_camera_on = 2131231551;
        public static final int tuiroom_ic_camera_switch = 2131231552;
        public static final int tuiroom_ic_copy = 2131231553;
        public static final int tuiroom_ic_copy_white = 2131231554;
        public static final int tuiroom_ic_create = 2131231555;
        public static final int tuiroom_ic_headset = 2131231556;
        public static final int tuiroom_ic_image = 2131231557;
        public static final int tuiroom_ic_join = 2131231558;
        public static final int tuiroom_ic_list_camera_off = 2131231559;
        public static final int tuiroom_ic_list_camera_on = 2131231560;
        public static final int tuiroom_ic_list_kick_user = 2131231561;
        public static final int tuiroom_ic_list_mic_off = 2131231562;
        public static final int tuiroom_ic_list_mic_on = 2131231563;
        public static final int tuiroom_ic_master = 2131231564;
        public static final int tuiroom_ic_member = 2131231565;
        public static final int tuiroom_ic_member_list_audio = 2131231566;
        public static final int tuiroom_ic_member_list_video = 2131231567;
        public static final int tuiroom_ic_mic_disabled = 2131231568;
        public static final int tuiroom_ic_mic_off = 2131231569;
        public static final int tuiroom_ic_mic_on = 2131231570;
        public static final int tuiroom_ic_more = 2131231571;
        public static final int tuiroom_ic_not_speak = 2131231572;
        public static final int tuiroom_ic_question_link = 2131231573;
        public static final int tuiroom_ic_report_room = 2131231574;
        public static final int tuiroom_ic_screen_share = 2131231575;
        public static final int tuiroom_ic_seekbar_thumb = 2131231576;
        public static final int tuiroom_ic_select_off = 2131231577;
        public static final int tuiroom_ic_select_on = 2131231578;
        public static final int tuiroom_ic_share_screen = 2131231579;
        public static final int tuiroom_ic_signal_1 = 2131231580;
        public static final int tuiroom_ic_signal_2 = 2131231581;
        public static final int tuiroom_ic_signal_3 = 2131231582;
        public static final int tuiroom_ic_speak = 2131231583;
        public static final int tuiroom_ic_speaker = 2131231584;
        public static final int tuiroom_ic_summary = 2131231585;
        public static final int tuiroom_ic_switch = 2131231586;
        public static final int tuiroom_ic_switch_track = 2131231587;
        public static final int tuiroom_ic_switch_track_off = 2131231588;
        public static final int tuiroom_ic_switch_track_on = 2131231589;
        public static final int tuiroom_ic_video = 2131231590;
        public static final int tuiroom_ic_volume = 2131231591;
        public static final int tuiroom_ic_volume_off = 2131231592;
        public static final int tuiroom_ic_volume_on = 2131231593;
        public static final int tuiroom_right_arrow = 2131231594;

        private drawable() {
        }
    }

    public static final class id {
        public static final int anchor_list = 2131296367;
        public static final int bottom_line = 2131296428;
        public static final int btn_back = 2131296464;
        public static final int btn_confirm = 2131296469;
        public static final int btn_mute_audio_all = 2131296472;
        public static final int btn_mute_video_all = 2131296473;
        public static final int btn_negative = 2131296475;
        public static final int btn_positive = 2131296480;
        public static final int btn_send = 2131296486;
        public static final int btn_tuiroom_link = 2131296490;
        public static final int cl_button_panel = 2131296544;
        public static final int cl_conclusion = 2131296547;
        public static final int cl_suggest = 2131296571;
        public static final int copy_room_id = 2131296613;
        public static final int divide_line = 2131296657;
        public static final int et_conclusion = 2131296723;
        public static final int et_message = 2131296730;
        public static final int et_room_id = 2131296738;
        public static final int et_suggest = 2131296741;
        public static final int fl_container = 2131296759;
        public static final int fl_content = 2131296760;
        public static final int gl_end = 2131296784;
        public static final int gl_l = 2131296785;
        public static final int gl_r = 2131296786;
        public static final int img_audio = 2131296834;
        public static final int img_audio_status = 2131296835;
        public static final int img_audio_text = 2131296836;
        public static final int img_camera_switch = 2131296837;
        public static final int img_head = 2131296839;
        public static final int img_headset = 2131296840;
        public static final int img_headset_text = 2131296841;
        public static final int img_health_file = 2131296842;
        public static final int img_health_file_text = 2131296843;
        public static final int img_image = 2131296845;
        public static final int img_image_text = 2131296846;
        public static final int img_kick_user = 2131296847;
        public static final int img_qr = 2131296851;
        public static final int img_summary = 2131296854;
        public static final int img_summary_text = 2131296855;
        public static final int img_user_head = 2131296857;
        public static final int img_user_head_not_online = 2131296858;
        public static final int img_video = 2131296859;
        public static final int img_video_text = 2131296860;
        public static final int item1 = 2131296874;
        public static final int item2 = 2131296875;
        public static final int item3 = 2131296876;
        public static final int item4 = 2131296877;
        public static final int item5 = 2131296878;
        public static final int item6 = 2131296879;
        public static final int item7 = 2131296880;
        public static final int item_content = 2131296881;
        public static final int iv_close = 2131296898;
        public static final int iv_head = 2131296906;
        public static final int iv_right_arrow = 2131296922;
        public static final int ll_create = 2131296980;
        public static final int ll_exit = 2131296989;
        public static final int ll_item = 2131296994;
        public static final int ll_join = 2131296995;
        public static final int ll_setting_container = 2131297001;
        public static final int main_title = 2131297023;
        public static final int multi_conversation = 2131297132;
        public static final int radio_group = 2131297290;
        public static final int rg_item = 2131297316;
        public static final int rl_content = 2131297325;
        public static final int room_id_title = 2131297330;
        public static final int rv_list = 2131297350;
        public static final int rv_user_list = 2131297363;
        public static final int sb_item = 2131297368;
        public static final int select_text = 2131297394;
        public static final int share = 2131297401;
        public static final int simple_view = 2131297409;
        public static final int switch_item = 2131297470;
        public static final int talk_view = 2131297489;
        public static final int title = 2131297550;
        public static final int tl_top = 2131297557;
        public static final int toolbar = 2131297561;
        public static final int tool_bar_view = 2131297560;
        public static final int tv_appointment = 2131297602;
        public static final int tv_conclusion = 2131297647;
        public static final int tv_conclusion_count = 2131297648;
        public static final int tv_consult_title = 2131297651;
        public static final int tv_create = 2131297657;
        public static final int tv_empty = 2131297682;
        public static final int tv_enter = 2131297684;
        public static final int tv_exit = 2131297696;
        public static final int tv_exit_time = 2131297697;
        public static final int tv_img_title = 2131297729;
        public static final int tv_message = 2131297762;
        public static final int tv_patient_name = 2131297794;
        public static final int tv_patient_sex = 2131297795;
        public static final int tv_room_id = 2131297843;
        public static final int tv_sava = 2131297844;
        public static final int tv_server_time = 2131297856;
        public static final int tv_suggest = 2131297869;
        public static final int tv_suggest_count = 2131297870;
        public static final int tv_tip_info = 2131297892;
        public static final int tv_tips = 2131297893;
        public static final int tv_title = 2131297894;
        public static final int tv_user_name = 2131297911;
        public static final int user_name_title = 2131297937;
        public static final int view_divide = 2131297960;
        public static final int view_head_bar = 2131297961;
        public static final int view_remote_user = 2131297968;
        public static final int vp_content = 2131297979;

        private id() {
        }
    }

    public static final class layout {
        public static final int tuiroom_activity_consult_summary = 2131493254;
        public static final int tuiroom_activity_create_room = 2131493255;
        public static final int tuiroom_activity_entrance = 2131493256;
        public static final int tuiroom_activity_join_room = 2131493257;
        public static final int tuiroom_activity_main = 2131493258;
        public static final int tuiroom_anchor_list_view = 2131493259;
        public static final int tuiroom_anchor_list_view_five_member = 2131493260;
        public static final int tuiroom_anchor_list_view_four_member = 2131493261;
        public static final int tuiroom_anchor_list_view_one_member = 2131493262;
        public static final int tuiroom_anchor_list_view_screen_share = 2131493263;
        public static final int tuiroom_anchor_list_view_single = 2131493264;
        public static final int tuiroom_anchor_list_view_three_member = 2131493265;
        public static final int tuiroom_anchor_list_view_two_member = 2131493266;
        public static final int tuiroom_dialog_confirm = 2131493267;
        public static final int tuiroom_dialog_single_radio_button = 2131493268;
        public static final int tuiroom_fragment_base_tab_setting = 2131493269;
        public static final int tuiroom_fragment_common_setting = 2131493270;
        public static final int tuiroom_fragment_consult_summary = 2131493271;
        public static final int tuiroom_fragment_health_file = 2131493272;
        public static final int tuiroom_fragment_share_setting = 2131493273;
        public static final int tuiroom_fragment_show_chat_img_list = 2131493274;
        public static final int tuiroom_head_bar = 2131493275;
        public static final int tuiroom_item_member = 2131493276;
        public static final int tuiroom_item_remote_user_list = 2131493277;
        public static final int tuiroom_item_setting_custom = 2131493278;
        public static final int tuiroom_item_setting_edittext = 2131493279;
        public static final int tuiroom_item_setting_radio = 2131493280;
        public static final int tuiroom_item_setting_radio_button = 2131493281;
        public static final int tuiroom_item_setting_seekbar = 2131493282;
        public static final int tuiroom_item_setting_selection = 2131493283;
        public static final int tuiroom_item_setting_selection_textview = 2131493284;
        public static final int tuiroom_item_setting_switch = 2131493285;
        public static final int tuiroom_screen_capture_floating_window = 2131493286;
        public static final int tuiroom_view_room_remote_user_list = 2131493287;
        public static final int tuiroom_viewstub_remote_user_list = 2131493288;

        private layout() {
        }
    }

    public static final class string {
        public static final int tuiroom_app_name = 2131821468;
        public static final int tuiroom_btn_end_recording = 2131821469;
        public static final int tuiroom_btn_return = 2131821470;
        public static final int tuiroom_btn_start_recording = 2131821471;
        public static final int tuiroom_btn_stop_recording = 2131821472;
        public static final int tuiroom_confirm = 2131821473;
        public static final int tuiroom_copy_room_id_success = 2131821474;
        public static final int tuiroom_create = 2131821475;
        public static final int tuiroom_create_or_join_group_limit = 2131821476;
        public static final int tuiroom_create_room_limit = 2131821477;
        public static final int tuiroom_dialog_cancel = 2131821478;
        public static final int tuiroom_dialog_ok = 2131821479;
        public static final int tuiroom_enter_room_success = 2131821480;
        public static final int tuiroom_enter_tag_normal = 2131821481;
        public static final int tuiroom_first_enter_room_tips = 2131821482;
        public static final int tuiroom_group_member_limit = 2131821483;
        public static final int tuiroom_item_video_conferencing = 2131821484;
        public static final int tuiroom_join = 2131821485;
        public static final int tuiroom_kick_user_confirm = 2131821486;
        public static final int tuiroom_kicked_by_master = 2131821487;
        public static final int tuiroom_msg_confirm_exit_room = 2131821488;
        public static final int tuiroom_msg_exit_room = 2131821489;
        public static final int tuiroom_mute_audio_by_master = 2131821490;
        public static final int tuiroom_mute_video_by_master = 2131821491;
        public static final int tuiroom_permission_camera_reason = 2131821492;
        public static final int tuiroom_permission_camera_reason_title = 2131821493;
        public static final int tuiroom_permission_mic_reason = 2131821494;
        public static final int tuiroom_permission_mic_reason_title = 2131821495;
        public static final int tuiroom_rb_music = 2131821496;
        public static final int tuiroom_rb_normal = 2131821497;
        public static final int tuiroom_rb_video_fast = 2131821498;
        public static final int tuiroom_rb_video_hd = 2131821499;
        public static final int tuiroom_rb_voice = 2131821500;
        public static final int tuiroom_room_id = 2131821501;
        public static final int tuiroom_room_room_destroyed = 2131821502;
        public static final int tuiroom_share = 2131821503;
        public static final int tuiroom_tips_start_audio = 2131821504;
        public static final int tuiroom_tips_start_camera = 2131821505;
        public static final int tuiroom_title_audio = 2131821506;
        public static final int tuiroom_title_audio_recording = 2131821507;
        public static final int tuiroom_title_bitrate = 2131821508;
        public static final int tuiroom_title_collection_volume = 2131821509;
        public static final int tuiroom_title_disable = 2131821510;
        public static final int tuiroom_title_enable = 2131821511;
        public static final int tuiroom_title_entering = 2131821512;
        public static final int tuiroom_title_frame_rate = 2131821513;
        public static final int tuiroom_title_local_mirror = 2131821514;
        public static final int tuiroom_title_play_volume = 2131821515;
        public static final int tuiroom_title_resolution = 2131821516;
        public static final int tuiroom_title_sharing = 2131821517;
        public static final int tuiroom_title_turn_on_camera = 2131821518;
        public static final int tuiroom_title_turn_on_microphone = 2131821519;
        public static final int tuiroom_title_video = 2131821520;
        public static final int tuiroom_title_volume_reminder = 2131821521;
        public static final int tuiroom_toast_create_room_successfully = 2131821522;
        public static final int tuiroom_toast_end_room = 2131821523;
        public static final int tuiroom_toast_error = 2131821524;
        public static final int tuiroom_toast_mute_all_audio = 2131821525;
        public static final int tuiroom_toast_mute_all_video = 2131821526;
        public static final int tuiroom_toast_need_floating_window_permission = 2131821527;
        public static final int tuiroom_toast_not_mute_all_audio = 2131821528;
        public static final int tuiroom_toast_not_mute_all_video = 2131821529;
        public static final int tuiroom_toast_play_url_not_null = 2131821530;
        public static final int tuiroom_toast_recording_file_path_copied = 2131821531;
        public static final int tuiroom_toast_start_screen_recording_failed = 2131821532;
        public static final int tuiroom_tv_audio_quality = 2131821533;
        public static final int tuiroom_tv_enable = 2131821534;
        public static final int tuiroom_tv_enable_audio = 2131821535;
        public static final int tuiroom_tv_exit_room = 2131821536;
        public static final int tuiroom_tv_hint_user_name = 2131821537;
        public static final int tuiroom_tv_me = 2131821538;
        public static final int tuiroom_tv_member_list = 2131821539;
        public static final int tuiroom_tv_please_input_room_number = 2131821540;
        public static final int tuiroom_tv_room_number = 2131821541;
        public static final int tuiroom_tv_screen_capture = 2131821542;
        public static final int tuiroom_tv_screen_recording = 2131821543;
        public static final int tuiroom_tv_send = 2131821544;
        public static final int tuiroom_tv_settings = 2131821545;
        public static final int tuiroom_tv_stop_screen_capture = 2131821546;
        public static final int tuiroom_tv_tools_user_name = 2131821547;
        public static final int tuiroom_tv_user_name = 2131821548;
        public static final int tuiroom_tv_video_quality = 2131821549;
        public static final int tuiroom_un_mute_audio_by_master = 2131821550;
        public static final int tuiroom_un_mute_audio_success = 2131821551;
        public static final int tuiroom_un_mute_video_by_master = 2131821552;
        public static final int tuiroom_un_mute_video_success = 2131821553;
        public static final int tuiroom_username = 2131821554;

        private string() {
        }
    }

    public static final class style {
        public static final int TUIRoomBaseFragmentDialogTheme = 2131886502;
        public static final int TUIRoomBaseTabFragmentTabText = 2131886503;
        public static final int TUIRoomButtonTheme = 2131886504;
        public static final int TUIRoomCreateRadioButtonStyle = 2131886505;
        public static final int TUIRoomSpinnerPopTheme = 2131886506;

        private style() {
        }
    }
}
