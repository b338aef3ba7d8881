/*
 * Maps 47 dimension names to int resource IDs 0x7f080000 to 0x7f08002e. Each index appears once
 * and is assigned in the sorted order of the names rather than the order they are listed, so
 * activity_horizontal_margin, declared fourteenth, holds 0.
 */
package com.talrotec.mall;

/**
 * The fields are compile-time constants, so classes that read them keep a copy of each value until
 * they are rebuilt.
 */
public final class R$dimen {
        public static final int image_thumbnail_spacing=0x7f08001c;
        /**
         * image_thumbnail_size (0x1b) sorts before image_thumbnail_spacing (0x1c), which is listed
         * above it, since i comes before p.
         */
        public static final int image_thumbnail_size=0x7f08001b;
        public static final int indicator_corner_radius=0x7f08001d;
        public static final int indicator_internal_padding=0x7f08001e;
        public static final int size_avatar=0x7f08002b;
        public static final int header_footer_left_right_padding=0x7f080017;
        public static final int header_footer_top_bottom_padding=0x7f080018;
        public static final int page_margin_width=0x7f080029;
        public static final int height_top_bar=0x7f08001a;
        /**
         * height_row_weixin is 0x19 and height_top_bar is 0x1a because r sorts before t, the
         * reverse of their listing.
         */
        public static final int height_row_weixin=0x7f080019;
        public static final int chat_nick_text_size=0x7f080006;
        public static final int chat_nick_margin_left=0x7f080005;
        public static final int label=0x7f080020;
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int call_button_padding_left=0x7f080002;
        public static final int call_button_padding_right=0x7f080003;
        public static final int call_button_padding_vertical=0x7f080004;
        public static final int fab_margin=0x7f080014;
        public static final int margin_left_right=0x7f080022;
        public static final int field_textsize=0x7f080016;
        public static final int field_margin_right=0x7f080015;
        public static final int order_item_goods_height=0x7f080026;
        /**
         * The 2 suffix sorts after the plain name, giving 0x27 to order_item_goods_height2 right
         * after 0x26.
         */
        public static final int order_item_goods_height2=0x7f080027;
        public static final int tip=0x7f08002d;
        public static final int text=0x7f08002c;
        public static final int margin_chat_activity=0x7f080021;
        public static final int sidebar_text_size=0x7f08002a;
        public static final int title=0x7f08002e;
        public static final int padding_search_bar=0x7f080028;
        public static final int indicator_right_padding=0x7f08001f;
        /**
         * order_detail_coupon_height (0x23), order_in_goods_height (0x24) and
         * order_in_goods_item_height (0x25) appear here in reverse of their numeric order.
         */
        public static final int order_in_goods_item_height=0x7f080025;
        public static final int order_in_goods_height=0x7f080024;
        public static final int order_detail_coupon_height=0x7f080023;
        public static final int default_circle_indicator_radius=0x7f080007;
        public static final int default_circle_indicator_stroke_width=0x7f080008;
        public static final int default_line_indicator_stroke_width=0x7f08000b;
        public static final int default_line_indicator_line_width=0x7f08000a;
        public static final int default_line_indicator_gap_width=0x7f080009;
        /**
         * The eight default_title_indicator entries fill 0x0c to 0x13, e.g. clip_padding is 0x0c
         * and top_padding is 0x13, and they are listed out of that order.
         */
        public static final int default_title_indicator_title_padding=0x7f080012;
        public static final int default_title_indicator_clip_padding=0x7f08000c;
        public static final int default_title_indicator_top_padding=0x7f080013;
        public static final int default_title_indicator_text_size=0x7f080011;
        public static final int default_title_indicator_footer_padding=0x7f080010;
        public static final int default_title_indicator_footer_line_height=0x7f08000f;
        public static final int default_title_indicator_footer_indicator_height=0x7f08000d;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f08000e;
}
