/*
 * Holds one emoji group: its icon resource id, its list of EaseEmojicon entries, an optional name
 * and the emoji type. The two-argument constructor sets the type to NORMAL. The no-argument
 * constructor leaves icon at 0 and the other fields null until the setters fill them.
 */
package com.talrotec.mall.logic.im;

import java.util.List;

/**
 * emoji表情实体类
 */
public class EaseEmojiconGroupEntity {
    private String name;
    private int icon;
    /**
     * The constructors and setEmojiconList keep the caller's list reference as given, so later
     * changes to that list show through getEmojiconList.
     */
    private List<EaseEmojicon> emojiconList;
    private EaseEmojicon.Type type;


    public EaseEmojiconGroupEntity() {
    }

    /**
     * 带参构造
     * @param icon 表情组的图标
     * @param emojiconList 表情列表
     */
    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
        this.type = EaseEmojicon.Type.NORMAL;
    }

    /**
     * 带参构造
     * @param icon 表情组的图标
     * @param emojiconList 表情列表
     * @param type 表情的类型
     */
    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList, EaseEmojicon.Type type) {
        this.icon = icon;
        this.emojiconList = emojiconList;
        this.type = type;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * No constructor sets the name; it stays null unless setName is called.
     */
    public String getName() {
        return name;
    }

    public EaseEmojicon.Type getType() {
        return type;
    }

    public void setEmojiconList(List<EaseEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置表情类型
     * @param type
     */
    public void setType(EaseEmojicon.Type type) {
        this.type = type;
    }


}
