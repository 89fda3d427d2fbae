/*
 * Each event constant carries a display name, an art cell and fixed effect values, all read
 * through plain getters and never changed after construction.
 */
package com.lansarix.seitou.teisuu;

/**
 * 事件类型。顺序不能改：EventManager 和 EndTrainingGroup 按 ordinal 取事件和图片。
 * 1-3 是气球（events.png 第 0 行 1-3 列），4-6 是有车才有的事件（第 1 行 0-2 列）。
 * dollar、blood、soul 是点击（汽车事件是没处理）时的影响，sunshi 是气球没处理时损失的心力。
 */
public enum Event {
    /**
     * BOMB has no sunshi, so an escaped bomb costs no soul. It sits in row 1 next to the car
     * events, yet the table above lists it as 1-3.
     */
    BOMB("炸弹", 1, 3, -1000, -50, -50, 0),
    /**
     * The soul gained on a click is larger than the sunshi lost on an escape. For BAO that is +60
     * against -40.
     */
    BAO("宝宝", 0, 1, -1000, -20, 60, -40),
    LAO("老人", 0, 2, -500, -10, 40, -30),
    YOU("朋友", 0, 3, -800, -15, 50, -20),
    FA("罚单", 1, 0, -200, -5, -20, 0),
    OIL("加油", 1, 1, -300, -5, -10, 0),
    XIU("维修", 1, 2, -2000, -20, -30, 0),
    /**
     * KYUUKA only gives 100 blood, with no money, soul or sunshi change, and its art is in row 0,
     * column 4.
     */
    KYUUKA("休假", 0, 4, 0, 100, 0, 0);

    private final String name;
    private final int rowIndex;
    private final int colIndex;
    private final int dollar;
    private final int blood;
    private final int soul;
    private final int sunshi;

    Event(String name, int rowIndex, int colIndex, int dollar, int blood, int soul, int sunshi) {
        this.name = name;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.dollar = dollar;
        this.blood = blood;
        this.soul = soul;
        this.sunshi = sunshi;
    }

    public String getName() {
        return name;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColIndex() {
        return colIndex;
    }

    public int getDollar() {
        return dollar;
    }

    public int getBlood() {
        return blood;
    }

    public int getSoul() {
        return soul;
    }

    public int getSunshi() {
        return sunshi;
    }
}
