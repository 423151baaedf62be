/*
 * Maps string resource names to int IDs. Context.getString and Resources.getString look the ID up
 * and return the text for the current locale and configuration, throwing
 * Resources.NotFoundException if no string exists under that number. Each field is a constant
 * static final int, so its value is inlined into every class that reads it. Methods such as
 * TextView.setText(int) and Toast.makeText(Context, int, int) accept these IDs directly and
 * resolve them the same way.
 */
package com.dalbebex.im;

public final class R$string {
    /**
     * TextView.setText(int) treats its argument as a string resource ID, so showing a plain number
     * means converting it with String.valueOf first. Passing the number itself makes the view look
     * up a string under that value, which throws Resources.NotFoundException when none exists.
     */
    public static final int add = 2131820860;
    public static final int advanced_team = 2131820861;
    public static final int all_images = 2131820863;
    public static final int back = 2131820868;
    public static final int black_list_send_tip = 2131820870;
    /**
     * Resources.getString(int, Object...) runs the stored text through String.format with the
     * resources' locale. A format specifier with no matching argument throws
     * MissingFormatArgumentException, while surplus arguments are ignored.
     */
    public static final int cancel = 2131820878;
    public static final int cancel_team_admin = 2131820879;
    public static final int capture_video_size_in_kb = 2131820880;
    public static final int capture_video_size_in_mb = 2131820881;
    public static final int chat_setting = 2131820885;
    public static final int choose = 2131820887;
    /**
     * Same name as R$id.choose_all (2131296533), which is a view ID; only this field (2131820888)
     * names text.
     */
    public static final int choose_all = 2131820888;
    public static final int choose_from_photo_album = 2131820889;
    public static final int choose_max_num = 2131820890;
    public static final int choose_max_num_video = 2131820891;
    public static final int choose_min_num = 2131820892;
    public static final int choose_video_duration_max_tip = 2131820893;
    public static final int choose_video_duration_min_tip = 2131820894;
    public static final int choose_video_photo = 2131820895;
    public static final int clear_empty = 2131820896;
    public static final int click_set = 2131820899;
    public static final int close = 2131820901;
    public static final int complete = 2131820904;
    public static final int confirm_forwarded = 2131820911;
    public static final int confirm_forwarded_to = 2131820912;
    public static final int connect_vedio_device_fail = 2131820913;
    public static final int contact_selector = 2131820914;
    public static final int copy_has_blank = 2131820916;
    public static final int create = 2131820920;
    public static final int create_advanced_team = 2131820921;
    public static final int create_team = 2131820922;
    public static final int create_team_failed = 2131820923;
    public static final int create_team_success = 2131820924;
    public static final int crop = 2131820925;
    public static final int delete = 2131820942;
    public static final int delete_chat_only_server = 2131820943;
    public static final int delete_has_blank = 2131820944;
    public static final int dismiss_team = 2131820947;
    public static final int dismiss_team_failed = 2131820948;
    public static final int dismiss_team_success = 2131820949;
    public static final int download_picture_fail = 2131820952;
    /**
     * getString returns plain text and drops any styling spans the resource holds, while
     * getText(int) keeps them as a CharSequence. Code that must keep bold or other markup from a
     * resource reads it with getText.
     */
    public static final int download_progress_description = 2131820953;
    public static final int download_video = 2131820954;
    public static final int download_video_fail = 2131820955;
    public static final int edit = 2131820957;
    public static final int empty = 2131820958;
    public static final int file_transfer_state_downloaded = 2131820976;
    public static final int file_transfer_state_undownload = 2131820977;
    public static final int folder_image_count = 2131820978;
    public static final int forward = 2131820979;
    public static final int forward_to_person = 2131820980;
    public static final int forward_to_team = 2131820981;
    public static final int fts_enable = 2131820983;
    public static final int fts_prefix_hit = 2131820984;
    public static final int gallery_invalid = 2131820985;
    public static final int iknow = 2131821002;
    public static final int im_choose_pic = 2131821003;
    public static final int im_choose_video = 2131821004;
    public static final int im_choose_video_file_size_too_large = 2131821005;
    public static final int image_compressed_size = 2131821006;
    public static final int image_show_error = 2131821007;
    public static final int input_panel_case = 2131821012;
    public static final int input_panel_initiate_follow = 2131821013;
    public static final int input_panel_location = 2131821014;
    public static final int input_panel_pharmacy = 2131821015;
    public static final int input_panel_photo = 2131821016;
    public static final int input_panel_prescription = 2131821017;
    public static final int input_panel_questionnaire_summary = 2131821018;
    public static final int input_panel_quick_reply = 2131821019;
    public static final int input_panel_recommendation = 2131821020;
    public static final int input_panel_service_pack = 2131821021;
    public static final int input_panel_suffering = 2131821022;
    public static final int input_panel_take = 2131821023;
    public static final int input_panel_take_photo = 2131821024;
    public static final int input_panel_tip = 2131821025;
    public static final int input_panel_video = 2131821026;
    public static final int invite_member = 2131821027;
    public static final int invite_member_failed = 2131821028;
    public static final int invite_member_success = 2131821029;
    public static final int is_send_image = 2131821030;
    public static final int is_send_multi_image = 2131821031;
    public static final int is_send_video = 2131821032;
    public static final int load_end = 2131821040;
    public static final int load_failed = 2131821041;
    public static final int load_more = 2131821042;
    /**
     * The text returned depends on the locale at the time of the call. A string read once into a
     * static field keeps the old language after the user switches locale and the activity is
     * recreated, while reading it again from the ID on each use avoids that.
     */
    public static final int loading = 2131821043;
    public static final int look_up_original_photo_format = 2131821044;
    public static final int look_video_fail = 2131821045;
    public static final int look_video_fail_try_again = 2131821046;
    public static final int main_msg_list_clear_sticky_on_top = 2131821072;
    public static final int main_msg_list_delete_chatting = 2131821073;
    public static final int main_msg_list_sticky_on_top = 2131821074;
    public static final int member_invitor = 2131821096;
    public static final int memory_out = 2131821097;
    public static final int menu = 2131821098;
    public static final int message_history = 2131821100;
    public static final int message_search_no_result = 2131821101;
    public static final int message_search_title = 2131821102;
    public static final int msg_search = 2131821115;
    public static final int msg_search_limit = 2131821116;
    public static final int msg_type_audio = 2131821117;
    public static final int msg_type_image = 2131821118;
    public static final int msg_type_multi_retweet = 2131821119;
    public static final int multi_image_compressed_size = 2131821157;
    public static final int multiple_selection = 2131821158;
    public static final int mute_msg = 2131821159;
    public static final int my_team_card = 2131821160;
    /**
     * network_is_not_available (2131821165) and network_unavailable (2131821166) are separate
     * entries. Editing the text behind one leaves the other as it was, and each caller shows only
     * the entry it names.
     */
    public static final int network_is_not_available = 2131821165;
    public static final int network_unavailable = 2131821166;
    public static final int no_invitor = 2131821167;
    public static final int no_more_session = 2131821168;
    public static final int no_permission = 2131821169;
    public static final int normal_team = 2131821171;
    public static final int normal_team_invalid_tip = 2131821172;
    public static final int normal_team_name = 2131821173;
    public static final int normal_team_not_exist = 2131821174;
    public static final int not_allow_empty = 2131821175;
    public static final int now_allow_space = 2131821177;
    public static final int ok = 2131821191;
    public static final int open = 2131821193;
    public static final int origin = 2131821195;
    public static final int origin_size = 2131821196;
    public static final int over_team_capacity = 2131821197;
    public static final int over_team_member_capacity = 2131821198;
    public static final int permission_request = 2131821207;
    public static final int photo_crop = 2131821208;
    public static final int pic_and_video = 2131821209;
    public static final int pick_album = 2131821210;
    public static final int pick_image = 2131821211;
    public static final int pick_video = 2131821212;
    /**
     * Fragment.getString reaches the resources through the fragment's context and throws
     * IllegalStateException while the fragment is not attached. Callbacks that can arrive after
     * detach need to check isAdded() before resolving one of these IDs.
     */
    public static final int picker_image_album_empty = 2131821213;
    public static final int picker_image_album_loading = 2131821214;
    public static final int picker_image_error = 2131821215;
    public static final int picker_image_exceed_max_image_select = 2131821216;
    public static final int picker_image_folder = 2131821217;
    public static final int picker_image_folder_info = 2131821218;
    public static final int picker_image_preview = 2131821219;
    public static final int picker_image_preview_original = 2131821220;
    public static final int picker_image_preview_original_select = 2131821221;
    public static final int picker_image_send = 2131821222;
    public static final int picker_image_send_select = 2131821223;
    public static final int picture = 2131821232;
    public static final int picture_save_fail = 2131821233;
    public static final int picture_save_to = 2131821234;
    public static final int play_complete = 2131821236;
    public static final int play_ready = 2131821237;
    public static final int playing = 2131821238;
    public static final int preview_count = 2131821239;
    public static final int preview_image_count = 2131821240;
    public static final int quit_normal_team = 2131821319;
    public static final int quit_normal_team_failed = 2131821320;
    public static final int quit_normal_team_success = 2131821321;
    public static final int quit_team = 2131821322;
    public static final int quit_team_failed = 2131821323;
    public static final int quit_team_success = 2131821324;
    public static final int reach_capacity = 2131821327;
    public static final int reach_team_member_capacity = 2131821328;
    public static final int readed = 2131821329;
    public static final int recapture = 2131821330;
    public static final int record_audio = 2131821331;
    public static final int record_audio_end = 2131821332;
    public static final int recording_cancel = 2131821333;
    public static final int recording_cancel_tip = 2131821334;
    public static final int recording_error = 2131821335;
    public static final int recording_init_failed = 2131821336;
    public static final int recording_max_time = 2131821337;
    public static final int remove = 2131821338;
    public static final int remove_member = 2131821339;
    public static final int remove_member_failed = 2131821340;
    public static final int remove_member_success = 2131821341;
    public static final int repeat_download_message = 2131821342;
    public static final int repeat_send_has_blank = 2131821343;
    public static final int repeat_send_message = 2131821344;
    public static final int revoke_failed = 2131821346;
    public static final int save = 2131821350;
    public static final int save_to_device = 2131821351;
    public static final int sdcard_not_enough_error = 2131821352;
    public static final int sdcard_not_enough_head_error = 2131821353;
    public static final int sdcard_not_exist_error = 2131821354;
    public static final int search = 2131821355;
    public static final int search_join_team = 2131821356;
    public static final int send = 2131821360;
    public static final int send_d = 2131821361;
    public static final int set_head_image = 2131821362;
    public static final int set_team_admin = 2131821363;
    public static final int start_camera_to_record_failed = 2131821383;
    public static final int stop_fail_maybe_stopped = 2131821388;
    public static final int super_team_impl_by_self = 2131821390;
    public static final int sure = 2131821391;
    public static final int surface_created = 2131821392;
    public static final int surface_has_not_been_created = 2131821393;
    /**
     * The team_* entries are only names with IDs from 2131821396 to 2131821445, and nothing in
     * this class groups them. Removing one means searching callers by field name, and because
     * values are inlined, a class compiled against an old value still asks for that number.
     */
    public static final int team_admin = 2131821396;
    public static final int team_admin_invite = 2131821397;
    public static final int team_admin_update = 2131821398;
    public static final int team_allow_anyone_join = 2131821399;
    public static final int team_announce_content = 2131821400;
    public static final int team_announce_hint = 2131821401;
    public static final int team_announce_notice = 2131821402;
    public static final int team_announce_title = 2131821403;
    public static final int team_annourcement = 2131821404;
    public static final int team_apply_to_join = 2131821405;
    public static final int team_authentication = 2131821406;
    public static final int team_create_notice = 2131821407;
    public static final int team_creator = 2131821408;
    public static final int team_everyone_invite = 2131821409;
    public static final int team_everyone_update = 2131821410;
    public static final int team_extension = 2131821411;
    public static final int team_extension_hint = 2131821412;
    public static final int team_identity = 2131821413;
    public static final int team_info_update = 2131821414;
    public static final int team_introduce = 2131821415;
    public static final int team_introduce_hint = 2131821416;
    public static final int team_invalid_tip = 2131821417;
    public static final int team_invite = 2131821418;
    public static final int team_invite_members_failed = 2131821419;
    public static final int team_invite_members_success = 2131821420;
    public static final int team_invitee_authentication = 2131821421;
    public static final int team_invitee_need_authen = 2131821422;
    public static final int team_invitee_not_need_authen = 2131821423;
    public static final int team_member = 2131821424;
    public static final int team_member_info = 2131821425;
    public static final int team_member_remove_confirm = 2131821426;
    public static final int team_name = 2131821427;
    public static final int team_name_toast = 2131821428;
    public static final int team_need_authentication = 2131821429;
    public static final int team_nickname = 2131821430;
    public static final int team_nickname_none = 2131821431;
    public static final int team_not_allow_anyone_join = 2131821432;
    public static final int team_not_exist = 2131821433;
    public static final int team_notification_config = 2131821434;
    public static final int team_notify_all = 2131821435;
    public static final int team_notify_manager = 2131821436;
    public static final int team_notify_mute = 2131821437;
    public static final int team_send_message_not_allow = 2131821438;
    public static final int team_settings_name = 2131821439;
    public static final int team_settings_set_name = 2131821440;
    public static final int team_transfer_failed = 2131821441;
    public static final int team_transfer_success = 2131821442;
    public static final int team_transfer_without_member = 2131821443;
    public static final int team_update_cancel = 2131821444;
    public static final int team_update_failed = 2131821445;
    public static final int timer_default = 2131821448;
    public static final int trans_voice_failed = 2131821465;
    public static final int transfer_team = 2131821466;
    /**
     * IDs rise down the list but with gaps: transfer_team is 2131821466, and unknow_size, the next
     * field, is 2131821583. One ID cannot be derived from another by arithmetic.
     */
    public static final int unknow_size = 2131821583;
    public static final int unsupport_desc = 2131821584;
    public static final int unsupport_title = 2131821585;
    public static final int update_failed = 2131821587;
    public static final int update_success = 2131821588;
    public static final int video_exception = 2131821589;
    public static final int video_network_not_good = 2131821591;
    public static final int video_play = 2131821592;
    public static final int video_record = 2131821593;
    public static final int video_record_begin = 2131821594;
    public static final int video_record_short = 2131821595;
    public static final int video_record_symbol = 2131821596;
    public static final int voice_to_text = 2131821597;
    public static final int waitfor_image_local = 2131821598;
    public static final int withdrawn_msg = 2131821600;
    public static final int without_content = 2131821601;

    /**
     * Private and uncalled here; R$string exists only to hold static IDs.
     */
    private R$string() {
    }
}
