/*
 * Gives each dialog source a number; Weather is lowest at 0, while Server, Guide, FEED and LOVE
 * share 3.
 */
package com.dranelix.lemonpet.petfree.dorneren.petdialog.provider;

/**
 * 宠物框来源优先等级
 */

public enum DialogSourcePriority {
    Weather(0),
    Time(2),
    Server(3),
    Guide(3),
    FEED(3),
    LOVE(3),
    Normal(2)
    ;

    private final int priority;

    DialogSourcePriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
