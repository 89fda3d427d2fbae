/*
 * Plain mutable bean for a job's id, name, money, blood and soul values. It has a setter for each
 * field and a getter for every field except the id, which can be written but not read back.
 */
package com.lansarix.seitou.entity;

/**
 * 职业：WinJob 选中后交给 MainScreen 的当前工作
 */
public class Job {
    private int id;
    private String name;
    private int dollar;
    private int blood;
    private int soul;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDollar() {
        return dollar;
    }

    public void setDollar(int dollar) {
        this.dollar = dollar;
    }

    public int getBlood() {
        return blood;
    }

    public void setBlood(int blood) {
        this.blood = blood;
    }

    public int getSoul() {
        return soul;
    }

    public void setSoul(int soul) {
        this.soul = soul;
    }
}
