/*
 * Pairs each custom view's array of attribute IDs with named index constants, so an index constant
 * picks the matching slot of its own array. Each array holds its values in ascending order, and
 * each index group counts up from 0 in that same order. Adding, removing or reordering an
 * attribute must therefore change the array and every later index together. Index values repeat
 * across groups, so an index is only meaningful with the array whose name it starts with.
 */
package com.dalbebex.comm;

public final class R$styleable {
  /**
   * CircleImageView_civ_border_color is 0, so CircleImageView[0] is 0x7f04015b, equal to
   * R$attr.civ_border_color.
   */
  public static final int CircleImageView_civ_border_color = 0x00000000;

  public static final int CircleImageView_civ_border_overlay = 0x00000001;

  public static final int CircleImageView_civ_border_width = 0x00000002;

  /**
   * Index 3 selects 0x7f04015e, the array entry between civ_border_width and civ_fill_color; no
   * constant in R$attr has that value.
   */
  public static final int CircleImageView_civ_circle_background_color = 0x00000003;

  public static final int CircleImageView_civ_fill_color = 0x00000004;

  /**
   * The eighteen CustomSwitchButton indices run from 0 to 17 in step with the array; for example,
   * sb_effect_duration is 7, and CustomSwitchButton[7] is 0x7f0404d6, the same as
   * R$attr.sb_effect_duration.
   */
  public static final int CustomSwitchButton_sb_background = 0x00000000;

  public static final int CustomSwitchButton_sb_border_width = 0x00000001;

  public static final int CustomSwitchButton_sb_button_color = 0x00000002;

  public static final int CustomSwitchButton_sb_checked = 0x00000003;

  public static final int CustomSwitchButton_sb_checked_color = 0x00000004;

  public static final int CustomSwitchButton_sb_checkline_color = 0x00000005;

  public static final int CustomSwitchButton_sb_checkline_width = 0x00000006;

  public static final int CustomSwitchButton_sb_effect_duration = 0x00000007;

  public static final int CustomSwitchButton_sb_enable_effect = 0x00000008;

  public static final int CustomSwitchButton_sb_shadow_color = 0x00000009;

  public static final int CustomSwitchButton_sb_shadow_effect = 0x0000000a;

  public static final int CustomSwitchButton_sb_shadow_offset = 0x0000000b;

  public static final int CustomSwitchButton_sb_shadow_radius = 0x0000000c;

  public static final int CustomSwitchButton_sb_show_indicator = 0x0000000d;

  public static final int CustomSwitchButton_sb_uncheck_color = 0x0000000e;

  public static final int CustomSwitchButton_sb_uncheckcircle_color = 0x0000000f;

  public static final int CustomSwitchButton_sb_uncheckcircle_radius = 0x00000010;

  public static final int CustomSwitchButton_sb_uncheckcircle_width = 0x00000011;

  /**
   * LREditorLayout has three slots, and index 2 gives 0x7f040393, which is R$attr.lre_inputType.
   */
  public static final int LREditorLayout_lre_enable_mail_auto_complete = 0x00000000;

  public static final int LREditorLayout_lre_hint = 0x00000001;

  public static final int LREditorLayout_lre_inputType = 0x00000002;

  /**
   * NoteEditText indices run from 0 to 12: the nine et_ attributes come first, then
   * later_text_color at 9 (0x7f040325), ending with prefix_text_size at 12 (0x7f040453).
   */
  public static final int NoteEditText_et_clear_text = 0x00000000;

  public static final int NoteEditText_et_clear_textcolor = 0x00000001;

  public static final int NoteEditText_et_clear_textsize = 0x00000002;

  public static final int NoteEditText_et_drawable = 0x00000003;

  public static final int NoteEditText_et_height = 0x00000004;

  public static final int NoteEditText_et_hint = 0x00000005;

  public static final int NoteEditText_et_max_num = 0x00000006;

  public static final int NoteEditText_et_title = 0x00000007;

  public static final int NoteEditText_et_width = 0x00000008;

  public static final int NoteEditText_later_text_color = 0x00000009;

  public static final int NoteEditText_later_text_size = 0x0000000a;

  public static final int NoteEditText_prefix_text_color = 0x0000000b;

  public static final int NoteEditText_prefix_text_size = 0x0000000c;

  /**
   * SignaturePad indices 0 to 4 map to values far apart, from 0x7f040160 at index 0 to 0x7f04068e
   * at index 4, still in ascending order.
   */
  public static final int SignaturePad_clearOnDoubleClick = 0x00000000;

  public static final int SignaturePad_penColor = 0x00000001;

