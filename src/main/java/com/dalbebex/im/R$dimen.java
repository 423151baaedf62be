/*
 * Maps dimension resource names to int IDs, which Resources turns into pixel sizes for the current
 * screen density and configuration. getDimension returns a float, getDimensionPixelOffset
 * truncates it to an int, and getDimensionPixelSize rounds it and turns any non-zero size below
 * one pixel into 1. As constant static finals, the values are inlined at compile time into the
 * classes that read them.
 */
package com.dalbebex.im;

public final class R$dimen {
    /**
     * Worked case: a size that comes out as 0.3 px gives 0.3f from getDimension, 0 from
     * getDimensionPixelOffset and 1 from getDimensionPixelSize. The difference matters for
     * hairline sizes that must stay visible.
     */
    public static final int action_bar_height = 2131165265;
    public static final int activity_horizontal_margin = 2131165267;
    public static final int activity_vertical_margin = 2131165268;
    public static final int avatarSize = 2131165270;
    public static final int avatar_max_size = 2131165271;
    public static final int avatar_notification_size = 2131165272;
    public static final int avatar_size_default = 2131165273;
    public static final int avatar_size_in_contact = 2131165274;
    public static final int avatar_size_in_profile = 2131165275;
    public static final int avatar_size_in_session = 2131165276;
    public static final int avatar_size_robot = 2131165277;
    public static final int big_text_size = 2131165278;
    public static final int bottom_component_margin_horizontal = 2131165279;
    public static final int bottom_component_margin_vertical = 2131165280;
    public static final int bubble_head_margin_horizontal = 2131165283;
    public static final int bubble_layout_margin_side = 2131165284;
    public static final int bubble_layout_margin_vertical = 2131165285;
    public static final int bubble_margin_top = 2131165286;
    public static final int bubble_name_layout_margin_bottom = 2131165287;
    public static final int bubble_padding_bottom = 2131165288;
    public static final int bubble_padding_left = 2131165289;
    public static final int bubble_padding_right = 2131165290;
    public static final int bubble_padding_top = 2131165291;
    public static final int bubble_time_layout_margin_bottom = 2131165292;
    public static final int bubble_time_layout_margin_top = 2131165293;
    public static final int bubble_unread_tip_layout_margin_bottom = 2131165294;
    public static final int bubble_unread_tip_layout_margin_top = 2131165295;
    public static final int custom_dialog_padding_vertical = 2131165334;
    public static final int dark_line_size = 2131165335;
    public static final int def_height = 2131165337;
    public static final int dialog_padding_vertical = 2131165389;
    public static final int dialog_text_margin_horizontal = 2131165390;
    /**
     * The number in a name such as dp_066, dp_10 or sp_14 is just part of the name. The value
     * returned is whatever the resource defines, already converted to pixels, so code should not
     * treat the name as the size.
     */
    public static final int dp_066 = 2131165393;
    public static final int dp_10 = 2131165394;
    public static final int dp_14 = 2131165395;
    public static final int dp_22 = 2131165396;
    public static final int dp_36 = 2131165397;
    public static final int dp_4 = 2131165398;
    public static final int dp_40 = 2131165399;
    /**
     * IDs rise down this list but with gaps: dp_40 is 2131165399 and dp_60 is 2131165401. An ID
     * therefore cannot be derived from a neighbour by arithmetic.
     */
    public static final int dp_60 = 2131165401;
    public static final int dp_72 = 2131165402;
    public static final int first_load_button_bottom = 2131165595;
    public static final int head_image_margin_top = 2131165596;
    public static final int input_panel_image_margin_bottom = 2131165604;
    public static final int input_panel_image_margin_top = 2131165605;
    public static final int isetting_item_height = 2131165606;
    public static final int isetting_item_padding_left = 2131165607;
    public static final int isetting_item_padding_right = 2131165608;
    public static final int light_line_size = 2131165614;
    public static final int mask_bubble_music_width = 2131165771;
    public static final int mask_bubble_width = 2131165772;
    public static final int mask_sticker_bubble_width = 2131165773;
    /**
     * One ID can resolve to different sizes under different configurations, such as another
     * density or screen width. A pixel size read once and kept in a static field can be wrong
     * after a configuration change, while reading it again from the ID picks up the current value.
     */
    public static final int max_bubble_width = 2131165811;
    public static final int max_text_bubble_width = 2131165812;
    public static final int message_bottom_function_viewpager_height = 2131165813;
    public static final int message_bubble_basic_margin = 2131165814;
    public static final int message_list_panel_jump_offset_y = 2131165815;
    public static final int message_music_size = 2131165816;
    public static final int message_thumb_size = 2131165817;
    public static final int min_bubble_height = 2131165818;
    public static final int min_bubble_width = 2131165819;
    public static final int normal_text_size = 2131166015;
    public static final int px_size_1 = 2131166038;
    public static final int resend_button_margin_bottom = 2131166039;
    public static final int robot_message_image_width = 2131166040;
    public static final int robot_message_link_width = 2131166041;
    public static final int robot_message_text_max_width = 2131166042;
    public static final int smallSpace = 2131166043;
    public static final int sp_12 = 2131166046;
    public static final int sp_14 = 2131166048;
    public static final int sp_16 = 2131166050;
    public static final int split_one_dip = 2131166069;
    public static final int split_one_pixels = 2131166070;
    /**
     * TextView.setTextSize(float) reads its argument as scaled pixels. A value from getDimension
     * is already in pixels, so it needs setTextSize(TypedValue.COMPLEX_UNIT_PX, value); otherwise
     * the text is scaled a second time.
     */
    public static final int text_size_10 = 2131166089;
    public static final int text_size_11 = 2131166090;
    public static final int text_size_12 = 2131166091;
    public static final int text_size_13 = 2131166092;
    public static final int text_size_14 = 2131166093;
    public static final int text_size_15 = 2131166094;
    public static final int text_size_16 = 2131166095;
    public static final int text_size_17 = 2131166096;
    public static final int text_size_18 = 2131166097;
    public static final int text_size_19 = 2131166098;
    public static final int text_size_20 = 2131166099;
    public static final int text_size_21 = 2131166100;
    public static final int text_size_24 = 2131166101;
    public static final int text_size_25 = 2131166102;
    public static final int text_size_30 = 2131166103;
    public static final int text_size_32 = 2131166104;
    public static final int text_size_35 = 2131166105;
    public static final int text_size_37 = 2131166106;
    public static final int text_size_40 = 2131166107;
    public static final int text_size_45 = 2131166108;
    public static final int text_size_46 = 2131166109;
    public static final int text_size_55 = 2131166110;
    public static final int text_size_9 = 2131166111;
    public static final int text_small_size_ten_sp = 2131166112;
    public static final int thick_line_size = 2131166113;
    public static final int very_samll_text_size = 2131166148;

    /**
     * Private with no caller here, so R$dimen cannot be instantiated from outside; all its members
     * are static.
     */
    private R$dimen() {
    }
}
