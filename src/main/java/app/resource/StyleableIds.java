/*
 * Holds attribute id arrays for styled attribute lookups, each kept in ascending numeric order,
 * with int constants giving positions into them. An index constant only has meaning against its
 * own array: the same id can sit at different positions in different arrays. Adding or removing an
 * entry shifts every later position, so every constant after it must change with it.
 */
package app.resource;

// Styleable attribute arrays, each followed by the indices into it.
public final class StyleableIds {
    /**
     * Holds two ids, so a lookup against it yields indices 0 and 1.
     */
    public static final int[] firstGroup = {16843534, 2130969523};

    /**
     * Six ids at positions 0 to 5; secondGroupAttr3, for example, reads the entry 2130968928.
     */
    public static final int[] secondGroup = {16843247, 16843248, 16843249, 2130968928,
            2130969618, 2130969619};
    public static final int secondGroupAttr0 = 0;
    public static final int secondGroupAttr1 = 1;
    public static final int secondGroupAttr2 = 2;
    public static final int secondGroupAttr3 = 3;
    public static final int secondGroupAttr4 = 4;
    public static final int secondGroupAttr5 = 5;

    /**
     * Twelve ids, so thirdGroupAttr11 reads the last entry, 2130969463.
     */
    public static final int[] thirdGroup = {16843250, 16843251, 16843252, 16843253,
            16843254, 16843255, 2130968921, 2130968922,
            2130968923, 2130968927, 2130969411, 2130969463};
    public static final int thirdGroupAttr0 = 0;
    public static final int thirdGroupAttr1 = 1;
    public static final int thirdGroupAttr2 = 2;
    public static final int thirdGroupAttr3 = 3;
    public static final int thirdGroupAttr4 = 4;
    public static final int thirdGroupAttr5 = 5;
    public static final int thirdGroupAttr6 = 6;
    public static final int thirdGroupAttr7 = 7;
    public static final int thirdGroupAttr8 = 8;
    public static final int thirdGroupAttr9 = 9;
    public static final int thirdGroupAttr10 = 10;
    public static final int thirdGroupAttr11 = 11;

    /**
     * A one-entry array whose only valid index is 0.
     */
    public static final int[] fourthGroup = {2130969803};
    public static final int fourthGroupAttr0 = 0;

    /**
     * sixthGroup with 2130969803 added at position 4, the same id that fourthGroup holds alone;
     * positions 0 to 3 name the same ids in both arrays.
     */
    public static final int[] fifthGroup = {16842930, 16843256, 2130968990, 2130968991,
            2130969803};
    public static final int fifthGroupAttr0 = 0;
    public static final int fifthGroupAttr1 = 1;
    public static final int fifthGroupAttr2 = 2;
    public static final int fifthGroupAttr3 = 3;
    public static final int fifthGroupAttr4 = 4;

    public static final int[] sixthGroup = {16842930, 16843256, 2130968990, 2130968991};
    public static final int sixthGroupAttr0 = 0;
    public static final int sixthGroupAttr1 = 1;
    public static final int sixthGroupAttr2 = 2;
    public static final int sixthGroupAttr3 = 3;

    /**
     * Thirty-six ids, matching seventhGroupAttr0 to seventhGroupAttr35; the first sixteen are the
     * smaller values, then twenty larger ones follow.
     */
    public static final int[] seventhGroup = {16842754, 16842765, 16842766, 16842994,
            16843233, 16843238, 16843240, 16843241,
            16843242, 16843243, 16843244, 16843245,
            16843246, 16843491, 16844124, 16844129,
            2130968622, 2130968624, 2130968915, 2130968918,
            2130968978, 2130968980, 2130969084, 2130969111,
            2130969116, 2130969145, 2130969176, 2130969186,
            2130969424, 2130969451, 2130969522, 2130969540,
            2130969557, 2130969617, 2130969749, 2130969821};
    public static final int seventhGroupAttr0 = 0;
    public static final int seventhGroupAttr1 = 1;
    public static final int seventhGroupAttr2 = 2;
    public static final int seventhGroupAttr3 = 3;
    public static final int seventhGroupAttr4 = 4;
    public static final int seventhGroupAttr5 = 5;
    public static final int seventhGroupAttr6 = 6;
    public static final int seventhGroupAttr7 = 7;
    public static final int seventhGroupAttr8 = 8;
    public static final int seventhGroupAttr9 = 9;
    public static final int seventhGroupAttr10 = 10;
    public static final int seventhGroupAttr11 = 11;
    public static final int seventhGroupAttr12 = 12;
    public static final int seventhGroupAttr13 = 13;
    public static final int seventhGroupAttr14 = 14;
    public static final int seventhGroupAttr15 = 15;
    public static final int seventhGroupAttr16 = 16;
    public static final int seventhGroupAttr17 = 17;
    public static final int seventhGroupAttr18 = 18;
    public static final int seventhGroupAttr19 = 19;
    public static final int seventhGroupAttr20 = 20;
    public static final int seventhGroupAttr21 = 21;
    public static final int seventhGroupAttr22 = 22;
    public static final int seventhGroupAttr23 = 23;
    public static final int seventhGroupAttr24 = 24;
    public static final int seventhGroupAttr25 = 25;
    public static final int seventhGroupAttr26 = 26;
    public static final int seventhGroupAttr27 = 27;
    public static final int seventhGroupAttr28 = 28;
    public static final int seventhGroupAttr29 = 29;
    public static final int seventhGroupAttr30 = 30;
    public static final int seventhGroupAttr31 = 31;
    public static final int seventhGroupAttr32 = 32;
    public static final int seventhGroupAttr33 = 33;
    public static final int seventhGroupAttr34 = 34;
    public static final int seventhGroupAttr35 = 35;