  public static final int SignaturePad_penMaxWidth = 0x00000002;

  public static final int SignaturePad_penMinWidth = 0x00000003;

  public static final int SignaturePad_velocityFilterWeight = 0x00000004;

  /**
   * StateFrameLayout index 2, loadingLayoutResId, gives 0x7f04038e, and index 5 gives 0x7f040415,
   * which is R$attr.nonetLayoutResId.
   */
  public static final int StateFrameLayout_emptyLayoutResId = 0x00000000;

  public static final int StateFrameLayout_enableContentAnim = 0x00000001;

  public static final int StateFrameLayout_loadingLayoutResId = 0x00000002;

  public static final int StateFrameLayout_netError404LayoutResId = 0x00000003;

  public static final int StateFrameLayout_netErrorLayoutResId = 0x00000004;

  public static final int StateFrameLayout_nonetLayoutResId = 0x00000005;

  /**
   * UpdateAppNumberProgressBar indices reach 0x0000000a, ten, the last of its eleven array
   * entries.
   */
  public static final int UpdateAppNumberProgressBar_progress_current = 0x00000000;

  public static final int UpdateAppNumberProgressBar_progress_max = 0x00000001;

  public static final int UpdateAppNumberProgressBar_progress_reached_bar_height = 0x00000002;

  public static final int UpdateAppNumberProgressBar_progress_reached_color = 0x00000003;

  public static final int UpdateAppNumberProgressBar_progress_text_bg = 0x00000004;

  public static final int UpdateAppNumberProgressBar_progress_text_color = 0x00000005;

  public static final int UpdateAppNumberProgressBar_progress_text_margin_bar = 0x00000006;

  public static final int UpdateAppNumberProgressBar_progress_text_offset = 0x00000007;

  public static final int UpdateAppNumberProgressBar_progress_text_size = 0x00000008;

  public static final int UpdateAppNumberProgressBar_progress_unreached_bar_height = 0x00000009;

  public static final int UpdateAppNumberProgressBar_progress_unreached_color = 0x0000000a;

  /**
   * This array has five entries, whose order must stay ascending and aligned with the
   * CircleImageView_ index constants above, since index 4 reads 0x7f04015f.
   */
  public static final int[] CircleImageView = new int[] {
      0x7f04015b, 0x7f04015c, 0x7f04015d, 0x7f04015e, 
      0x7f04015f
    };

  /**
   * This array has eighteen entries, 0x7f0404cf to 0x7f0404e0 without a gap, one per
   * CustomSwitchButton_ index.
   */
  public static final int[] CustomSwitchButton = new int[] {
      0x7f0404cf, 0x7f0404d0, 0x7f0404d1, 0x7f0404d2, 
      0x7f0404d3, 0x7f0404d4, 0x7f0404d5, 0x7f0404d6, 
      0x7f0404d7, 0x7f0404d8, 0x7f0404d9, 0x7f0404da, 
      0x7f0404db, 0x7f0404dc, 0x7f0404dd, 0x7f0404de, 
      0x7f0404df, 0x7f0404e0
    };

  public static final int[] LREditorLayout = new int[] {
      0x7f040391, 0x7f040392, 0x7f040393
    };

  /**
   * This array has thirteen entries; a new NoteEditText attribute placed into the sorted order
   * would shift every later index, such as prefix_text_size at 12.
   */
  public static final int[] NoteEditText = new int[] {
      0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d, 
      0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f040271, 
      0x7f040272, 0x7f040325, 0x7f040326, 0x7f040452, 
      0x7f040453
    };

  public static final int[] SignaturePad = new int[] {
      0x7f040160, 0x7f040437, 0x7f040438, 0x7f040439, 
      0x7f04068e
    };

  /**
   * This array has six entries, matching StateFrameLayout_ indices 0 to 5.
   */
  public static final int[] StateFrameLayout = new int[] {
      0x7f040256, 0x7f040257, 0x7f04038e, 0x7f040413, 
      0x7f040414, 0x7f040415
    };

  /**
   * This array has eleven consecutive values, 0x7f040459 to 0x7f040463, one per
   * UpdateAppNumberProgressBar_ index.
   */
  public static final int[] UpdateAppNumberProgressBar = new int[] {
      0x7f040459, 0x7f04045a, 0x7f04045b, 0x7f04045c, 
      0x7f04045d, 0x7f04045e, 0x7f04045f, 0x7f040460, 
      0x7f040461, 0x7f040462, 0x7f040463
    };

  /**
   * The private constructor means only the static fields are ever used.
   */
  private R$styleable() {
  }
}
