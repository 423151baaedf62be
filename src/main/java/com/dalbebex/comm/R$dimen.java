/*
 * Holds int IDs for dimensions as static constants, with a private constructor that stops other
 * classes from creating instances. The values form two unbroken runs: 189 dp_size_ IDs from
 * 0x7f0700db to 0x7f070197, and 25 sp_ IDs from 0x7f07035c to 0x7f070374. Inside each run the
 * value rises by one per declaration, following the character order of the names rather than the
 * order of the numbers in them. An ID therefore cannot be found by arithmetic on another and must
 * be looked up by name.
 */
package com.dalbebex.comm;

public final class R$dimen {
  /**
   * This is the lowest dimension ID in the class; the dp_size_ run below climbs by exactly one per
   * line up to dp_size_9_5.
   */
  public static final int dp_size_0_25 = 0x7f0700db;

  public static final int dp_size_0_5 = 0x7f0700dc;

  public static final int dp_size_1 = 0x7f0700dd;

  /**
   * Character ordering puts dp_size_10 right before dp_size_100 at 0x7f0700df, while dp_size_11
   * lands at 0x7f0700e5, seven IDs later, after dp_size_100 through dp_size_10_5.
   */
  public static final int dp_size_10 = 0x7f0700de;

  public static final int dp_size_100 = 0x7f0700df;

  public static final int dp_size_101 = 0x7f0700e0;

  public static final int dp_size_102 = 0x7f0700e1;

  /**
   * dp_size_102_5 sorts before dp_size_105 because the names first differ at the third digit,
   * where 2 comes before 5.
   */
  public static final int dp_size_102_5 = 0x7f0700e2;

  public static final int dp_size_105 = 0x7f0700e3;

  /**
   * The underscore sorts after every digit, so dp_size_10_5 comes after dp_size_105 and takes
   * 0x7f0700e4, the ID just before dp_size_11.
   */
  public static final int dp_size_10_5 = 0x7f0700e4;

  public static final int dp_size_11 = 0x7f0700e5;

  public static final int dp_size_110 = 0x7f0700e6;

  public static final int dp_size_111 = 0x7f0700e7;

  public static final int dp_size_112 = 0x7f0700e8;

  public static final int dp_size_113 = 0x7f0700e9;

  public static final int dp_size_115 = 0x7f0700ea;

  public static final int dp_size_116 = 0x7f0700eb;

  public static final int dp_size_118 = 0x7f0700ec;

  public static final int dp_size_119 = 0x7f0700ed;

  /**
   * dp_size_12 opens the next group at 0x7f0700ee, and by the same rule dp_size_12_5 closes it at
   * 0x7f0700f7, after dp_size_129.
   */
  public static final int dp_size_12 = 0x7f0700ee;

  public static final int dp_size_120 = 0x7f0700ef;

  public static final int dp_size_123 = 0x7f0700f0;

  public static final int dp_size_124 = 0x7f0700f1;

  public static final int dp_size_125 = 0x7f0700f2;

  public static final int dp_size_126 = 0x7f0700f3;

  public static final int dp_size_127 = 0x7f0700f4;

  public static final int dp_size_127_5 = 0x7f0700f5;

  public static final int dp_size_129 = 0x7f0700f6;

  public static final int dp_size_12_5 = 0x7f0700f7;

  public static final int dp_size_13 = 0x7f0700f8;

  public static final int dp_size_130 = 0x7f0700f9;

  public static final int dp_size_131 = 0x7f0700fa;

  public static final int dp_size_132 = 0x7f0700fb;

  public static final int dp_size_135 = 0x7f0700fc;

  public static final int dp_size_136 = 0x7f0700fd;

  public static final int dp_size_139 = 0x7f0700fe;

  public static final int dp_size_13_5 = 0x7f0700ff;

  /**
   * dp_size_14 at 0x7f070100 is where the low byte rolls over, yet the run stays continuous from
   * dp_size_13_5 at 0x7f0700ff.
   */
  public static final int dp_size_14 = 0x7f070100;

