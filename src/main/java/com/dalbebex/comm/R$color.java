/*
 * Holds int IDs for colors as static constants; no method reads or changes them, and the private
 * constructor stops other classes from creating instances. All values share the high half 0x7f06,
 * but they are not contiguous and do not always rise in declaration order. An ID must therefore be
 * taken by name and never derived from a neighbour by adding an offset. No two names here share a
 * value, so comparing IDs only tells which constant was used, not whether two colors look alike.
 */
package com.dalbebex.comm;

public final class R$color {
  /**
   * 0x7f060051 lies between colorAccent and colorPrimaryDark with no constant here, the first of
   * several gaps in this class.
   */
  public static final int colorAccent = 0x7f060050;

  public static final int colorPrimaryDark = 0x7f060052;

  /**
   * From here the color_ names mostly rise in value with declaration order, but they skip values
   * such as 0x7f06005c, 0x7f060069 and 0x7f060079, so a loop over an ID range would hit IDs with
   * no name in this class.
   */
  public static final int color_000000 = 0x7f060053;

  public static final int color_003737 = 0x7f060054;

  public static final int color_0048F6 = 0x7f060055;

  public static final int color_0055B8 = 0x7f060056;

  public static final int color_00666666 = 0x7f060057;

  public static final int color_00C1CE = 0x7f060058;

  public static final int color_010101 = 0x7f060059;

  public static final int color_0D4DED = 0x7f06005a;

  public static final int color_0FD81719 = 0x7f06005b;

  public static final int color_110057 = 0x7f06005d;

  public static final int color_12141A = 0x7f06005e;

  public static final int color_14161A = 0x7f06005f;

  public static final int color_14666666 = 0x7f060060;

  public static final int color_17181A = 0x7f060061;

  public static final int color_175CFF = 0x7f060062;

  public static final int color_1A1A1A = 0x7f060063;

  public static final int color_1A2267F2 = 0x7f060064;

  public static final int color_1AE45B5C = 0x7f060065;

  public static final int color_1F2329 = 0x7f060066;

  public static final int color_1F78FF = 0x7f060067;

  public static final int color_205EEA = 0x7f060068;

  public static final int color_2267F2 = 0x7f06006a;

  public static final int color_247DFF = 0x7f06006b;

  public static final int color_247FFF = 0x7f06006c;

  public static final int color_257DFF = 0x7f06006d;

  public static final int color_2980FF = 0x7f06006e;

  public static final int color_2B2F36 = 0x7f06006f;

  public static final int color_2F74FF = 0x7f060070;

  public static final int color_3186FD = 0x7f060071;

  public static final int color_333333 = 0x7f060072;

  public static final int color_333D7AEB = 0x7f060073;

  public static final int color_336F56D6 = 0x7f060074;

  public static final int color_3370FF = 0x7f060075;

  public static final int color_3386FF = 0x7f060076;

  public static final int color_33D81719 = 0x7f060077;

  public static final int color_3578FF = 0x7f060078;

  public static final int color_37474F = 0x7f06007a;

  public static final int color_3B2117 = 0x7f06007b;

  public static final int color_3B4352 = 0x7f06007c;

  public static final int color_3B82F6 = 0x7f06007d;

  public static final int color_3C2700 = 0x7f06007e;

  public static final int color_3D7AEB = 0x7f06007f;

  public static final int color_4081F6 = 0x7f060080;

  public static final int color_43464D = 0x7f060081;

  public static final int color_484848 = 0x7f060082;

  public static final int color_48A0D8 = 0x7f060083;

  public static final int color_4BA1FF = 0x7f060084;

  public static final int color_4F3420 = 0x7f060085;

  public static final int color_50555D = 0x7f060086;

  public static final int color_565EEE = 0x7f060087;

  public static final int color_59B9F7 = 0x7f060088;

  public static final int color_5A0035 = 0x7f060089;

  /**
   * After this value, the four IDs 0x7f06008b to 0x7f06008e have no constant, so the next one
   * jumps from 0x7f06008a to 0x7f06008f.
   */
  public static final int color_5EE1BC = 0x7f06008a;

  public static final int color_60646B = 0x7f06008f;

  /**
   * This is declared after color_60646B but numbered 0x7f060091, above the 0x7f060090 of
   * color_6387FE on the next line; declaration order and value order disagree here, so sorting
   * these constants by value reorders them.
   */
  public static final int color_646A73 = 0x7f060091;

  public static final int color_6387FE = 0x7f060090;

  public static final int color_661F2329 = 0x7f060092;

  public static final int color_666666 = 0x7f060093;

  public static final int color_6852EB = 0x7f060094;

  public static final int color_696969 = 0x7f060095;

  public static final int color_6BA800 = 0x7f060096;

  public static final int color_6C0A00 = 0x7f060097;

  public static final int color_6E87B9 = 0x7f060098;

