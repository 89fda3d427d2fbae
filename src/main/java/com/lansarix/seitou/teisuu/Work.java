/*
 * Each job constant carries fixed pay and daily stat values, two memo lines and the placement of
 * its icon, read through getters only. Each field is final and set once by the constructor.
 */
package com.lansarix.seitou.teisuu;

/**
 * 职业。id 就是 ordinal：存档的 jobId 直接当 values() 的下标。
 * dollarMin/dollarMax 是日薪范围，blood/soul 是每天体力心力的变化，
 * position* 是工作图标落点占舞台的比例，rowIndex/colIndex 是图标在 mainstage.png 里的格子。
 */
public enum Work {
    /**
     * The memo strings use libGDX colour markup: a colour name in brackets starts a colour and []
     * ends it. Only HUSHI's second line is red.
     */
    CHENGXUYUAN("程序员", 500, 800, -15, -20, new String[]{"[BLACK]加班是常态[]", "[BLACK]头发掉得比钱来得快[]"},
            0.15f, 0.35f, 0.65f, 0.8f, 1, 1),
    KUAIDI("快递员", 300, 450, -30, -5, new String[]{"[BLACK]风里来雨里去[]", "[BLACK]多劳多得，体力活儿[]"},
            0.4f, 0.6f, 0.65f, 0.8f, 1, 2),
    XIAOSHOU("销售", 200, 700, -10, -25, new String[]{"[BLACK]收入看提成[]", "[BLACK]陪客户喝酒伤心又伤身[]"},
            0.65f, 0.85f, 0.65f, 0.8f, 1, 3),
    /**
     * The placement fractions form a grid of three columns (x 0.15-0.35, 0.4-0.6, 0.65-0.85) and
     * two rows (y 0.65-0.8 for the first three jobs, 0.4-0.55 for the rest). On an 800-wide stage,
     * BAOAN spans x 120 to 280.
     */
    BAOAN("保安", 220, 300, -5, -5, new String[]{"[BLACK]工资不高[]", "[BLACK]胜在轻松[]"},
            0.15f, 0.35f, 0.4f, 0.55f, 2, 0),
    HUSHI("护士", 260, 350, -40, -40, new String[]{"[BLACK]三班倒，白衣天使[]", "[RED]体力心力消耗巨大[]"},
            0.4f, 0.6f, 0.4f, 0.55f, 2, 1),
    /**
     * XIUJIA pays 0 to 0 and is the only job whose blood and soul values are positive.
     */
    XIUJIA("休假", 0, 0, 30, 50, new String[]{"[BLACK]没有收入[]", "[BLACK]免去日常开销，养精蓄锐[]"},
            0.65f, 0.85f, 0.4f, 0.55f, 2, 2);

    private final String name;
    private final int dollarMin;
    private final int dollarMax;
    private final int blood;
    private final int soul;
    private final String[] memos;
    private final float positionX;
    private final float positionEndX;
    private final float positionY;
    private final float positionEndY;
    private final int rowIndex;
    private final int colIndex;

    Work(String name, int dollarMin, int dollarMax, int blood, int soul, String[] memos,
         float positionX, float positionEndX, float positionY, float positionEndY, int rowIndex, int colIndex) {
        this.name = name;
        this.dollarMin = dollarMin;
        this.dollarMax = dollarMax;
        this.blood = blood;
        this.soul = soul;
        this.memos = memos;
        this.positionX = positionX;
        this.positionEndX = positionEndX;
        this.positionY = positionY;
        this.positionEndY = positionEndY;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
    }

    /**
     * The id is computed, not stored, so inserting or reordering constants changes the id of every
     * job after that point.
     */
    public int getId() {
        return ordinal();
    }

    public String getName() {
        return name;
    }

    public int getDollarMin() {
        return dollarMin;
    }

    public int getDollarMax() {
        return dollarMax;
    }

    public int getBlood() {
        return blood;
    }

    public int getSoul() {
        return soul;
    }

    /**
     * Returns the array field itself, so writing into the array changes this constant for every
     * caller.
     */
    public String[] getMemos() {
        return memos;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionEndX() {
        return positionEndX;
    }

    public float getPositionY() {
        return positionY;
    }

    public float getPositionEndY() {
        return positionEndY;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColIndex() {
        return colIndex;
    }
}