    /**
     * Same contents as ninthGroup but a separate array, so a change to one does not reach the
     * other.
     */
    public static final int[] eighthGroup = {16842994, 16843049, 16843050, 2130968623};

    public static final int[] ninthGroup = {16842994, 16843049, 16843050, 2130968623};

    /**
     * Named indices exist for positions 1 and 2; position 0 holds 16843239.
     */
    public static final int[] tenthGroup = {16843239, 2130969138, 2130969425};
    public static final int tenthGroupAttr1 = 1;
    public static final int tenthGroupAttr2 = 2;

    /**
     * Named indices exist for positions 2 and 3; positions 0 and 1 hold 16843039 and 16843040.
     */
    public static final int[] eleventhGroup = {16843039, 16843040, 2130969336, 2130969340};
    public static final int eleventhGroupAttr2 = 2;
    public static final int eleventhGroupAttr3 = 3;

    /**
     * Seventeen ids, so valid indices run from 0 to 16.
     */
    public static final int[] twelfthGroup = {2130968739, 2130968924, 2130968966, 2130968971,
            2130969464, 2130969465, 2130969466, 2130969467,
            2130969468, 2130969469, 2130969470, 2130969471,
            2130969472, 2130969473, 2130969520, 2130969622, 2130969623};

    /**
     * Named indices cover positions 1 to 6; position 0 holds 16842994, the same id that opens
     * eighthGroup.
     */
    public static final int[] thirteenthGroup = {16842994, 16843062, 2130968617, 2130969346,
            2130969519, 2130969547, 2130969800};
    public static final int thirteenthGroupAttr1 = 1;
    public static final int thirteenthGroupAttr2 = 2;
    public static final int thirteenthGroupAttr3 = 3;
    public static final int thirteenthGroupAttr4 = 4;
    public static final int thirteenthGroupAttr5 = 5;
    public static final int thirteenthGroupAttr6 = 6;

    /**
     * Starts with the same three ids as secondGroup, but later shared ids move: 2130968928 is at
     * secondGroupAttr3 yet at fourteenthGroupAttr5, so indices cannot be swapped between the two.
     */
    public static final int[] fourteenthGroup = {16843247, 16843248, 16843249, 16843627,
            16843628, 2130968928, 2130969618, 2130969619,
            2130969626, 2130969627};
    public static final int fourteenthGroupAttr0 = 0;
    public static final int fourteenthGroupAttr1 = 1;
    public static final int fourteenthGroupAttr2 = 2;
    public static final int fourteenthGroupAttr3 = 3;
    public static final int fourteenthGroupAttr4 = 4;
    public static final int fourteenthGroupAttr5 = 5;
    public static final int fourteenthGroupAttr6 = 6;
    public static final int fourteenthGroupAttr7 = 7;
    public static final int fourteenthGroupAttr8 = 8;
    public static final int fourteenthGroupAttr9 = 9;

    /**
     * Same ten ids in the same order as fourteenthGroup, with its own index constants matching one
     * for one.
     */
    public static final int[] fifteenthGroup = {16843247, 16843248, 16843249, 16843627,
            16843628, 2130968928, 2130969618, 2130969619,
            2130969626, 2130969627};
    public static final int fifteenthGroupAttr0 = 0;
    public static final int fifteenthGroupAttr1 = 1;
    public static final int fifteenthGroupAttr2 = 2;
    public static final int fifteenthGroupAttr3 = 3;
    public static final int fifteenthGroupAttr4 = 4;
    public static final int fifteenthGroupAttr5 = 5;
    public static final int fifteenthGroupAttr6 = 6;
    public static final int fifteenthGroupAttr7 = 7;
    public static final int fifteenthGroupAttr8 = 8;
    public static final int fifteenthGroupAttr9 = 9;
}