  public static final int color_6F56D6 = 0x7f060099;

  public static final int color_733402 = 0x7f06009a;

  /**
   * The next value skips 0x7f06009c and 0x7f06009d and resumes at 0x7f06009e with color_80000000.
   */
  public static final int color_7F7F7F = 0x7f06009b;

  public static final int color_80000000 = 0x7f06009e;

  public static final int color_80FFFFFF = 0x7f06009f;

  public static final int color_82E571 = 0x7f0600a0;

  public static final int color_8B5CF6 = 0x7f0600a1;

  public static final int color_8D9299 = 0x7f0600a2;

  public static final int color_8F959E = 0x7f0600a3;

  public static final int color_979797 = 0x7f0600a4;

  public static final int color_999999 = 0x7f0600a5;

  public static final int color_9E9E9E = 0x7f0600a6;

  public static final int color_9EA2A8 = 0x7f0600a7;

  public static final int color_9F9F9F = 0x7f0600a8;

  public static final int color_AAAAAA = 0x7f0600a9;

  public static final int color_AC6778 = 0x7f0600aa;

  public static final int color_B2A07A = 0x7f0600ab;

  public static final int color_BAC7D6 = 0x7f0600ac;

  public static final int color_BBBFC4 = 0x7f0600ad;

  public static final int color_BDDDFF = 0x7f0600ae;

  public static final int color_C0C0C0 = 0x7f0600af;

  public static final int color_C2C2C2 = 0x7f0600b0;

  public static final int color_C32410 = 0x7f0600b1;

  public static final int color_CA9126 = 0x7f0600b2;

  public static final int color_CBCCD1 = 0x7f0600b3;

  public static final int color_CC333333 = 0x7f0600b4;

  public static final int color_CC666666 = 0x7f0600b5;

  public static final int color_CCCCCC = 0x7f0600b6;

  public static final int color_CCD81719 = 0x7f0600b7;

  /**
   * The next value skips 0x7f0600b9; color_D1D1D1 is 0x7f0600ba.
   */
  public static final int color_CCE0FF = 0x7f0600b8;

  public static final int color_D1D1D1 = 0x7f0600ba;

  public static final int color_D2CAF4 = 0x7f0600bb;

  public static final int color_D56CFF = 0x7f0600bc;

  public static final int color_D6FE6702 = 0x7f0600bd;

  public static final int color_D7D3D2 = 0x7f0600be;

  public static final int color_D81719 = 0x7f0600bf;

  public static final int color_D85845 = 0x7f0600c0;

  public static final int color_D8D8D8 = 0x7f0600c1;

  public static final int color_D9E8FF = 0x7f0600c2;

  public static final int color_DDB55B = 0x7f0600c3;

  public static final int color_DDDDDD = 0x7f0600c4;

  public static final int color_DEE0E3 = 0x7f0600c5;

  public static final int color_DFE1E6 = 0x7f0600c6;

  public static final int color_DFE7F6 = 0x7f0600c7;

  public static final int color_E0E0E0 = 0x7f0600c8;

  public static final int color_E0E2E6 = 0x7f0600c9;

  public static final int color_E0E4EA = 0x7f0600ca;

  public static final int color_E1E1E1 = 0x7f0600cb;

  public static final int color_E4E7E8 = 0x7f0600cc;

  public static final int color_E5F8FA = 0x7f0600cd;

  public static final int color_E6E6E6 = 0x7f0600ce;

  public static final int color_E6E8ED = 0x7f0600cf;

  public static final int color_E6FFFFFF = 0x7f0600d0;

  public static final int color_E8E8E8 = 0x7f0600d1;

  public static final int color_E9ECF1 = 0x7f0600d2;

  public static final int color_EBF1FF = 0x7f0600d3;

  public static final int color_EDEFF0 = 0x7f0600d4;

  public static final int color_EEEEEE = 0x7f0600d5;

  public static final int color_EEF4FE = 0x7f0600d6;

  public static final int color_EFF0F1 = 0x7f0600d7;

  public static final int color_F0F0F0 = 0x7f0600d8;

  public static final int color_F0F5FE = 0x7f0600d9;

  public static final int color_F2CCCC = 0x7f0600da;

  public static final int color_F2F3F4 = 0x7f0600db;

  public static final int color_F2F3F7 = 0x7f0600dc;

  public static final int color_F3F3F3 = 0x7f0600dd;

  public static final int color_F4CCB0 = 0x7f0600de;

  public static final int color_F5F5F5 = 0x7f0600df;

  public static final int color_F5F6F7 = 0x7f0600e0;

  public static final int color_F5F6FA = 0x7f0600e1;

  public static final int color_F5F9FF = 0x7f0600e2;

  public static final int color_F65C6B = 0x7f0600e3;

  public static final int color_F65CBE = 0x7f0600e4;

  public static final int color_F6F6F6 = 0x7f0600e5;

