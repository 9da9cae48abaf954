/*
 * Ranks dialog content in three levels whose numbers rise with priority, High being 3 and Low 1.
 */
package com.dranelix.lemonpet.petfree.dorneren.petdialog.provider;

/**
 * 框内容优先 等级
 */

public enum DialogContentPriority {
    High(3),
    Normal(2),
    Low(1);

    private final int priority;

    DialogContentPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
