/*
 * Maps eleven animation names to int resource IDs; every value has 0x7f04 in its upper 16 bits and
 * a distinct index from 0x0000 to 0x000a below that, and the indices rise with the sorted names,
 * e.g. activity_translate_bottom_in is 0 and update_loading_progressbar_anim is 0x0a.
 */
package com.talrotec.mall;

public final class R$anim {
        public static final int activity_translate_bottom_in=0x7f040000;
        public static final int activity_translate_bottom_out=0x7f040001;
        public static final int activity_translate_right_close_in=0x7f040002;
        public static final int activity_translate_right_close_out=0x7f040003;
        public static final int activity_translate_right_in=0x7f040004;
        public static final int activity_translate_right_out=0x7f040005;
        public static final int slide_in_from_bottom=0x7f040006;
        public static final int slide_in_from_top=0x7f040007;
        public static final int slide_out_to_bottom=0x7f040008;
        public static final int slide_out_to_top=0x7f040009;
        public static final int update_loading_progressbar_anim=0x7f04000a;
}
