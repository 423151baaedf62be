/*
 * Lists, for each custom view, the attribute IDs it reads as an int array, plus index constants
 * into those arrays. Context.obtainStyledAttributes(attrs, R$styleable.RecordWaveView) returns a
 * TypedArray whose position i holds the value for array element i, and the matching index constant
 * reads it. For example, RecordWaveView_waveColor is 4, and RecordWaveView[4] is 2130970269, the
 * value of R$attr.waveColor.
 */
package com.dalbebex.im;

public final class R$styleable {
    /**
     * Index constants are array positions, not resource IDs, so many of them are 0 or other small
     * numbers shared across views. Each is valid only with its own view's array, and reordering an
     * array without renumbering its constants makes reads return the wrong attribute.
     */
    public static final int CircleImageView_civ_border_color = 0x00000000;
    public static final int CircleImageView_civ_border_overlay = 0x00000001;
    public static final int CircleImageView_civ_border_width = 0x00000002;
    public static final int CircleImageView_civ_circle_background_color = 0x00000003;
    public static final int CircleImageView_civ_fill_color = 0x00000004;
    public static final int CircleProgressbar_cp_radius = 0x00000000;
    public static final int CircleProgressbar_ringColor = 0x00000001;
    public static final int CircleProgressbar_strokeWidth = 0x00000002;
    public static final int CircleProgressbar_textColor = 0x00000003;
    public static final int CropImageView_cropBorderColor = 0x00000000;
    public static final int CropImageView_cropBorderWidth = 0x00000001;
    public static final int CropImageView_cropFocusHeight = 0x00000002;
    public static final int CropImageView_cropFocusWidth = 0x00000003;
    public static final int CropImageView_cropMaskColor = 0x00000004;
    public static final int CropImageView_cropStyle = 0x00000005;
    public static final int CropImageView_highlightColor = 0x00000006;
    public static final int CropImageView_showCircle = 0x00000007;
    public static final int CropImageView_showHandles = 0x00000008;
    public static final int CropImageView_showThirds = 0x00000009;
    public static final int LoadingView_animation_speed = 0x00000000;
    public static final int LoadingView_left_ball_color = 0x00000001;
    public static final int LoadingView_need_animation = 0x00000002;
    public static final int LoadingView_radius = 0x00000003;
    public static final int LoadingView_right_ball_color = 0x00000004;
    public static final int RatioImage_ri_ratio_height = 0x00000000;
    public static final int RatioImage_ri_ratio_width = 0x00000001;
    public static final int RatioImage_ri_standard = 0x00000002;
    public static final int RecordWaveView_baselineColor = 0x00000000;
    public static final int RecordWaveView_invalidateTime = 0x00000001;
    public static final int RecordWaveView_maxValue = 0x00000002;
    public static final int RecordWaveView_space = 0x00000003;
    public static final int RecordWaveView_waveColor = 0x00000004;
    public static final int RecordWaveView_waveStokeWidth = 0x00000005;
    public static final int VideoPlaceholder_vp_layout = 0x00000000;
    public static final int VideoPlaceholder_vp_ratio_height = 0x00000001;
    public static final int VideoPlaceholder_vp_ratio_width = 0x00000002;
    public static final int VideoPlaceholder_vp_standard = 0x00000003;
    /**
     * Each array as shown lists its IDs in ascending order. TypedArray getters take a default,
     * such as TypedArray.getColor(index, default), which is returned when the layout leaves that
     * attribute unset, and the TypedArray should be released with recycle() once read.
     */
    public static final int[] CircleImageView = new int[]{2130968923, 2130968924, 2130968925, 2130968926, 2130968927};
    public static final int[] CircleProgressbar = new int[]{2130969067, 2130969800, 2130969980, 2130970084};
    public static final int[] CropImageView = new int[]{2130969094, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100, 2130969299,
            2130969857, 2130969860, 2130969864};
    public static final int[] LoadingView = new int[]{2130968633, 2130969462, 2130969615, 2130969774, 2130969797};
    public static final int[] RatioImage = new int[]{2130969793, 2130969794, 2130969795};
    public static final int[] RecordWaveView = new int[]{2130968671, 2130969337, 2130969538, 2130969880, 2130970269, 2130970275};
    public static final int[] VideoPlaceholder = new int[]{2130970264, 2130970265, 2130970266, 2130970267};

    /**
     * Private and uncalled here, so R$styleable is used only through its static members.
     */
    private R$styleable() {
    }
}