  public static final int dp_size_146 = 0x7f070101;

  public static final int dp_size_14_5 = 0x7f070102;

  public static final int dp_size_15 = 0x7f070103;

  public static final int dp_size_150 = 0x7f070104;

  public static final int dp_size_151 = 0x7f070105;

  public static final int dp_size_155 = 0x7f070106;

  public static final int dp_size_156 = 0x7f070107;

  public static final int dp_size_15_5 = 0x7f070108;

  public static final int dp_size_16 = 0x7f070109;

  public static final int dp_size_160 = 0x7f07010a;

  public static final int dp_size_165 = 0x7f07010b;

  public static final int dp_size_16_5 = 0x7f07010c;

  public static final int dp_size_17 = 0x7f07010d;

  public static final int dp_size_170 = 0x7f07010e;

  public static final int dp_size_171 = 0x7f07010f;

  public static final int dp_size_173 = 0x7f070110;

  public static final int dp_size_174 = 0x7f070111;

  public static final int dp_size_17_5 = 0x7f070112;

  public static final int dp_size_18 = 0x7f070113;

  public static final int dp_size_180 = 0x7f070114;

  public static final int dp_size_185 = 0x7f070115;

  public static final int dp_size_187 = 0x7f070116;

  public static final int dp_size_188 = 0x7f070117;

  public static final int dp_size_18_5 = 0x7f070118;

  public static final int dp_size_19 = 0x7f070119;

  public static final int dp_size_190 = 0x7f07011a;

  public static final int dp_size_195 = 0x7f07011b;

  public static final int dp_size_19_5 = 0x7f07011c;

  /**
   * dp_size_1_5 falls after every name that has a digit after the 1, here right after
   * dp_size_19_5, because the underscore sorts last.
   */
  public static final int dp_size_1_5 = 0x7f07011d;

  /**
   * dp_size_2 at 0x7f07011e sits sixty-five places after dp_size_1 at 0x7f0700dd, since every name
   * starting with 1 comes between them.
   */
  public static final int dp_size_2 = 0x7f07011e;

  public static final int dp_size_20 = 0x7f07011f;

  public static final int dp_size_200 = 0x7f070120;

  public static final int dp_size_201 = 0x7f070121;

  public static final int dp_size_208 = 0x7f070122;

  public static final int dp_size_20_5 = 0x7f070123;

  public static final int dp_size_21 = 0x7f070124;

  public static final int dp_size_210 = 0x7f070125;

  public static final int dp_size_21_5 = 0x7f070126;

  public static final int dp_size_22 = 0x7f070127;

  public static final int dp_size_220 = 0x7f070128;

  public static final int dp_size_225 = 0x7f070129;

  /**
   * dp_size_22_5 at 0x7f07012a lies after dp_size_225 and before dp_size_23, as the underscore
   * rule requires.
   */
  public static final int dp_size_22_5 = 0x7f07012a;

  public static final int dp_size_23 = 0x7f07012b;

  public static final int dp_size_230 = 0x7f07012c;

  public static final int dp_size_24 = 0x7f07012d;

  public static final int dp_size_240 = 0x7f07012e;

  public static final int dp_size_25 = 0x7f07012f;

  public static final int dp_size_250 = 0x7f070130;

  public static final int dp_size_26 = 0x7f070131;

  public static final int dp_size_27 = 0x7f070132;

  public static final int dp_size_27_5 = 0x7f070133;

  public static final int dp_size_28 = 0x7f070134;

  public static final int dp_size_280 = 0x7f070135;

  /**
   * dp_size_286_5 takes 0x7f070136, between dp_size_280 and dp_size_28_5, and each value still
   * differs from its neighbour by one.
   */
  public static final int dp_size_286_5 = 0x7f070136;

  public static final int dp_size_28_5 = 0x7f070137;

  public static final int dp_size_29 = 0x7f070138;

