/*
 * Maps layout resource names to int IDs. LayoutInflater.inflate and Activity.setContentView take
 * these IDs and build the view tree the layout describes. Each field is a constant static final
 * int whose value is inlined into the classes that read it.
 */
package com.dalbebex.im;

public final class R$layout {
    /**
     * LayoutInflater.inflate(id, parent, false) applies the root element's layout attributes using
     * the parent's LayoutParams type without adding the view to the parent, while inflate(id,
     * null) drops those attributes. Row layouts for adapters are therefore inflated with the
     * parent and false.
     */
    public static final int im_message_input_record_layout = 2131493013;
    /**
     * IDs rise down this list with gaps, from 2131493013 for im_message_input_record_layout
     * straight to 2131493077 here, so no layout ID may be computed from another.
     */
    public static final int med_activity_quick_reply_add = 2131493077;
    public static final int med_dialog_quick_reply_list = 2131493080;
    public static final int med_item_quick_reply_list = 2131493081;
    public static final int med_nim_message_item_follow_up_plan = 2131493082;
    public static final int med_nim_message_item_follow_up_plan_record = 2131493083;
    public static final int med_nim_message_item_patient_card = 2131493084;
    public static final int med_nim_message_item_patient_card_team = 2131493085;
    public static final int med_nim_message_item_prescription = 2131493086;
    public static final int med_nim_message_item_questionnaire_summary = 2131493087;
    public static final int med_nim_message_item_recommendation = 2131493088;
    public static final int med_nim_message_item_service_agg = 2131493089;
    public static final int med_nim_message_item_suffering = 2131493090;
    public static final int med_nim_message_item_tip = 2131493091;
    public static final int nim_action_bar_custom_view = 2131493122;
    public static final int nim_actions_item_layout = 2131493123;
    public static final int nim_activity_camera = 2131493124;
    public static final int nim_activity_gl_video = 2131493125;
    public static final int nim_activity_image_crop = 2131493126;
    public static final int nim_activity_image_grid = 2131493127;
    public static final int nim_activity_image_preview = 2131493128;
    public static final int nim_activity_image_preview_retake = 2131493129;
    public static final int nim_adapter_folder_list_item = 2131493130;
    public static final int nim_adapter_image_list_camera = 2131493131;
    public static final int nim_adapter_image_list_item = 2131493132;
    public static final int nim_adapter_image_list_section = 2131493133;
    public static final int nim_adapter_preview_item = 2131493134;
    public static final int nim_capture_video_activity = 2131493135;
    public static final int nim_custom_dialog_list_item = 2131493136;
    public static final int nim_easy_alert_dialog_bottom_button = 2131493137;
    public static final int nim_easy_alert_dialog_default_layout = 2131493138;
    public static final int nim_easy_alert_dialog_title = 2131493139;
    public static final int nim_easy_alert_dialog_with_edit_text = 2131493140;
    public static final int nim_easy_alert_dialog_with_listview = 2131493141;
    public static final int nim_easy_progress_dialog = 2131493142;
    public static final int nim_emoji_item = 2131493143;
    public static final int nim_emoji_layout = 2131493144;
    public static final int nim_image_preview_item = 2131493145;
    public static final int nim_include_top_bar_cancel = 2131493146;
    public static final int nim_include_top_bar_ok = 2131493147;
    public static final int nim_include_top_bar_select = 2131493148;
    public static final int nim_list_activity_layout = 2131493149;
    public static final int nim_listview_refresh = 2131493150;
    /**
     * Activity.setContentView(int) inflates the layout into the window's content area.
     * findViewById calls for views from that layout work only after that call.
     */
    public static final int nim_message_activity = 2131493151;
    public static final int nim_message_activity_actions_layout = 2131493152;
    public static final int nim_message_activity_bottom_layout = 2131493153;
    public static final int nim_message_activity_text_layout = 2131493154;
    public static final int nim_message_fragment = 2131493155;
    /**
     * nim_message_item and the _text, _audio, _picture and _unknown layouts are separate resources
     * with IDs in the range 2131493156 to 2131493161. Inflating one builds only the views that
     * layout declares, so a lookup for a view declared only in another returns null.
     */
    public static final int nim_message_item = 2131493156;
    public static final int nim_message_item_audio = 2131493157;
    public static final int nim_message_item_picture = 2131493158;
    public static final int nim_message_item_text = 2131493159;
    public static final int nim_message_item_thumb_progress_bar_text = 2131493160;
    public static final int nim_message_item_unknown = 2131493161;
    public static final int nim_msg_list_fetch_load_more = 2131493162;
    public static final int nim_popup_menu_black_layout = 2131493163;
    public static final int nim_popup_menu_layout = 2131493164;
    public static final int nim_popup_menu_list_black_item = 2131493165;
    public static final int nim_popup_menu_list_item = 2131493166;
    public static final int nim_pull_to_refresh_header_custom = 2131493167;
    public static final int nim_read_recipt_layout = 2131493168;
    public static final int nim_recent_contact_list_item = 2131493169;
    public static final int nim_simple_load_more = 2131493170;
    public static final int nim_sticker_picker_view = 2131493171;
    public static final int nim_watch_media_download_progress_layout = 2131493172;
    public static final int nim_watch_video_activity = 2131493173;
    public static final int nim_widget_video_view_default = 2131493174;
    public static final int pop_folder = 2131493198;

    /**
     * Private and uncalled here; R$layout only carries static IDs.
     */
    private R$layout() {
    }
}
