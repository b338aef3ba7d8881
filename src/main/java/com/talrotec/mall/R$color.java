/*
 * Maps 79 color names to int resource IDs 0x7f070000 to 0x7f07004e, one index per name with none
 * skipped. The indices rise with the names sorted by character code, not with the order of
 * declaration, so a field's place in the listing tells nothing about its value. Callers only read
 * these constants, and the class holds no state and no methods.
 */
package com.talrotec.mall;

/**
 * The fields are constant variables, so Java copies each value into the classes that read it; a
 * changed number reaches them only when they are compiled again.
 */
public final class R$color {
        /**
         * black is declared first yet gets 0x01, because bg sorts before it and takes 0x00.
         */
        public static final int black=0x7f070001;
        public static final int bg=0x7f070000;
        public static final int btn_blue_normal=0x7f070002;
        public static final int btn_blue_pressed=0x7f070003;
        public static final int btn_gray_normal=0x7f070005;
        public static final int btn_gray_pressed_status=0x7f070006;
        public static final int btn_disable=0x7f070004;
        /**
         * edit_frame is 0x19 and edit_hint is 0x1a, while feedback_input_stroke on the next line
         * jumps to 0x1e; the gap holds the emojicon and error names declared further down.
         */
        public static final int edit_frame=0x7f070019;
        public static final int edit_hint=0x7f07001a;
        public static final int feedback_input_stroke=0x7f07001e;
        public static final int common_bg=0x7f07000c;
        public static final int collect_bg=0x7f070008;
        public static final int gray_btn=0x7f070022;
        public static final int goods_add_cart_bg=0x7f07001f;
        public static final int label=0x7f07002a;
        public static final int time=0x7f070036;
        public static final int theme_f_normal_color=0x7f070035;
        public static final int category_filter=0x7f070007;
        public static final int sort_text=0x7f070032;
        public static final int pay_money_bg=0x7f07002f;
        public static final int coupon_used_color=0x7f07000f;
        public static final int coupon_unused_color=0x7f07000e;
        public static final int error_item_color=0x7f07001d;
        public static final int order_confirm_status_bg=0x7f07002d;
        public static final int green=0x7f070024;
        public static final int white=0x7f07004d;
        public static final int gray=0x7f070021;
        public static final int orange=0x7f07002c;
        public static final int red=0x7f070031;
        public static final int goods_sold_out=0x7f070020;
        public static final int gray_normal=0x7f070023;
        public static final int vpi__background_holo_light=0x7f070046;
        public static final int vpi__background_holo_dark=0x7f070045;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f070048;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f070047;
        public static final int vpi__bright_foreground_holo_light=0x7f07004a;
        public static final int vpi__bright_foreground_holo_dark=0x7f070049;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f07004c;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f07004b;
        public static final int default_circle_indicator_fill_color=0x7f070010;
        public static final int default_circle_indicator_stroke_color=0x7f070012;
        public static final int default_circle_indicator_page_color=0x7f070011;
        public static final int default_line_indicator_selected_color=0x7f070013;
        public static final int default_line_indicator_unselected_color=0x7f070014;
        public static final int white_transparent=0x7f07004e;
        public static final int half_transparent=0x7f070025;
        /**
         * Capital letters sort before lower case by character code, so colorAccent (0x09) precedes
         * colorPrimary (0x0a) and colorPrimaryDark (0x0b), and all three come before common_bg
         * (0x0c).
         */
        public static final int colorPrimary=0x7f07000a;
        public static final int colorPrimaryDark=0x7f07000b;
        public static final int colorAccent=0x7f070009;
        public static final int default_title_indicator_text_color=0x7f070017;
        public static final int default_title_indicator_selected_color=0x7f070016;
        public static final int transparent=0x7f070037;
        public static final int emojicon_tab_selected=0x7f07001c;
        /**
         * emojicon_tab_nomal (0x1b) sorts ahead of emojicon_tab_selected (0x1c), which is declared
         * just above it.
         */
        public static final int emojicon_tab_nomal=0x7f07001b;
        public static final int content=0x7f07000d;
        public static final int line=0x7f07002b;
        public static final int holo_red_light=0x7f070029;
        public static final int default_underline_indicator_selected_color=0x7f070018;
        public static final int theme_button_normal_color=0x7f070033;
        public static final int theme_button_pressed_color=0x7f070034;
        public static final int holo_blue_bright=0x7f070026;
        public static final int default_title_indicator_footer_color=0x7f070015;
        public static final int holo_orange_light=0x7f070028;
        public static final int holo_green_light=0x7f070027;
        /**
         * The uxin_call_sdk entries take the unbroken run 0x38 to 0x44; in_com_phone_prompt comes
         * before in_come_answer because the underscore has a lower character code than e.
         */
        public static final int uxin_call_sdk_in_com_phone_prompt_text_color=0x7f070038;
        public static final int uxin_call_sdk_in_come_answer_text_color=0x7f070039;
        public static final int uxin_call_sdk_in_come_hang_up_and_refuse_color=0x7f07003a;
        public static final int uxin_call_sdk_in_come_message_top_text_color=0x7f07003b;
        public static final int uxin_call_sdk_in_come_mute_and_speaker_text_color=0x7f07003c;
        public static final int uxin_call_sdk_in_come_phone_address_text_color=0x7f07003d;
        public static final int uxin_call_sdk_in_come_phone_no_text_color=0x7f07003e;
        public static final int uxin_call_sdk_in_come_phone_state_text_color=0x7f07003f;
        public static final int uxin_call_sdk_push_page_color_black=0x7f070040;
        public static final int uxin_call_sdk_push_page_color_button_white=0x7f070042;
        /**
         * button_orange is 0x41 and button_white is 0x42, the reverse of their listing, and in the
         * same way gray (0x43) precedes save_money (0x44).
         */
        public static final int uxin_call_sdk_push_page_color_button_orange=0x7f070041;
        public static final int uxin_call_sdk_push_page_color_save_money=0x7f070044;
        public static final int uxin_call_sdk_push_page_color_gray=0x7f070043;
        public static final int pull_to_refresh_text_color=0x7f070030;
        /**
         * The last two fields take middle indices, 0x2e here and 0x30 above; the 79 values
         * together cover 0x00 to 0x4e with each used once.
         */
        public static final int page_viewer_margin_color=0x7f07002e;
}