  public static final int dp_size_2_5 = 0x7f070139;

  /**
   * dp_size_3 at 0x7f07013a follows dp_size_2_5, so the names with one digit are not clustered
   * together.
   */
  public static final int dp_size_3 = 0x7f07013a;

  public static final int dp_size_30 = 0x7f07013b;

  public static final int dp_size_300 = 0x7f07013c;

  public static final int dp_size_31 = 0x7f07013d;

  public static final int dp_size_32 = 0x7f07013e;

  public static final int dp_size_320 = 0x7f07013f;

  public static final int dp_size_33 = 0x7f070140;

  public static final int dp_size_333 = 0x7f070141;

  public static final int dp_size_34 = 0x7f070142;

  public static final int dp_size_340 = 0x7f070143;

  public static final int dp_size_35 = 0x7f070144;

  public static final int dp_size_36 = 0x7f070145;

  public static final int dp_size_37 = 0x7f070146;

  public static final int dp_size_37_5 = 0x7f070147;

  public static final int dp_size_38 = 0x7f070148;

  public static final int dp_size_39 = 0x7f070149;

  public static final int dp_size_4 = 0x7f07014a;

  public static final int dp_size_40 = 0x7f07014b;

  public static final int dp_size_41 = 0x7f07014c;

  public static final int dp_size_42 = 0x7f07014d;

  public static final int dp_size_42_5 = 0x7f07014e;

  public static final int dp_size_43 = 0x7f07014f;

  public static final int dp_size_44 = 0x7f070150;

  public static final int dp_size_45 = 0x7f070151;

  public static final int dp_size_45_5 = 0x7f070152;

  public static final int dp_size_46 = 0x7f070153;

  public static final int dp_size_46_5 = 0x7f070154;

  public static final int dp_size_47 = 0x7f070155;

  public static final int dp_size_48 = 0x7f070156;

  /**
   * dp_size_480 at 0x7f070157 sits between dp_size_48 and dp_size_49, so IDs whose names hold very
   * different numbers can be adjacent.
   */
  public static final int dp_size_480 = 0x7f070157;

  public static final int dp_size_49 = 0x7f070158;

  public static final int dp_size_4_5 = 0x7f070159;

  public static final int dp_size_5 = 0x7f07015a;

  public static final int dp_size_50 = 0x7f07015b;

  public static final int dp_size_500 = 0x7f07015c;

  public static final int dp_size_51 = 0x7f07015d;

  public static final int dp_size_51_5 = 0x7f07015e;

  public static final int dp_size_52 = 0x7f07015f;

  public static final int dp_size_52_5 = 0x7f070160;

  public static final int dp_size_53 = 0x7f070161;

  public static final int dp_size_54 = 0x7f070162;

  public static final int dp_size_549 = 0x7f070163;

  public static final int dp_size_55 = 0x7f070164;

  public static final int dp_size_56 = 0x7f070165;

  public static final int dp_size_57 = 0x7f070166;

  public static final int dp_size_57_5 = 0x7f070167;

  public static final int dp_size_58 = 0x7f070168;

  public static final int dp_size_59 = 0x7f070169;

  public static final int dp_size_5_5 = 0x7f07016a;

  public static final int dp_size_6 = 0x7f07016b;

  public static final int dp_size_60 = 0x7f07016c;

  public static final int dp_size_600 = 0x7f07016d;

  public static final int dp_size_61 = 0x7f07016e;

  public static final int dp_size_62 = 0x7f07016f;

  public static final int dp_size_63 = 0x7f070170;

  public static final int dp_size_64 = 0x7f070171;

  public static final int dp_size_65 = 0x7f070172;

  public static final int dp_size_65_5 = 0x7f070173;

  public static final int dp_size_66 = 0x7f070174;

  public static final int dp_size_67 = 0x7f070175;

  public static final int dp_size_68 = 0x7f070176;

  public static final int dp_size_69 = 0x7f070177;

