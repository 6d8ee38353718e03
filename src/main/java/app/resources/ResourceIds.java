/*
 * Holds fixed integer tables as class-level fields: plain int fields holding small positions, and
 * int arrays holding larger identifier values, with no methods between them. The names pair index
 * fields with arrays by their first number; styleable_121 has ten elements and styleable_121_0 to
 * styleable_121_9 hold 0 to 9, so styleable_121[styleable_121_8] yields 2130969666. All of it is
 * shared static state, set once when the class initializes, which happens on the first read of any
 * field because none is a compile-time constant. No code here checks bounds, so an index used with
 * an array of another number can pick an unrelated element or throw.
 */
package app.resources;

/**
 * The class is final and has only static members, so it cannot be subclassed and nothing in it
 * depends on an instance; with no constructor declared, Java supplies a public no-argument one.
 */
public final class ResourceIds {
    /**
     * Each styleable_A_B field holds the number B, a position inside styleable_A; here
     * styleable_24[3] is 2130968705. The fields are not final, so reads are not inlined as
     * constants, and an assignment anywhere changes the value every later reader sees.
     */
    public static int styleable_24_3 = 3;
    /**
     * Example: styleable_30 lists 7 values below 16844000 and then 35 larger ones, so position 26
     * falls in the larger run and styleable_30[26] is 2130968854.
     */
    public static int styleable_30_26 = 26;
    /**
     * Traced: styleable_50 starts 16842766, 2130968705, 2130968706, 2130968745, 2130969073,
     * 2130969089, 2130969126, 2130969127, so styleable_50[7] is 2130969127.
     */
    public static int styleable_50_7 = 7;
    /**
     * Position 5 in styleable_75 is still in its run of six leading small values, so
     * styleable_75[5] is 16843237.
     */
    public static int styleable_75_5 = 5;
    /**
     * styleable_80 has 11 elements, so 10 is its last valid position and styleable_80[10] is
     * 2130969970; any index of 11 or more would throw ArrayIndexOutOfBoundsException.
     */
    public static int styleable_80_10 = 10;
    /**
     * styleable_100 has 16 elements and its twelfth, at position 11, is 2130969272.
     */
    public static int styleable_100_11 = 11;
    public static int styleable_133_15 = 15;
    /**
     * styleable_133 has 74 elements, so positions run 0 to 73; position 69 lies in the run
     * 2130969729 to 2130969735 that starts at 64, giving styleable_133[69] = 2130969734.
     */
    public static int styleable_133_69 = 69;
    public static int styleable_24_4 = 4;
    public static int styleable_30_27 = 27;
    public static int styleable_50_8 = 8;
    public static int styleable_75_6 = 6;
    public static int styleable_100_12 = 12;
    /**
     * A field with no initializer keeps Java's default of 0, so styleable_121_0 is 0 and picks the
     * first element, styleable_121[0] = 16843039; the other fields ending in _0 below rely on the
     * same default.
     */
    public static int styleable_121_0;
    public static int styleable_133_16 = 16;
    public static int styleable_133_70 = 70;
    public static int styleable_24_5 = 5;
    public static int styleable_30_28 = 28;
    public static int styleable_50_9 = 9;
    public static int styleable_75_7 = 7;
    /**
     * styleable_100_13 holds 13; paired with styleable_100 it lands on 2130969273, one of the
     * consecutive values 2130969271 to 2130969274 that sit at positions 10 to 13.
     */
    public static int styleable_100_13 = 13;
    /**
     * styleable_121_0 through styleable_121_9 are all declared, one per element of the ten-element
     * styleable_121, so each position of that array has a named index.
     */
    public static int styleable_121_1 = 1;
    public static int styleable_133_17 = 17;
    public static int styleable_133_71 = 71;
    public static int styleable_24_6 = 6;
    public static int styleable_30_29 = 29;
    /**
     * The same number can appear under many names: styleable_50_10, styleable_75_10,
     * styleable_80_10 and others all hold 10, and only the leading number in the name ties a field
     * to its array.
     */
    public static int styleable_50_10 = 10;
    public static int styleable_75_8 = 8;
    public static int styleable_100_14 = 14;
    public static int styleable_121_2 = 2;
    public static int styleable_133_18 = 18;
    public static int styleable_133_72 = 72;
    public static int styleable_24_7 = 7;
    public static int styleable_30_30 = 30;
    public static int styleable_50_11 = 11;
    public static int styleable_75_9 = 9;
    /**
     * styleable_83_0 defaults to 0; with styleable_83 = {2130968781, 2130969970}, styleable_83[0]
     * is 2130968781 and styleable_83[styleable_83_1] is 2130969970.
     */
    public static int styleable_83_0;
    public static int styleable_100_15 = 15;
    public static int styleable_121_3 = 3;
    public static int styleable_133_19 = 19;
    public static int styleable_133_73 = 73;
    public static int styleable_24_8 = 8;
    public static int styleable_30_31 = 31;
    public static int styleable_50_12 = 12;
    public static int styleable_75_10 = 10;
    public static int styleable_83_1 = 1;
    public static int styleable_121_4 = 4;
    public static int styleable_133_20 = 20;
    /**
     * styleable_20 has 27 elements and styleable_20_0 to styleable_20_26 are all declared, so
     * every position of that array has a matching field; styleable_20[26] is its last value,
     * 2130969975.
     */
    public static int styleable_20_0;
    public static int styleable_24_9 = 9;
    public static int styleable_30_32 = 32;
    public static int styleable_50_15 = 15;
    public static int styleable_75_11 = 11;
    public static int styleable_121_5 = 5;
    public static int styleable_133_21 = 21;
    /**
     * styleable_134_0 defaults to 0; styleable_134 is {16842804, 2130969087, 2130969088}, so
     * styleable_134_2 selects 2130969088.
     */
    public static int styleable_134_0;
    public static int styleable_20_1 = 1;
    public static int styleable_24_10 = 10;
    public static int styleable_30_33 = 33;
    public static int styleable_50_16 = 16;
    public static int styleable_75_12 = 12;
    /**
     * styleable_84_0 is 0 and styleable_84[0] is 2130969666; that same value sits at position 6 of
     * styleable_118, 7 of styleable_117, 8 of styleable_121 and 17 of styleable_75, so an index is
     * meaningful only for the array whose number it carries.
     */
    public static int styleable_84_0;
    public static int styleable_121_6 = 6;
    public static int styleable_133_22 = 22;
    public static int styleable_134_1 = 1;
    public static int styleable_20_2 = 2;
    public static int styleable_24_11 = 11;
    public static int styleable_30_34 = 34;
    public static int styleable_75_13 = 13;
    public static int styleable_84_1 = 1;
    public static int styleable_121_7 = 7;
    public static int styleable_133_23 = 23;
    public static int styleable_134_2 = 2;
    public static int styleable_20_3 = 3;
    public static int styleable_24_12 = 12;
    public static int styleable_30_35 = 35;
    /**
     * styleable_51 has one element, so only this index, 0, is valid for it; styleable_51[1] would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static int styleable_51_0;
    public static int styleable_75_14 = 14;
    public static int styleable_121_8 = 8;
    public static int styleable_133_24 = 24;
    public static int styleable_20_4 = 4;
    public static int styleable_24_13 = 13;
    public static int styleable_30_36 = 36;
    public static int styleable_75_15 = 15;
    public static int styleable_121_9 = 9;
    public static int styleable_133_25 = 25;
    public static int styleable_20_5 = 5;
    public static int styleable_24_14 = 14;
    public static int styleable_30_37 = 37;
    public static int styleable_75_16 = 16;
    public static int styleable_86_0;
    public static int styleable_133_26 = 26;
    public static int styleable_20_6 = 6;
    public static int styleable_24_15 = 15;
    public static int styleable_30_39 = 39;
    public static int styleable_75_19 = 19;
    public static int styleable_86_1 = 1;
    public static int styleable_133_27 = 27;
    public static int styleable_20_7 = 7;
    public static int styleable_24_16 = 16;
    public static int styleable_30_40 = 40;
    public static int styleable_75_20 = 20;
    public static int styleable_86_2 = 2;
    /**
     * styleable_108 also has a single element, 2130969451, so styleable_108_0 is the only usable
     * position.
     */
    public static int styleable_108_0;
    public static int styleable_133_28 = 28;
    public static int styleable_20_8 = 8;
    public static int styleable_24_17 = 17;
    public static int styleable_30_41 = 41;
    /**
     * styleable_55 is {16843017, 16843264, 2130969184}; styleable_55_0 to styleable_55_2 cover all
     * three positions.
     */
    public static int styleable_55_0;
    public static int styleable_75_21 = 21;
    public static int styleable_133_29 = 29;
    public static int styleable_20_9 = 9;
    public static int styleable_24_18 = 18;
    public static int styleable_55_1 = 1;
    /**
     * styleable_87 is {16842804, 16844159, 2130969375}, and its three positions get styleable_87_0
     * to styleable_87_2.
     */
    public static int styleable_87_0;
    public static int styleable_133_30 = 30;
    public static int styleable_20_10 = 10;
    public static int styleable_24_19 = 19;
    public static int styleable_55_2 = 2;
    public static int styleable_76_0;
    public static int styleable_87_1 = 1;
    public static int styleable_133_31 = 31;
    public static int styleable_20_11 = 11;
    public static int styleable_24_20 = 20;
    public static int styleable_32_0;
    public static int styleable_76_1 = 1;
    public static int styleable_87_2 = 2;
    /**
     * styleable_111 has 12 elements but this default 0 index is the only styleable_111 field
     * declared, selecting 16842948.
     */
    public static int styleable_111_0;
    public static int styleable_133_32 = 32;
    public static int styleable_20_12 = 12;
    public static int styleable_24_21 = 21;
    public static int styleable_32_1 = 1;
    public static int styleable_76_2 = 2;
    public static int styleable_133_33 = 33;
    public static int styleable_20_13 = 13;
    public static int styleable_24_23 = 23;
    public static int styleable_32_2 = 2;
    public static int styleable_76_3 = 3;
    public static int styleable_133_34 = 34;
    public static int styleable_20_14 = 14;
    public static int styleable_89_0;
    /**
     * styleable_113 has one element, 2130968737, reached through this default 0 index.
     */
    public static int styleable_113_0;
    public static int styleable_133_35 = 35;
    public static int styleable_20_15 = 15;
    public static int styleable_33_0;
    public static int styleable_77_1 = 1;
    public static int styleable_89_1 = 1;
    public static int styleable_131_0;
    public static int styleable_133_36 = 36;
    public static int styleable_20_16 = 16;
    public static int styleable_33_1 = 1;
    public static int styleable_77_2 = 2;
    public static int styleable_89_2 = 2;
    public static int styleable_131_1 = 1;
    public static int styleable_133_37 = 37;
    public static int styleable_20_17 = 17;
    public static int styleable_77_3 = 3;
    public static int styleable_89_3 = 3;
    public static int styleable_131_2 = 2;
    public static int styleable_133_38 = 38;
    public static int styleable_20_18 = 18;
    /**
     * styleable_28_0 is 0 and picks 2130968791, the first of the eleven elements of styleable_28.
     */
    public static int styleable_28_0;
    public static int styleable_34_0;
    public static int styleable_77_4 = 4;
    public static int styleable_89_4 = 4;
    public static int styleable_116_0;
    public static int styleable_131_3 = 3;
    public static int styleable_133_39 = 39;
    public static int styleable_20_19 = 19;
    public static int styleable_34_1 = 1;
    public static int styleable_77_5 = 5;
    public static int styleable_116_1 = 1;
    public static int styleable_131_4 = 4;
    public static int styleable_133_40 = 40;
    public static int styleable_20_20 = 20;
    public static int styleable_34_2 = 2;
    public static int styleable_77_7 = 7;
    public static int styleable_116_2 = 2;
    public static int styleable_131_5 = 5;
    public static int styleable_133_41 = 41;
    public static int styleable_20_21 = 21;
    /**
     * styleable_30_0 is 0; styleable_30 has 42 elements, and the styleable_30_ fields reach as
     * high as 41, its last position.
     */
    public static int styleable_30_0;
    public static int styleable_77_8 = 8;
    public static int styleable_116_3 = 3;
    public static int styleable_131_6 = 6;
    public static int styleable_133_42 = 42;
    public static int styleable_20_22 = 22;
    public static int styleable_30_1 = 1;
    public static int styleable_77_9 = 9;
    public static int styleable_116_4 = 4;
    public static int styleable_131_7 = 7;
    public static int styleable_133_43 = 43;
    public static int styleable_20_23 = 23;
    public static int styleable_30_3 = 3;
    public static int styleable_77_10 = 10;
    public static int styleable_116_5 = 5;
    public static int styleable_131_8 = 8;
    public static int styleable_133_44 = 44;
    public static int styleable_20_24 = 24;
    public static int styleable_30_4 = 4;
    public static int styleable_116_6 = 6;
    public static int styleable_131_9 = 9;
    public static int styleable_133_45 = 45;
    public static int styleable_20_25 = 25;
    public static int styleable_30_5 = 5;
    /**
     * styleable_78 has 10 elements, and styleable_78_0 to styleable_78_9 give one index per
     * position.
     */
    public static int styleable_78_0;
    public static int styleable_116_7 = 7;
    public static int styleable_131_10 = 10;
    public static int styleable_133_46 = 46;
    public static int styleable_20_26 = 26;
    public static int styleable_30_6 = 6;
    public static int styleable_70_0;
    public static int styleable_78_1 = 1;
    public static int styleable_116_8 = 8;
    public static int styleable_131_12 = 12;
    public static int styleable_133_47 = 47;
    public static int styleable_30_7 = 7;
    public static int styleable_70_1 = 1;
    public static int styleable_78_2 = 2;
    public static int styleable_116_9 = 9;
    public static int styleable_131_14 = 14;
    public static int styleable_133_48 = 48;
    /**
     * styleable_21_1 selects 2130969198, the second element of styleable_21, while styleable_21_9
     * selects its last, 2130969939.
     */
    public static int styleable_21_1 = 1;
    public static int styleable_30_8 = 8;
    public static int styleable_70_2 = 2;
    public static int styleable_78_3 = 3;
    public static int styleable_133_49 = 49;
    public static int styleable_21_2 = 2;
    public static int styleable_30_9 = 9;
    public static int styleable_78_4 = 4;
    /**
     * styleable_99_0 to styleable_99_4 cover the five elements of styleable_99, starting with
     * 16843093 at position 0.
     */
    public static int styleable_99_0;
    public static int styleable_117_0;
    public static int styleable_132_0;
    public static int styleable_133_50 = 50;
    public static int styleable_21_3 = 3;
    public static int styleable_30_10 = 10;
    public static int styleable_78_5 = 5;
    public static int styleable_99_1 = 1;
    public static int styleable_117_1 = 1;
    public static int styleable_133_51 = 51;
    public static int styleable_11_0;
    public static int styleable_21_4 = 4;
    public static int styleable_30_11 = 11;
    public static int styleable_78_6 = 6;
    public static int styleable_99_2 = 2;
    public static int styleable_117_2 = 2;
    /**
     * Static fields are initialized in textual order, but no field here reads another, so
     * styleable_133_0 being declared far from styleable_133_15 has no effect on any value.
     */
    public static int styleable_133_0;
    public static int styleable_133_52 = 52;
    public static int styleable_11_1 = 1;
    public static int styleable_21_5 = 5;
    public static int styleable_30_12 = 12;
    public static int styleable_78_7 = 7;
    public static int styleable_99_3 = 3;
    public static int styleable_117_3 = 3;
    public static int styleable_133_1 = 1;
    public static int styleable_133_53 = 53;
    public static int styleable_11_2 = 2;
    public static int styleable_21_6 = 6;
    public static int styleable_30_13 = 13;
    /**
     * styleable_74 has 7 elements and styleable_74_0 to styleable_74_6 span them all.
     */
    public static int styleable_74_0;
    public static int styleable_78_8 = 8;
    public static int styleable_99_4 = 4;
    public static int styleable_117_4 = 4;
    public static int styleable_133_2 = 2;
    public static int styleable_133_54 = 54;
    public static int styleable_11_3 = 3;
    public static int styleable_21_7 = 7;
    public static int styleable_30_14 = 14;
    public static int styleable_74_1 = 1;
    public static int styleable_78_9 = 9;
    public static int styleable_117_5 = 5;
    public static int styleable_133_3 = 3;
    public static int styleable_133_55 = 55;
    public static int styleable_11_4 = 4;
    public static int styleable_21_8 = 8;
    public static int styleable_30_15 = 15;
    public static int styleable_74_2 = 2;
    public static int styleable_100_0;
    public static int styleable_117_6 = 6;
    public static int styleable_133_4 = 4;
    public static int styleable_133_56 = 56;
    public static int styleable_11_5 = 5;
    public static int styleable_21_9 = 9;
    public static int styleable_30_16 = 16;
    public static int styleable_49_0;
    public static int styleable_74_3 = 3;
    public static int styleable_100_1 = 1;
    /**
     * styleable_117 has 11 elements; styleable_117_9 and styleable_117_10 pick its last two,
     * 2130969749 and 2130969750.
     */
    public static int styleable_117_9 = 9;
    public static int styleable_133_5 = 5;
    public static int styleable_133_57 = 57;
    public static int styleable_11_6 = 6;
    public static int styleable_30_17 = 17;
    public static int styleable_49_1 = 1;
    public static int styleable_74_4 = 4;
    public static int styleable_80_0;
    public static int styleable_100_2 = 2;
    public static int styleable_117_10 = 10;
    public static int styleable_133_6 = 6;
    public static int styleable_133_58 = 58;
    public static int styleable_11_7 = 7;
    public static int styleable_30_18 = 18;
    public static int styleable_74_5 = 5;
    public static int styleable_80_1 = 1;
    public static int styleable_100_3 = 3;
    public static int styleable_133_7 = 7;
    public static int styleable_133_59 = 59;
    public static int styleable_11_8 = 8;
    public static int styleable_23_0;
    public static int styleable_30_19 = 19;
    public static int styleable_50_0;
    public static int styleable_74_6 = 6;
    public static int styleable_80_2 = 2;
    public static int styleable_100_4 = 4;
    /**
     * styleable_118 has 8 elements; styleable_118_6 selects 2130969666 at position 6.
     */
    public static int styleable_118_2 = 2;
    public static int styleable_133_8 = 8;
    public static int styleable_133_60 = 60;
    public static int styleable_23_1 = 1;
    public static int styleable_30_20 = 20;
    public static int styleable_50_1 = 1;
    public static int styleable_80_3 = 3;
    public static int styleable_100_5 = 5;
    public static int styleable_118_3 = 3;
    public static int styleable_133_9 = 9;
    public static int styleable_133_61 = 61;
    public static int styleable_23_2 = 2;
    public static int styleable_30_21 = 21;
    public static int styleable_50_2 = 2;
    public static int styleable_75_0;
    public static int styleable_80_4 = 4;
    public static int styleable_100_6 = 6;
    public static int styleable_118_4 = 4;
    public static int styleable_133_10 = 10;
    public static int styleable_133_64 = 64;
    /**
     * styleable_13 is {2130969366, 2130969367, 2130969368}; styleable_13_0 to styleable_13_2
     * select them in order.
     */
    public static int styleable_13_0;
    public static int styleable_30_22 = 22;
    public static int styleable_50_3 = 3;
    public static int styleable_75_1 = 1;
    public static int styleable_80_6 = 6;
    public static int styleable_100_7 = 7;
    public static int styleable_118_5 = 5;
    public static int styleable_133_11 = 11;
    public static int styleable_133_65 = 65;
    public static int styleable_13_1 = 1;
    public static int styleable_24_0;
    public static int styleable_30_23 = 23;
    public static int styleable_50_4 = 4;
    public static int styleable_75_2 = 2;
    public static int styleable_80_7 = 7;
    public static int styleable_100_8 = 8;
    public static int styleable_118_6 = 6;
    public static int styleable_133_12 = 12;
    public static int styleable_133_66 = 66;
    public static int styleable_13_2 = 2;
    public static int styleable_24_1 = 1;
    public static int styleable_30_24 = 24;
    public static int styleable_50_5 = 5;
    public static int styleable_75_3 = 3;
    public static int styleable_80_8 = 8;
    public static int styleable_100_9 = 9;
    public static int styleable_133_13 = 13;
    public static int styleable_133_67 = 67;
    public static int styleable_24_2 = 2;
    public static int styleable_30_25 = 25;
    public static int styleable_50_6 = 6;
    public static int styleable_75_4 = 4;
    public static int styleable_80_9 = 9;
    public static int styleable_100_10 = 10;
    public static int styleable_133_14 = 14;
    public static int styleable_133_68 = 68;
    /**
     * Each array initializer builds a new array during class initialization; the reference is then
     * shared by every reader, its elements can be overwritten by any code, and because the field
     * is not final the reference itself can be replaced. styleable_1 holds 29 values that rise
     * from 2130968696 to 2130969913.
     */
    public static int[] styleable_1 = {2130968696, 2130968703, 2130968704, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969007, 2130969028, 2130969029, 2130969073, 2130969193, 2130969201, 2130969209, 2130969210, 2130969214, 2130969233, 2130969256, 2130969393, 2130969553, 2130969606, 2130969613, 2130969614, 2130969757, 2130969761, 2130969899, 2130969913};
    /**
     * A one-element array; its single value 16842931 is also the first element of styleable_44,
     * styleable_69 and styleable_102.
     */
    public static int[] styleable_2 = {16842931};
    public static int[] styleable_3 = {16843071};
    /**
     * An empty array: its length is 0, any index throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs zero times.
     */
    public static int[] styleable_4 = new int[0];
    public static int[] styleable_5 = {2130968696, 2130968703, 2130968860, 2130969193, 2130969761, 2130969913};
    public static int[] styleable_6 = {2130969100, 2130969240};
    public static int[] styleable_7 = {16842994, 2130968774, 2130968777, 2130969382, 2130969383, 2130969549, 2130969690, 2130969708};
    /**
     * Holds the same six values, in the same order, as styleable_124, but the two are separate
     * objects, so == between them is false, Arrays.equals is true, and writing to one leaves the
     * other unchanged.
     */
    public static int[] styleable_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleable_9 = {16842960, 16843161};
    public static int[] styleable_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * styleable_11 has 9 elements matched by styleable_11_0 to styleable_11_8; position 3 holds
     * 2130969073, the same value that is the only element of styleable_47.
     */
    public static int[] styleable_11 = {16842964, 16843919, 16844096, 2130969073, 2130969101, 2130969371, 2130969372, 2130969373, 2130969746};
    public static int[] styleable_12 = {2130969737, 2130969738, 2130969742, 2130969743};
    public static int[] styleable_13 = {2130969366, 2130969367, 2130969368};
    /**
     * A second empty array, separate from styleable_4, with the same behavior: no valid index and
     * zero loop iterations.
     */
    public static int[] styleable_14 = new int[0];
    public static int[] styleable_15 = {16843033, 2130969726, 2130969896, 2130969897};
    public static int[] styleable_16 = {16843074, 2130969889, 2130969890, 2130969891};
    public static int[] styleable_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] styleable_18 = {16842804, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130969053, 2130969054, 2130969055, 2130969056, 2130969058, 2130969059, 2130969060, 2130969061, 2130969077, 2130969133, 2130969171, 2130969180, 2130969286, 2130969375, 2130969804, 2130969859};
    /**
     * The longest lists mix two bands of numbers, a few near 16842000 first and then many near
     * 2130968000; in styleable_19 only the first two elements come from the lower band.
     */
    public static int[] styleable_19 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968661, 2130968662, 2130968663, 2130968664, 2130968686, 2130968746, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968779, 2130968780, 2130968807, 2130968818, 2130968873, 2130968874, 2130968875, 2130968877, 2130968878, 2130968879, 2130968880, 2130968905, 2130968907, 2130968929, 2130968974, 2130969025, 2130969026, 2130969027, 2130969034, 2130969039, 2130969066, 2130969067, 2130969070, 2130969071, 2130969072, 2130969209, 2130969227, 2130969378, 2130969379, 2130969380, 2130969381, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969580, 2130969581, 2130969582, 2130969605, 2130969607, 2130969622, 2130969624, 2130969625, 2130969626, 2130969658, 2130969659, 2130969660, 2130969661, 2130969718, 2130969719, 2130969769, 2130969827, 2130969829, 2130969830, 2130969831, 2130969833, 2130969834, 2130969835, 2130969836, 2130969847, 2130969848, 2130969916, 2130969917, 2130969919, 2130969920, 2130969976, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999};
    /**
     * Its 27 elements line up one-to-one with styleable_20_0 through styleable_20_26.
     */
    public static int[] styleable_20 = {2130968684, 2130968697, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130969211, 2130969212, 2130969285, 2130969473, 2130969478, 2130969559, 2130969561, 2130969974, 2130969975};
    public static int[] styleable_21 = {16843065, 2130969198, 2130969234, 2130969239, 2130969493, 2130969679, 2130969681, 2130969929, 2130969932, 2130969939};
    public static int[] styleable_22 = {2130968621, 2130968705, 2130969073, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969202, 2130969489, 2130969552, 2130969572, 2130969574, 2130969575, 2130969636};
    public static int[] styleable_23 = {16843072, 2130968949, 2130969250, 2130969666, 2130969674};
    /**
     * 24 elements: three lower-band values at positions 0 to 2, then 2130968705 at position 3,
     * which is the element styleable_24_3 selects.
     */
    public static int[] styleable_24 = {16843039, 16843040, 16843840, 2130968705, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968738, 2130968739, 2130968740, 2130968741, 2130969187, 2130969420, 2130969421, 2130969422, 2130969572, 2130969574, 2130969575, 2130969579, 2130969666, 2130969674, 2130969678};
    public static int[] styleable_25 = {2130968667};
    public static int[] styleable_26 = {2130969621, 2130969677};
    public static int[] styleable_27 = {16843071, 16843072, 2130968783, 2130968784, 2130968785, 2130968787, 2130968788, 2130968789, 2130968965, 2130968966, 2130968968, 2130968969, 2130968971};
    public static int[] styleable_28 = {2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801};
    public static int[] styleable_29 = {16843016, 2130968804, 2130968805, 2130968806};
    /**
     * 42 elements, seven from the lower band followed by 35 from the upper band, so positions 0 to
     * 6 and 7 to 41 fall in different bands.
     */
    public static int[] styleable_30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968810, 2130968811, 2130968815, 2130968816, 2130968819, 2130968820, 2130968821, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968834, 2130968835, 2130968836, 2130968838, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130969089, 2130969199, 2130969215, 2130969219, 2130969640, 2130969666, 2130969674, 2130969687, 2130969849, 2130969864};
    public static int[] styleable_31 = {2130968809, 2130968830, 2130968831, 2130968832, 2130969663, 2130969709, 2130969710};
    public static int[] styleable_32 = {2130969235, 2130969237, 2130969238};
    public static int[] styleable_33 = {2130968849, 2130968852};
    public static int[] styleable_34 = {2130968850, 2130969451, 2130969664};
    public static int[] styleable_35 = {2130968864, 2130968865, 2130968866, 2130968972, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969118, 2130969182, 2130969477, 2130969647, 2130969649, 2130969747, 2130969899, 2130969901, 2130969902, 2130969909, 2130969912, 2130969915};
    public static int[] styleable_36 = {2130969296, 2130969297};
    public static int[] styleable_37 = {16843173, 16843551, 16844359, 2130968668, 2130969281};
    public static int[] styleable_38 = {16843015, 2130968771, 2130968781, 2130968782};
    /**
     * styleable_39, styleable_40 and styleable_42 share long runs such as 2130969298 onward, yet
     * the runs start at different positions in each, so an index tuned for one does not carry over
     * to the others.
     */
    public static int[] styleable_39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968671, 2130968674, 2130968727, 2130968728, 2130968729, 2130968803, 2130968954, 2130968955, 2130969052, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969189, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969345, 2130969346, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969359, 2130969370, 2130969543, 2130969544, 2130969588, 2130969595, 2130969603, 2130969616, 2130969617, 2130969618, 2130969942, 2130969958, 2130969960, 2130969981};
    public static int[] styleable_40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968727, 2130968728, 2130968729, 2130968803, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968951, 2130968954, 2130968955, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969189, 2130969289, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969345, 2130969346, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969359, 2130969364, 2130969370};
    public static int[] styleable_41 = {2130968957, 2130969599};
    public static int[] styleable_42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968671, 2130968674, 2130968727, 2130968728, 2130968729, 2130968803, 2130968950, 2130968954, 2130968955, 2130969024, 2130969052, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969189, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969340, 2130969341, 2130969342, 2130969343, 2130969345, 2130969346, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969359, 2130969370, 2130969543, 2130969544, 2130969588, 2130969595, 2130969603, 2130969618, 2130969958, 2130969960};
    public static int[] styleable_43 = {2130969280, 2130969745};
    public static int[] styleable_44 = {16842931, 2130969293, 2130969294, 2130969295, 2130969344, 2130969357, 2130969358};
    public static int[] styleable_45 = {2130968683, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969008, 2130969009, 2130969010, 2130969491};
    public static int[] styleable_46 = {2130968680, 2130968681, 2130968724, 2130968872, 2130969057, 2130969186, 2130969717, 2130969870};
    /**
     * A single-element array whose value 2130969073 also appears inside styleable_1, styleable_11,
     * styleable_22, styleable_48, styleable_50, styleable_75, styleable_100, styleable_102,
     * styleable_114 and styleable_121.
     */
    public static int[] styleable_47 = {2130969073};
    public static int[] styleable_48 = {2130968863, 2130969073, 2130969111, 2130969112, 2130969199, 2130969687, 2130969700};
    public static int[] styleable_49 = {2130968730, 2130968731};
    public static int[] styleable_50 = {16842766, 2130968705, 2130968706, 2130968745, 2130969073, 2130969089, 2130969126, 2130969127, 2130969199, 2130969213, 2130969475, 2130969612, 2130969640, 2130969666, 2130969674, 2130969687, 2130969968};
    /**
     * Its one element equals styleable_49[0]; the arrays are distinct objects even though
     * styleable_51 reads like the first element of styleable_49.
     */
    public static int[] styleable_51 = {2130968730};
    public static int[] styleable_52 = {2130969267, 2130969376};
    public static int[] styleable_53 = {2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178};
    public static int[] styleable_54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969170, 2130969179, 2130969180, 2130969181, 2130969965};
    public static int[] styleable_55 = {16843017, 16843264, 2130969184};
    public static int[] styleable_56 = {16842755, 16842960, 16842961};
    public static int[] styleable_57 = {16842755, 16842961};
    public static int[] styleable_58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] styleable_59 = {16843173, 16844052};
    public static int[] styleable_60 = {2130968670, 2130968742, 2130968764, 2130968973, 2130968996, 2130969228, 2130969229, 2130969230, 2130969231, 2130969570, 2130969642, 2130969643, 2130969644, 2130969983};
    public static int[] styleable_61 = {2130969420, 2130969421, 2130969422, 2130969572, 2130969574, 2130969575, 2130969577, 2130969579};
    public static int[] styleable_62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969000, 2130969185, 2130969543, 2130969545, 2130969942, 2130969958, 2130969960};
    public static int[] styleable_63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969000, 2130969185, 2130969543, 2130969545, 2130969958, 2130969960, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989};
    public static int[] styleable_64 = {2130969000, 2130969052, 2130969185, 2130969278, 2130969545, 2130969588, 2130969590, 2130969591, 2130969592, 2130969593, 2130969711, 2130969958};
    public static int[] styleable_65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969000, 2130969185, 2130969543, 2130969545, 2130969958, 2130969960, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988};
    public static int[] styleable_66 = {2130969185, 2130969545, 2130969546, 2130969547, 2130969562, 2130969564, 2130969565, 2130969962, 2130969963, 2130969964, 2130969978, 2130969979, 2130969980};
    public static int[] styleable_67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968727, 2130968728, 2130968729, 2130968803, 2130968954, 2130968955, 2130969189, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969345, 2130969346, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969359, 2130969370, 2130969474, 2130969480, 2130969492, 2130969496};
    public static int[] styleable_68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969029, 2130969037, 2130969487, 2130969685};
    public static int[] styleable_69 = {16842931, 16842996, 16842997, 16843137};
    public static int[] styleable_70 = {2130969232, 2130969236, 2130969938};
    public static int[] styleable_71 = {16843436, 16843437};
    public static int[] styleable_72 = {2130968698, 2130968699, 2130968700, 2130968701, 2130968705};
    public static int[] styleable_73 = {2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428};
    public static int[] styleable_74 = {16843296, 16843916, 2130969065, 2130969704, 2130969705, 2130969706, 2130969707};
    public static int[] styleable_75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968705, 2130968706, 2130968984, 2130969073, 2130969214, 2130969216, 2130969217, 2130969218, 2130969220, 2130969221, 2130969640, 2130969666, 2130969674, 2130969749, 2130969750, 2130969914};
    public static int[] styleable_76 = {16842766, 2130968808, 2130969663, 2130969710};
    public static int[] styleable_77 = {16843277, 2130968705, 2130969012, 2130969013, 2130969014, 2130969015, 2130969558, 2130969623, 2130970000, 2130970001, 2130970002};
    public static int[] styleable_78 = {16843191, 16843192, 16843193, 16843194, 2130969248, 2130969260, 2130969261, 2130969268, 2130969269, 2130969274};
    public static int[] styleable_79 = {16843237, 2130968786, 2130968810, 2130968812, 2130968813, 2130968814, 2130968815, 2130969640, 2130969666, 2130969674, 2130969739, 2130969749, 2130969750};
    public static int[] styleable_80 = {16843015, 2130968771, 2130968773, 2130968775, 2130968776, 2130968781, 2130968802, 2130968817, 2130969090, 2130969097, 2130969970};
    public static int[] styleable_81 = {2130969740, 2130969741};
    public static int[] styleable_82 = {2130969030, 2130969035, 2130969036, 2130969038, 2130969287};
    /**
     * Two elements, reached through styleable_83_0 (0) and styleable_83_1 (1); the second,
     * 2130969970, is also the sole element of styleable_128.
     */
    public static int[] styleable_83 = {2130968781, 2130969970};
    /**
     * Two elements, 2130969666 and 2130969674, a pair that also appears side by side in
     * styleable_75, styleable_117, styleable_118 and styleable_121.
     */
    public static int[] styleable_84 = {2130969666, 2130969674};
    public static int[] styleable_85 = {2130969874, 2130969875, 2130969876, 2130969877, 2130969933, 2130969934, 2130969935};
    public static int[] styleable_86 = {16843958, 16844159, 2130969375};
    public static int[] styleable_87 = {16842804, 16844159, 2130969375};
    public static int[] styleable_88 = {2130968705, 2130968851, 2130969279};
    public static int[] styleable_89 = {2130969394, 2130969396, 2130969552, 2130969758, 2130969900};
    public static int[] styleable_90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] styleable_91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968669, 2130968958, 2130969220, 2130969221, 2130969560, 2130969680, 2130969922};
    public static int[] styleable_92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969611, 2130969751};
    public static int[] styleable_93 = {2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502};
    public static int[] styleable_94 = {2130968671, 2130968674, 2130969052, 2130969542, 2130969544, 2130969588, 2130969616, 2130969617, 2130969618, 2130969958};
    public static int[] styleable_95 = {2130969563, 2130969566};
    public static int[] styleable_96 = {2130968678, 2130968997, 2130969289, 2130969503, 2130969543, 2130969688};
    public static int[] styleable_97 = {2130969016, 2130969290};
    public static int[] styleable_98 = {2130969801, 2130969802, 2130969803};
    public static int[] styleable_99 = {16843093, 16843097, 16843173, 2130969419, 2130969666};
    /**
     * 16 elements with indices styleable_100_0 to styleable_100_15 declared above, one for each
     * position.
     */
    public static int[] styleable_100 = {2130968614, 2130968705, 2130969073, 2130969246, 2130969247, 2130969252, 2130969253, 2130969257, 2130969258, 2130969259, 2130969271, 2130969272, 2130969273, 2130969274, 2130969284, 2130969488};
    public static int[] styleable_101 = {2130969192, 2130969255, 2130969490, 2130969572, 2130969577, 2130969579, 2130969666, 2130969674};
    public static int[] styleable_102 = {16842931, 16842964, 16842973, 16843039, 2130968748, 2130969035, 2130969036, 2130969063, 2130969073, 2130969192, 2130969247, 2130969249, 2130969251, 2130969252, 2130969253, 2130969254, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969270, 2130969272, 2130969274, 2130969275, 2130969488, 2130969666, 2130969674, 2130969752, 2130969753, 2130969754, 2130969755, 2130969923};
    public static int[] styleable_103 = {2130968848, 2130969800};
    public static int[] styleable_104 = {2130968685, 2130969049, 2130969050, 2130969051, 2130969374, 2130969470, 2130969479, 2130969548, 2130969556, 2130969568, 2130969641, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969924, 2130969925, 2130969926};
    public static int[] styleable_105 = {16843126, 16843465, 2130969569};
    public static int[] styleable_106 = {2130969736};
    public static int[] styleable_107 = {16842972, 16843551, 2130969332, 2130969543, 2130969981};
    public static int[] styleable_108 = {2130969451};
    public static int[] styleable_109 = {2130969494, 2130969973};
    public static int[] styleable_110 = {2130969571, 2130969578};
    public static int[] styleable_111 = {16842948, 16842987, 16842993, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969291, 2130969639, 2130969716, 2130969727};
    public static int[] styleable_112 = {2130969241};
    public static int[] styleable_113 = {2130968737};
    public static int[] styleable_114 = {16842804, 16843087, 16843088, 2130968705, 2130969017, 2130969019, 2130969073, 2130969183, 2130969200, 2130969552, 2130969749, 2130969750, 2130969898};
    public static int[] styleable_115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968672, 2130968673, 2130968687, 2130968695, 2130968705, 2130968853, 2130968948, 2130969018, 2130969188, 2130969192, 2130969200, 2130969222, 2130969288, 2130969619, 2130969620, 2130969655, 2130969656, 2130969657, 2130969756, 2130969765, 2130969969, 2130969982};
    /**
     * Ten consecutive-looking values with a gap after 2130968983; styleable_116_0 to
     * styleable_116_9 cover all ten positions.
     */
    public static int[] styleable_116 = {2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989};
    public static int[] styleable_117 = {2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130969666, 2130969674, 2130969749, 2130969750};
    public static int[] styleable_118 = {16843039, 16843040, 16843840, 2130968705, 2130968732, 2130968977, 2130969666, 2130969674};
    public static int[] styleable_119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969190, 2130969191, 2130969282, 2130969283, 2130969495, 2130969871, 2130969872, 2130969873, 2130969878, 2130969879, 2130969880, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969892, 2130969893, 2130969894, 2130969929, 2130969930, 2130969931, 2130969936, 2130969937, 2130969938};
    public static int[] styleable_120 = {2130969713, 2130969714, 2130969715};
    /**
     * Ten elements: 16843039 at position 0 and nine upper-band values after it, with 2130969666
     * and 2130969674 at positions 8 and 9.
     */
    public static int[] styleable_121 = {16843039, 2130968612, 2130968675, 2130968702, 2130968705, 2130968706, 2130969073, 2130969471, 2130969666, 2130969674};
    public static int[] styleable_122 = {16842930, 16843126, 16843131, 16843362, 2130969606};
    public static int[] styleable_123 = {16842960, 2130968956};
    /**
     * Same contents as styleable_8 but a separate array, so a change made through either field is
     * not seen through the other.
     */
    public static int[] styleable_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleable_125 = {16843161};
    public static int[] styleable_126 = {2130969020};
    public static int[] styleable_127 = {16843044, 16843045, 16843074, 2130969689, 2130969720, 2130969767, 2130969768, 2130969770, 2130969881, 2130969882, 2130969883, 2130969928, 2130969940, 2130969941};
    /**
     * Single element, 2130969970, equal to styleable_83[1] and to the last element of
     * styleable_80.
     */
    public static int[] styleable_128 = {2130969970};
    public static int[] styleable_129 = {16842754, 16842994, 16843087};
    public static int[] styleable_130 = {2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969794, 2130969795, 2130969797, 2130969798, 2130969799};
    /**
     * 16 elements: twelve lower-band values, then 2130969171, 2130969180, 2130969804, 2130969859;
     * styleable_131_14 selects 2130969804.
     */
    public static int[] styleable_131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969171, 2130969180, 2130969804, 2130969859};
    public static int[] styleable_132 = {2130969854};
    /**
     * 74 elements, the largest indexed range here, matching styleable_133_0 up to
     * styleable_133_73.
     */
    public static int[] styleable_133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968998, 2130968999, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969098, 2130969099, 2130969102, 2130969194, 2130969195, 2130969196, 2130969197, 2130969205, 2130969206, 2130969207, 2130969208, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969596, 2130969597, 2130969598, 2130969608, 2130969609, 2130969610, 2130969666, 2130969674, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969762, 2130969763, 2130969764};
    /**
     * Three elements, all reachable through styleable_134_0 to styleable_134_2.
     */
    public static int[] styleable_134 = {16842804, 2130969087, 2130969088};
    public static int[] styleable_135 = {16842927, 16843072, 2130968772, 2130968861, 2130968862, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969393, 2130969395, 2130969472, 2130969488, 2130969550, 2130969551, 2130969606, 2130969757, 2130969759, 2130969760, 2130969899, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969910, 2130969911};
    public static int[] styleable_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968705, 2130969686};
    public static int[] styleable_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969942};
    public static int[] styleable_138 = {16842960, 2130968693, 2130968952, 2130968953, 2130969068, 2130969290, 2130969540, 2130969588, 2130969728, 2130969957, 2130969959};
    public static int[] styleable_139 = {2130968956, 2130969632, 2130969633, 2130969634, 2130969635};
    public static int[] styleable_140 = {16842752, 16842970, 2130969573, 2130969576, 2130969869};
    public static int[] styleable_141 = {16842964, 2130968705, 2130968706};
    public static int[] styleable_142 = {16842948};
    /**
     * Three lower-band values; 16842960 also appears in styleable_9, styleable_39, styleable_56,
     * styleable_123 and styleable_138 at different positions.
     */
    public static int[] styleable_143 = {16842960, 16842994, 16842995};
}
