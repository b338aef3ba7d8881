/*
 * Maps each attribute name to a fixed int resource ID in the range 0x7f010000 to 0x7f01005c. The
 * class has no methods or state, and callers read the constants directly wherever an attribute ID
 * is needed. Unlike the other ID classes in this package, the numbers here follow neither the
 * declaration order nor the alphabetical order of the names, so a field's position says nothing
 * about its value.
 */
package com.talrotec.mall;

/**
 * Every field is a static final int with a constant initializer, so Java copies its value into
 * each class that reads it; a changed number here takes effect elsewhere only after those classes
 * are compiled again.
 */
public final class R$attr {
        /**
         * Neighbouring names need not get neighbouring IDs: actionSheetBackground is index 0x04,
         * while actionSheetPadding is 0x0c and actionSheetStyle is 0x10.
         */
        public static final int actionSheetBackground=0x7f010004;
        public static final int actionSheetPadding=0x7f01000c;
        public static final int actionSheetStyle=0x7f010010;
        public static final int actionSheetTextSize=0x7f01000f;
        public static final int ctsListInitialLetterBg=0x7f01001e;
        public static final int ctsListInitialLetterColor=0x7f01001f;
        public static final int ctsListPrimaryTextColor=0x7f01001b;
        public static final int ctsListPrimaryTextSize=0x7f01001c;
        public static final int ctsListShowSiderBar=0x7f01001d;
        public static final int cvsListPrimaryTextColor=0x7f010020;
        public static final int cvsListPrimaryTextSize=0x7f010023;
        public static final int cvsListSecondaryTextColor=0x7f010021;
        public static final int cvsListSecondaryTextSize=0x7f010024;
        public static final int cvsListTimeTextColor=0x7f010022;
        public static final int cvsListTimeTextSize=0x7f010025;
        public static final int msgListMyBubbleBackground=0x7f010017;
        public static final int msgListOtherBubbleBackground=0x7f010018;
        public static final int msgListShowUserAvatar=0x7f010019;
        public static final int msgListShowUserNick=0x7f01001a;
        public static final int numColumns=0x7f010016;
        public static final int bigEmojiconRows=0x7f010026;
        public static final int emojiconColumns=0x7f010027;
        public static final int cancelButtonBackground=0x7f010005;
        public static final int cancelButtonMarginTop=0x7f01000e;
        public static final int cancelButtonTextColor=0x7f01000a;
        public static final int otherButtonBottomBackground=0x7f010008;
        public static final int otherButtonMiddleBackground=0x7f010007;
        public static final int otherButtonSingleBackground=0x7f010009;
        public static final int otherButtonSpacing=0x7f01000d;
        public static final int otherButtonTextColor=0x7f01000b;
        public static final int otherButtonTopBackground=0x7f010006;
        public static final int gapWidth=0x7f010030;
        public static final int lineWidth=0x7f01002f;
        /**
         * centered holds index 0 and, with selectedColor (1), strokeWidth (2) and unselectedColor
         * (3), takes the four lowest slots, even though the four are declared far apart.
         */
        public static final int centered=0x7f010000;
        public static final int fillColor=0x7f010011;
        public static final int pageColor=0x7f010012;
        public static final int radius=0x7f010013;
        public static final int snap=0x7f010014;
        public static final int strokeColor=0x7f010015;
        public static final int strokeWidth=0x7f010002;
        /**
         * The ptr entries occupy 0x31 to 0x43 out of declared order: ptrAdapterViewBackground,
         * listed first, is 0x41, and ptrRefreshableViewBackground, listed later, is 0x31.
         */
        public static final int ptrAdapterViewBackground=0x7f010041;
        public static final int ptrAnimationStyle=0x7f01003d;
        public static final int ptrDrawable=0x7f010037;
        public static final int ptrDrawableBottom=0x7f010043;
        public static final int ptrDrawableEnd=0x7f010039;
        public static final int ptrDrawableStart=0x7f010038;
        public static final int ptrDrawableTop=0x7f010042;
        public static final int ptrHeaderBackground=0x7f010032;
        public static final int ptrHeaderSubTextColor=0x7f010034;
        public static final int ptrHeaderTextColor=0x7f010033;
        public static final int ptrHeaderTextAppearance=0x7f01003b;
        public static final int ptrListViewExtrasEnabled=0x7f01003f;
        public static final int ptrMode=0x7f010035;
        public static final int ptrRefreshableViewBackground=0x7f010031;
        public static final int ptrRotateDrawableWhilePulling=0x7f010040;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01003e;
        public static final int ptrShowIndicator=0x7f010036;
        public static final int ptrOverScroll=0x7f01003a;
        public static final int ptrSubHeaderTextAppearance=0x7f01003c;
        /**
         * These three run backwards relative to the listing: switchOpenImage is 0x28,
         * switchCloseImage is 0x29 and switchStatus is 0x2a.
         */
        public static final int switchStatus=0x7f01002a;
        public static final int switchCloseImage=0x7f010029;
        public static final int switchOpenImage=0x7f010028;
        public static final int titleBarLeftImage=0x7f01002c;
        public static final int titleBarRightImage=0x7f01002d;
        public static final int titleBarTitle=0x7f01002b;
        public static final int titleBarBackground=0x7f01002e;
        /**
         * The six vpi style entries take the consecutive indices 0x54 to 0x59 in the order they
         * are declared.
         */
        public static final int vpiCirclePageIndicatorStyle=0x7f010054;
        public static final int vpiIconPageIndicatorStyle=0x7f010055;
        public static final int vpiLinePageIndicatorStyle=0x7f010056;
        public static final int vpiTitlePageIndicatorStyle=0x7f010057;
        public static final int vpiTabPageIndicatorStyle=0x7f010058;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010059;
        public static final int radio_text_color=0x7f010045;
        public static final int subscript_background=0x7f010044;
        public static final int footerColor=0x7f010047;
        public static final int footerLineHeight=0x7f010048;
        public static final int footerIndicatorStyle=0x7f010049;
        public static final int footerIndicatorHeight=0x7f01004a;
        public static final int footerIndicatorUnderlinePadding=0x7f01004b;
        public static final int footerPadding=0x7f01004c;
        public static final int linePosition=0x7f01004d;
        public static final int selectedColor=0x7f010001;
        public static final int unselectedColor=0x7f010003;
        public static final int selectedBold=0x7f01004e;
        public static final int titlePadding=0x7f01004f;
        public static final int topPadding=0x7f010050;
        public static final int clipPadding=0x7f010046;
        public static final int fades=0x7f010051;
        public static final int fadeDelay=0x7f010052;
        public static final int fadeLength=0x7f010053;
        /**
         * The border entries hold the top three indices, 0x5a to 0x5c; across all 93 fields each
         * index from 0x00 to 0x5c appears exactly once, so no two attribute names share an ID.
         */
        public static final int border_thickness=0x7f01005a;
        public static final int border_inside_color=0x7f01005b;
        public static final int border_outside_color=0x7f01005c;
}