  public static final int dp_size_6_5 = 0x7f070178;

  public static final int dp_size_7 = 0x7f070179;

  public static final int dp_size_70 = 0x7f07017a;

  public static final int dp_size_71 = 0x7f07017b;

  public static final int dp_size_72 = 0x7f07017c;

  public static final int dp_size_72_5 = 0x7f07017d;

  public static final int dp_size_73 = 0x7f07017e;

  public static final int dp_size_737 = 0x7f07017f;

  public static final int dp_size_74 = 0x7f070180;

  public static final int dp_size_75 = 0x7f070181;

  public static final int dp_size_76 = 0x7f070182;

  public static final int dp_size_78 = 0x7f070183;

  public static final int dp_size_79 = 0x7f070184;

  public static final int dp_size_7_5 = 0x7f070185;

  public static final int dp_size_8 = 0x7f070186;

  public static final int dp_size_80 = 0x7f070187;

  public static final int dp_size_81 = 0x7f070188;

  public static final int dp_size_82 = 0x7f070189;

  public static final int dp_size_84 = 0x7f07018a;

  public static final int dp_size_85 = 0x7f07018b;

  public static final int dp_size_85_5 = 0x7f07018c;

  public static final int dp_size_86 = 0x7f07018d;

  public static final int dp_size_88 = 0x7f07018e;

  public static final int dp_size_8_5 = 0x7f07018f;

  /**
   * dp_size_9 at 0x7f070190 comes after dp_size_8_5 and before dp_size_90, following the same
   * character-by-character order as the rest.
   */
  public static final int dp_size_9 = 0x7f070190;

  public static final int dp_size_90 = 0x7f070191;

  public static final int dp_size_92 = 0x7f070192;

  public static final int dp_size_94 = 0x7f070193;

  public static final int dp_size_95 = 0x7f070194;

  public static final int dp_size_96 = 0x7f070195;

  public static final int dp_size_97 = 0x7f070196;

  /**
   * This is the last of the 189 dp_size_ IDs, at 0x7f070197; the next declared value, sp_10, jumps
   * to 0x7f07035c, and the IDs in between have no constant here.
   */
  public static final int dp_size_9_5 = 0x7f070197;

  /**
   * The sp_ IDs run without a gap to sp_9 at 0x7f070374, in the same order as dp_size_: sp_10
   * through sp_28, then sp_31 to sp_40, then sp_9 last.
   */
  public static final int sp_10 = 0x7f07035c;

  public static final int sp_11 = 0x7f07035d;

  public static final int sp_12 = 0x7f07035e;

  public static final int sp_13 = 0x7f07035f;

  public static final int sp_14 = 0x7f070360;

  public static final int sp_15 = 0x7f070361;

  public static final int sp_16 = 0x7f070362;

  public static final int sp_17 = 0x7f070363;

  public static final int sp_18 = 0x7f070364;

  public static final int sp_19 = 0x7f070365;

  public static final int sp_20 = 0x7f070366;

  public static final int sp_21 = 0x7f070367;

  public static final int sp_22 = 0x7f070368;

  public static final int sp_23 = 0x7f070369;

  public static final int sp_24 = 0x7f07036a;

  public static final int sp_25 = 0x7f07036b;

  public static final int sp_26 = 0x7f07036c;

  public static final int sp_27 = 0x7f07036d;

  public static final int sp_28 = 0x7f07036e;

  public static final int sp_31 = 0x7f07036f;

  public static final int sp_32 = 0x7f070370;

  public static final int sp_36 = 0x7f070371;

  public static final int sp_38 = 0x7f070372;

  public static final int sp_40 = 0x7f070373;

  /**
   * sp_9 sorts after sp_40 because the character 9 comes after 4, which is why it holds the last
   * and largest sp_ value.
   */
  public static final int sp_9 = 0x7f070374;

  /**
   * The private constructor lets no other class create an instance; all access is through the
   * static fields.
   */
  private R$dimen() {
  }
}