  public static final int color_F6F7F8 = 0x7f0600e6;

  public static final int color_F74C31 = 0x7f0600e7;

  public static final int color_F76B00 = 0x7f0600e8;

  public static final int color_F7F7F7 = 0x7f0600e9;

  public static final int color_F88B84 = 0x7f0600ea;

  public static final int color_F8F8F8 = 0x7f0600eb;

  public static final int color_F9F9F9 = 0x7f0600ec;

  public static final int color_F9FDFF = 0x7f0600ed;

  public static final int color_FA3C3C = 0x7f0600ee;

  public static final int color_FA5151 = 0x7f0600ef;

  public static final int color_FAC780 = 0x7f0600f0;

  public static final int color_FAD01B = 0x7f0600f1;

  public static final int color_FAFAFA = 0x7f0600f2;

  public static final int color_FB4E44 = 0x7f0600f3;

  public static final int color_FBFBFB = 0x7f0600f4;

  public static final int color_FCB665 = 0x7f0600f5;

  public static final int color_FCE581 = 0x7f0600f6;

  /**
   * The next value skips 0x7f0600f8; color_FE5531 is 0x7f0600f9.
   */
  public static final int color_FDE064 = 0x7f0600f7;

  public static final int color_FE5531 = 0x7f0600f9;

  public static final int color_FEEAE4 = 0x7f0600fa;

  public static final int color_FEF4E7 = 0x7f0600fb;

  public static final int color_FEF7F1 = 0x7f0600fc;

  public static final int color_FEFEFE = 0x7f0600fd;

  public static final int color_FF3355 = 0x7f0600fe;

  public static final int color_FF4F32 = 0x7f0600ff;

  public static final int color_FF6E00 = 0x7f060100;

  /**
   * The next value skips 0x7f060102; color_FF8949 is 0x7f060103.
   */
  public static final int color_FF775B = 0x7f060101;

  public static final int color_FF8949 = 0x7f060103;

  public static final int color_FFA4F6 = 0x7f060104;

  public static final int color_FFB200 = 0x7f060105;

  public static final int color_FFB254 = 0x7f060106;

  public static final int color_FFBD7F = 0x7f060107;

  public static final int color_FFD9DC = 0x7f060108;

  public static final int color_FFE7E7 = 0x7f060109;

  public static final int color_FFEAEE = 0x7f06010a;

  public static final int color_FFF2ED = 0x7f06010b;

  public static final int color_FFF3F4 = 0x7f06010c;

  public static final int color_FFF5F5 = 0x7f06010d;

  public static final int color_FFF6F2 = 0x7f06010e;

  public static final int color_FFF8F4 = 0x7f06010f;

  public static final int color_FFFADC = 0x7f060110;

  public static final int color_FFFAF6 = 0x7f060111;

  /**
   * color_FFFFFF (0x7f060112) and white (0x7f060476) are separate IDs, so code that tests for one
   * by equality will not match the other, whatever colors they resolve to.
   */
  public static final int color_FFFFFF = 0x7f060112;

  public static final int color_primary = 0x7f060132;

  /**
   * 用于禁用状态的主色
   */
  public static final int color_primary_disable = 0x7f060133;

  /**
   * This is declared after color_primary_disable but numbered 0x7f060123, lower than both
   * color_primary values above it; this is the second place where declaration order and value
   * order part.
   */
  public static final int color_efefef = 0x7f060123;

  /**
   * 0x7f06040c lies far above the color_ block, and the IDs between it and 0x7f060133 have no
   * constant here.
   */
  public static final int selector_color_99fa5151_color_fa5151 = 0x7f06040c;

  /**
   * transparent, at 0x7f060421, is the only ID between the selector value and the wbcf_ run.
   */
  public static final int transparent = 0x7f060421;

  /**
   * The eleven wbcf_custom_ values run without a gap from 0x7f06046b to 0x7f060475, and white
   * follows at 0x7f060476 as the highest ID in the class.
   */
  public static final int wbcf_custom_auth_back_tint = 0x7f06046b;

  public static final int wbcf_custom_auth_bg = 0x7f06046c;

  public static final int wbcf_custom_auth_text = 0x7f06046d;

  public static final int wbcf_custom_auth_title = 0x7f06046e;

  public static final int wbcf_custom_auth_title_bar = 0x7f06046f;

  public static final int wbcf_custom_border = 0x7f060470;

  public static final int wbcf_custom_border_error = 0x7f060471;

  public static final int wbcf_custom_initial_border = 0x7f060472;

  public static final int wbcf_custom_tips_text = 0x7f060473;

  public static final int wbcf_custom_tips_text_error = 0x7f060474;

  public static final int wbcf_custom_verify_bg = 0x7f060475;

  public static final int white = 0x7f060476;

  /**
   * The private constructor lets no other class create an instance; every member is a static
   * constant reached through the class name.
   */
  private R$color() {
  }
}
