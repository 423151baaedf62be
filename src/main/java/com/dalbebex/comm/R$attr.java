/*
 * Holds int IDs for custom view attributes that R$styleable also lists, grouped into one array per
 * view. Nothing is computed here, and the private constructor only stops other classes from
 * creating instances. Each value must equal the R$styleable array entry at the matching index, so
 * changing one side alone breaks lookups. For example, civ_fill_color is 0x7f04015f, which is
 * CircleImageView[4], the slot named by CircleImageView_civ_fill_color.
 */
package com.dalbebex.comm;

public final class R$attr {
  /**
   * The civ_ values are not contiguous: 0x7f04015e, between civ_border_width and civ_fill_color,
   * is at index 3 of R$styleable.CircleImageView, but no constant in this class has that value.
   */
  public static final int civ_border_color = 0x7f04015b;

  public static final int civ_border_overlay = 0x7f04015c;

  public static final int civ_border_width = 0x7f04015d;

  public static final int civ_fill_color = 0x7f04015f;

  /**
   * This value is at index 0 of R$styleable.SignaturePad; that group also takes penColor,
   * penMaxWidth, penMinWidth and velocityFilterWeight, whose values lie far from this one.
   */
  public static final int clearOnDoubleClick = 0x7f040160;

  /**
   * Together with enableContentAnim, loadingLayoutResId, netError404LayoutResId,
   * netErrorLayoutResId and nonetLayoutResId, this fills indices 0 to 5 of
   * R$styleable.StateFrameLayout in ascending value order.
   */
  public static final int emptyLayoutResId = 0x7f040256;

  public static final int enableContentAnim = 0x7f040257;

  /**
   * The nine et_ values run without a gap from 0x7f04026a to 0x7f040272; with the later_ and
   * prefix_ values they make up the thirteen entries of R$styleable.NoteEditText.
   */
  public static final int et_clear_text = 0x7f04026a;

  public static final int et_clear_textcolor = 0x7f04026b;

  public static final int et_clear_textsize = 0x7f04026c;

  public static final int et_drawable = 0x7f04026d;

  public static final int et_height = 0x7f04026e;

  public static final int et_hint = 0x7f04026f;

  public static final int et_max_num = 0x7f040270;

  public static final int et_title = 0x7f040271;

  public static final int et_width = 0x7f040272;

  public static final int later_text_color = 0x7f040325;

  public static final int later_text_size = 0x7f040326;

  public static final int loadingLayoutResId = 0x7f04038e;

  public static final int lre_enable_mail_auto_complete = 0x7f040391;

  public static final int lre_hint = 0x7f040392;

  public static final int lre_inputType = 0x7f040393;

  public static final int netError404LayoutResId = 0x7f040413;

  public static final int netErrorLayoutResId = 0x7f040414;

  public static final int nonetLayoutResId = 0x7f040415;

  public static final int penColor = 0x7f040437;

  public static final int penMaxWidth = 0x7f040438;

  public static final int penMinWidth = 0x7f040439;

  public static final int prefix_text_color = 0x7f040452;

  public static final int prefix_text_size = 0x7f040453;

  /**
   * progress_current through progress_unreached_color are eleven consecutive values, 0x7f040459 to
   * 0x7f040463, and equal indices 0 to 10 of R$styleable.UpdateAppNumberProgressBar in this order.
   */
  public static final int progress_current = 0x7f040459;

  public static final int progress_max = 0x7f04045a;

  public static final int progress_reached_bar_height = 0x7f04045b;

  public static final int progress_reached_color = 0x7f04045c;

  public static final int progress_text_bg = 0x7f04045d;

  public static final int progress_text_color = 0x7f04045e;

  public static final int progress_text_margin_bar = 0x7f04045f;

  public static final int progress_text_offset = 0x7f040460;

  public static final int progress_text_size = 0x7f040461;

  public static final int progress_unreached_bar_height = 0x7f040462;

  public static final int progress_unreached_color = 0x7f040463;

  /**
   * The eighteen sb_ values run without a gap from 0x7f0404cf to 0x7f0404e0 and map to
   * CustomSwitchButton indices 0 to 17; for example, sb_checked at 0x7f0404d2 is index 3.
   */
  public static final int sb_background = 0x7f0404cf;

  public static final int sb_border_width = 0x7f0404d0;

  public static final int sb_button_color = 0x7f0404d1;

  public static final int sb_checked = 0x7f0404d2;

  public static final int sb_checked_color = 0x7f0404d3;

  public static final int sb_checkline_color = 0x7f0404d4;

  public static final int sb_checkline_width = 0x7f0404d5;

  public static final int sb_effect_duration = 0x7f0404d6;

  public static final int sb_enable_effect = 0x7f0404d7;

  public static final int sb_shadow_color = 0x7f0404d8;

  public static final int sb_shadow_effect = 0x7f0404d9;

  public static final int sb_shadow_offset = 0x7f0404da;

  public static final int sb_shadow_radius = 0x7f0404db;

  public static final int sb_show_indicator = 0x7f0404dc;

  public static final int sb_uncheck_color = 0x7f0404dd;

  public static final int sb_uncheckcircle_color = 0x7f0404de;

  public static final int sb_uncheckcircle_radius = 0x7f0404df;

  public static final int sb_uncheckcircle_width = 0x7f0404e0;

  public static final int velocityFilterWeight = 0x7f04068e;

  /**
   * The private constructor means the fields are only ever read statically.
   */
  private R$attr() {
  }
}
