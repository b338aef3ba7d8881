/*
 * Maps five boolean names to IDs 0x7f060000 to 0x7f060004, numbered by sorted name, so
 * default_line_indicator_centered, listed second, is 0x02.
 */
package com.talrotec.mall;

public final class R$bool {
        public static final int default_circle_indicator_centered=0x7f060000;
        public static final int default_line_indicator_centered=0x7f060002;
        public static final int default_circle_indicator_snap=0x7f060001;
        public static final int default_underline_indicator_fades=0x7f060004;
        public static final int default_title_indicator_selected_bold=0x7f060003;
}
