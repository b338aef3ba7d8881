/*
 * Holds the emoji type, whose only value is NORMAL.
 */
package com.talrotec.mall.logic.im;

/**
 * emoji表情
 */
public class EaseEmojicon {

    /**
     * 表情类型
     */
    public enum Type {
        NORMAL
    }
}
