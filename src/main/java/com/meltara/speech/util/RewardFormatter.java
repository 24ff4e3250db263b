package com.meltara.speech.util;

public class RewardFormatter {
    /** A whole count without decimals ("2"), else with them ("1.5"). */
    public static String format(float count) {
        return count == (int) count ? String.valueOf((int) count) : String.valueOf(count);
    }
}
