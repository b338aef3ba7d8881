/*
 * Assigns each style name a fixed int id as a public static final int field, in the same shape as
 * R$string but with every value in the 0x7f0c range, so no style id equals any string id. The
 * forty values run from 0x7f0c0000 through 0x7f0c0027, and each is used once.
 */
package com.talrotec.mall;

public final class R$style {
    public static final int ActionSheetStyleIOS7=0x7f0c0000;
    public static final int AppBaseTheme=0x7f0c0001;
    public static final int AppTheme=0x7f0c0002;
    public static final int AppTheme_Launch=0x7f0c0003;
    public static final int AppTheme_NoActionBar=0x7f0c0004;
    public static final int AppTheme_NoAnimation=0x7f0c0005;
    public static final int AppTheme_UserCenter=0x7f0c0006;
    public static final int MyDialogStyle=0x7f0c0007;
    public static final int MyWidget=0x7f0c0008;
    public static final int MyWidget_ListView=0x7f0c0009;
    public static final int MyWidget_TabText=0x7f0c000a;
    /**
     * Position in this list and value do not agree here. Theme_Dialog holds 0x7f0c000c, while
     * Theme_PageIndicatorDefaults, listed after it, holds 0x7f0c000b. Read the field itself rather
     * than counting lines.
     */
    public static final int Theme_Dialog=0x7f0c000c;
    public static final int Theme_PageIndicatorDefaults=0x7f0c000b;
    public static final int UserCenterActivityAnimation=0x7f0c000d;
    public static final int Widget=0x7f0c000e;
    public static final int Widget_IconPageIndicator=0x7f0c000f;
    public static final int activityAnimation=0x7f0c0010;
    public static final int add_address_input=0x7f0c0011;
    public static final int add_address_label=0x7f0c0012;
    public static final int alert_dialog=0x7f0c0013;
    public static final int chat_content_date_style=0x7f0c0014;
    public static final int chat_text_date_style=0x7f0c0015;
    public static final int chat_text_name_style=0x7f0c0016;
    public static final int cikeSytle=0x7f0c0017;
    public static final int confirm_btn=0x7f0c0018;
    public static final int dialog_tran=0x7f0c0019;
    public static final int disable_btn=0x7f0c001a;
    public static final int edit=0x7f0c001b;
    public static final int edit_fast_order=0x7f0c001c;
    public static final int feedback_input=0x7f0c001d;
    public static final int fragmentListStyle=0x7f0c001e;
    public static final int horizontal_line=0x7f0c001f;
    public static final int hostelSytle=0x7f0c0020;
    public static final int label_text=0x7f0c0021;
    public static final int layout_margin_left_right=0x7f0c0022;
    public static final int loading_dialog=0x7f0c0023;
    public static final int mainActivityAnimation=0x7f0c0024;
    public static final int noAnimation=0x7f0c0025;
    public static final int red_btn=0x7f0c0026;
    /**
     * The last value is 0x27, decimal 39, so counting from zero there are forty ids.
     */
    public static final int speedy_bottom_btn=0x7f0c0027;
}
