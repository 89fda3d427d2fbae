/*
 * Shared game constants: stage identifiers 0 to 4, per-action resource costs, "not enough" reason
 * codes, and the price and stat modifiers for each of three car tiers.
 */
package com.lansarix.seitou;

public class TeiSuu
{
    public static final int OVER_DAYS = 535;

    public static final int STAGE_POST = 0;

    public static final int STAGE_MAIN = 1;

    public static final int STAGE_YAOHAO = 2;

    public static final int STAGE_CAR = 3;

    public static final int STAGE_OVER = 4;

    /**
     * The cost values are negative deltas, ready to be added to a resource.
     */
    public static final int EXPEND_DOLLAR = -200;

    public static final int EXPEND_BLOOD = -20;

    public static final int EXPEND_SOUL = -40;

    public static final int DOLLAR_NOT_ENOUGH = 0;

    public static final int BLOOD_NOT_ENOUGH = 1;

    public static final int SOUL_NOT_ENOUGH = 2;

    /**
     * Each tier's full price is its dollar, tax and other amounts added together: GC
     * 80000+8000+2000=90000, HZ 160000+16000+4000=180000, JK 269800+27000+13200=310000.
     */
    public static final int CAR_GC_DOLLAR = 80000;

    public static final int CAR_GC_TAX = 8000;

    public static final int CAR_GC_OTHER = 2000;

    public static final int CAR_HZ_DOLLAR = 160000;

    public static final int CAR_HZ_TAX = 16000;

    public static final int CAR_HZ_OTHER = 4000;


    public static final int CAR_JK_DOLLAR = 269800;

    public static final int CAR_JK_TAX = 27000;

    public static final int CAR_JK_OTHER = 13200;


    /**
     * Float modifiers scale from one tier to the next, for example soul -0.2, -0.5, -0.8.
     */
    public static final float CAR_GC_ADDSOUL = -0.2F;

    public static final float CAR_HZ_ADDSOUL = -0.5F;

    public static final float CAR_JK_ADDSOUL = -0.8F;

    public static final float CAR_GC_ADDBLOOD = -0.5F;

    public static final float CAR_HZ_ADDBLOOD = -0.8F;

    public static final float CAR_JK_ADDBLOOD = -1F;

    public static final float CAR_GC_ADDDOLLAR = 0.5F;

    public static final float CAR_HZ_ADDDOLLAR = 0.6F;

    public static final float CAR_JK_ADDDOLLAR = 0.7F;


}
