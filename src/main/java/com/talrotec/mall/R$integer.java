/*
 * Integer resource identifiers as public compile-time constants, numbered 0x7f0a0000 to 0x7f0a0004
 * in the order declared; nothing reads or changes them here.
 */
package com.talrotec.mall;

public final class R$integer {
        public static final int default_circle_indicator_orientation=0x7f0a0000;
        
        public static final int default_title_indicator_footer_indicator_style=0x7f0a0001;
        
        public static final int default_title_indicator_line_position=0x7f0a0002;
        
        public static final int default_underline_indicator_fade_delay=0x7f0a0003;
        
        public static final int default_underline_indicator_fade_length=0x7f0a0004;
        
        /**
         * Has no state; the constants need no instance.
         */
        public R$integer() {}
    
}
