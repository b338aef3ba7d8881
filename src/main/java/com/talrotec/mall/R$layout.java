/*
 * Layout resource identifiers, one public static final int per name, for looking up or comparing
 * layouts by number. All 151 share the high half 0x7f03 and differ only in the low half, which
 * starts at 0x0000 and goes up by exactly one per constant, with the names in ascending character
 * order. Because each value is a constant expression, Java copies it into every class that reads
 * it. Changing a number here therefore has no effect on those classes until they are rebuilt
 * against this one.
 */
package com.talrotec.mall;

public final class R$layout {
    /**
     * Index 0x0000 starts the sequence; each later constant is the one before plus one, so the
     * next name gets 0x7f030001.
     */
    public static final int activity_add_address=0x7f030000;
    
    public static final int activity_address_list=0x7f030001;
    
    public static final int activity_bill_list=0x7f030002;
    
    public static final int activity_choose_address=0x7f030003;
    
    public static final int activity_choose_city=0x7f030004;
    
    public static final int activity_collect=0x7f030005;
    
    public static final int activity_coupon_list=0x7f030006;
    
    public static final int activity_feedback=0x7f030007;
    
    public static final int activity_find_password=0x7f030008;
    
    public static final int activity_goods_details=0x7f030009;
    
    /**
     * A name that extends an earlier one sorts directly after it: activity_goods_details is 0x09,
     * so activity_goods_details_bottom is 0x0a.
     */
    public static final int activity_goods_details_bottom=0x7f03000a;
    
    public static final int activity_guide_page=0x7f03000b;
    
    public static final int activity_login=0x7f03000c;
    
    public static final int activity_main=0x7f03000d;
    
    public static final int activity_message_box=0x7f03000e;
    
    public static final int activity_msg_web=0x7f03000f;
    
    public static final int activity_order_confirm=0x7f030010;
    
    /**
     * The two suffixed names follow their shorter prefix activity_order_confirm at 0x10, taking
     * 0x11 and 0x12 in digit order.
     */
    public static final int activity_order_confirm_item1=0x7f030011;
    
    public static final int activity_order_confirm_item2=0x7f030012;
    
    public static final int activity_order_details=0x7f030013;
    
    public static final int activity_order_list=0x7f030014;
    
    public static final int activity_pay=0x7f030015;
    
    public static final int activity_register=0x7f030016;
    
    public static final int activity_search=0x7f030017;
    
    public static final int activity_search_recommend=0x7f030018;
    
    public static final int activity_setting=0x7f030019;
    
    public static final int activity_shop_detail=0x7f03001a;
    
    public static final int activity_speedy=0x7f03001b;
    
    public static final int activity_splash=0x7f03001c;
    
    public static final int activity_system_message=0x7f03001d;
    
    public static final int activity_user_info=0x7f03001e;
    
    public static final int activity_web_view=0x7f03001f;
    
    /**
     * The activity_ run ends at 0x1f, and address_item takes 0x20. It follows every activity_ name
     * because the second letters compare as 'c' (0x63) against 'd' (0x64).
     */
    public static final int address_item=0x7f030020;
    
    public static final int address_list_item=0x7f030021;
    
    public static final int auto_scroll_play=0x7f030022;
    
    public static final int auto_viewpager_item=0x7f030023;
    
    /**
     * The bill_ names sort by the letter after the prefix, h, i, n, so they take 0x24, 0x25 and
     * 0x26.
     */
    public static final int bill_has_settle_header=0x7f030024;
    
    public static final int bill_item=0x7f030025;
    
    public static final int bill_not_settle_header=0x7f030026;
    
    public static final int business_item=0x7f030027;
    
    public static final int choose_city_header=0x7f030028;
    
    public static final int city_item=0x7f030029;
    
    public static final int client_version_dialog=0x7f03002a;
    
    public static final int collect_fragment=0x7f03002b;
    
    public static final int collect_goods_item=0x7f03002c;
    
    public static final int common_fragment_top_layout=0x7f03002d;
    
    public static final int common_radiobutton_item=0x7f03002e;
    
    public static final int confirm_dialog=0x7f03002f;
    
    public static final int confirm_order_list=0x7f030030;
    
    public static final int coupon_fragment=0x7f030031;
    
    public static final int coupon_fragment_listview_item=0x7f030032;
    
    public static final int coupon_item=0x7f030033;
    
    public static final int coupon_layout=0x7f030034;
    
    public static final int delete_item_dialog=0x7f030035;
    
    public static final int dialog_update_goods_count=0x7f030036;
    
    /**
     * The ease_ names form one unbroken run from 0x37 through 0x58, 34 entries, because sorting
     * keeps a shared prefix together.
     */
    public static final int ease_activity_show_big_image=0x7f030037;
    
    public static final int ease_activity_show_file=0x7f030038;
    
    public static final int ease_alert_dialog=0x7f030039;
    
    public static final int ease_chat_menu_item=0x7f03003a;
    
    public static final int ease_chat_message_list=0x7f03003b;
    
    public static final int ease_expression_gridview=0x7f03003c;
    
    public static final int ease_fragment_chat=0x7f03003d;
    
    public static final int ease_layout_chat_primary_menu=0x7f03003e;
    
    public static final int ease_layout_emojicon_menu=0x7f03003f;
    
    public static final int ease_row_big_expression=0x7f030040;
    
    public static final int ease_row_expression=0x7f030041;
    
    /**
     * Within each group the received_ names come before the sent_ names because 'r' sorts before
     * 's', and each group is itself alphabetical.
     */
    public static final int ease_row_received_bigexpression=0x7f030042;
    
    public static final int ease_row_received_file=0x7f030043;
    
    public static final int ease_row_received_location=0x7f030044;
    
    public static final int ease_row_received_message=0x7f030045;
    
    public static final int ease_row_received_picture=0x7f030046;
    
    public static final int ease_row_received_video=0x7f030047;
    
    public static final int ease_row_received_voice=0x7f030048;
    
    public static final int ease_row_received_voice_call=0x7f030049;
    
    public static final int ease_row_sent_bigexpression=0x7f03004a;
    
    public static final int ease_row_sent_file=0x7f03004b;
    
    public static final int ease_row_sent_location=0x7f03004c;
    
    public static final int ease_row_sent_message=0x7f03004d;
    
    public static final int ease_row_sent_picture=0x7f03004e;
    
    public static final int ease_row_sent_video=0x7f03004f;
    
    public static final int ease_row_sent_voice=0x7f030050;
    
    public static final int ease_scroll_tab_item=0x7f030051;
    
    public static final int ease_showvideo_activity=0x7f030052;
    
    public static final int ease_widget_chat_input_menu=0x7f030053;
    
    public static final int ease_widget_chat_primary_menu=0x7f030054;
    
    public static final int ease_widget_emojicon=0x7f030055;
    
    public static final int ease_widget_emojicon_tab_bar=0x7f030056;
    
    public static final int ease_widget_title_bar=0x7f030057;
    
    public static final int ease_widget_voice_recorder=0x7f030058;
    
    /**
     * The em_ names come after all ease_ names because 'a' (0x61) is lower than 'm' (0x6d), so
     * this run starts at 0x59 and ends at 0x5e.
     */
    public static final int em_activity_chat=0x7f030059;
    
    public static final int em_context_menu_for_image=0x7f03005a;
    
    public static final int em_context_menu_for_location=0x7f03005b;
    
    public static final int em_context_menu_for_text=0x7f03005c;
    
    public static final int em_context_menu_for_video=0x7f03005d;
    
    public static final int em_context_menu_for_voice=0x7f03005e;
    
    public static final int fast_order=0x7f03005f;
    
    public static final int fragment_im=0x7f030060;
    
    /**
     * fragment_main gets 0x61 and fragment_me gets 0x62 because their first differing characters
     * compare as 'a' against 'e'.
     */
    public static final int fragment_main=0x7f030061;
    
    public static final int fragment_me=0x7f030062;
    
    public static final int fragment_order=0x7f030063;
    
    public static final int fragment_order_bottom_view=0x7f030064;
    
    public static final int fragment_search=0x7f030065;
    
    public static final int fragment_shop_bill=0x7f030066;
    
    public static final int fragment_shop_detail=0x7f030067;
    
    public static final int fragment_shop_detail_goods=0x7f030068;
    
    public static final int fragment_shop_detail_shop=0x7f030069;
    
    public static final int fragment_sort=0x7f03006a;
    
    /**
     * goods_details_fragment (0x6b) and goods_details_property_dialog (0x6c) both sort before
     * goods_dialog_item (0x6d), since "det" is lower than "dia" at the second letter.
     */
    public static final int goods_details_fragment=0x7f03006b;
    
    public static final int goods_details_property_dialog=0x7f03006c;
    
    public static final int goods_dialog_item=0x7f03006d;
    
    public static final int goods_grid_item=0x7f03006e;
    
    public static final int guide_page_item=0x7f03006f;
    
    public static final int hot_city_item=0x7f030070;
    
    public static final int hot_market_item=0x7f030071;
    
    public static final int hot_market_layout=0x7f030072;
    
    public static final int hot_search_item=0x7f030073;
    
    /**
     * 0x74 is 116 in decimal, so this is the 117th constant when counting from index zero.
     */
    public static final int layout_loading=0x7f030074;
    
    public static final int logout_dialog=0x7f030075;
    
    public static final int message_item=0x7f030076;
    
    public static final int modify_nick_dialog=0x7f030077;
    
    public static final int modify_pwd_dialog=0x7f030078;
    
    /**
     * The order_ names (0x79 to 0x83) are ordered by the characters after the prefix. For example,
     * order_in_confirm_list_item (0x7c) comes before order_in_goods_item (0x7d) because 'c' sorts
     * before 'g'.
     */
    public static final int order_detail_coupon_item=0x7f030079;
    
    public static final int order_fragment_listview_item=0x7f03007a;
    
    public static final int order_in_confirm_goods_item=0x7f03007b;
    
    public static final int order_in_confirm_list_item=0x7f03007c;
    
    public static final int order_in_goods_item=0x7f03007d;
    
    public static final int order_in_list_item=0x7f03007e;
    
    public static final int order_list_fragment=0x7f03007f;
    
    public static final int order_pay_type=0x7f030080;
    
    public static final int order_speedy_item=0x7f030081;
    
    public static final int order_status_goods_item=0x7f030082;
    
    public static final int order_status_item=0x7f030083;
    
    public static final int pay_item=0x7f030084;
    
    /**
     * horizontal sorts before vertical, so the two pull_to_refresh headers take 0x85 and 0x86 in
     * that order.
     */
    public static final int pull_to_refresh_header_horizontal=0x7f030085;
    
    public static final int pull_to_refresh_header_vertical=0x7f030086;
    
    public static final int repay_dialog=0x7f030087;
    
    public static final int search_goods_item=0x7f030088;
    
    public static final int share_dialog=0x7f030089;
    
    public static final int shop_filter_item=0x7f03008a;
    
    public static final int shop_goods_item=0x7f03008b;
    
    public static final int shop_sort_item=0x7f03008c;
    
    public static final int sort_filter_item=0x7f03008d;
    
    public static final int system_message_item=0x7f03008e;
    
    public static final int title_flow_indicator=0x7f03008f;
    
    /**
     * This longer name sorts just after title_flow_indicator, taking 0x90 after 0x8f.
     */
    public static final int title_flow_indicator_v2=0x7f030090;
    
    public static final int title_layout=0x7f030091;
    
    /**
     * titled_ comes after title_layout (0x91) because after the common "title" prefix 'd' (0x64)
     * compares higher than '_' (0x5f). That gives this constant 0x92.
     */
    public static final int titled_fragment_tab_activity=0x7f030092;
    
    /**
     * The three uxin_call_sdk_ names take 0x93 to 0x95. activity_in_call sorts first, then
     * notify_call_big before notify_call_small, since 'b' is lower than 's'.
     */
    public static final int uxin_call_sdk_activity_in_call=0x7f030093;
    
    public static final int uxin_call_sdk_notify_call_big=0x7f030094;
    
    public static final int uxin_call_sdk_notify_call_small=0x7f030095;
    
    /**
     * This is the highest index, 0x96 = 150, which with index zero gives 151 constants. A new name
     * is placed at its sorted position, and every name after it moves up by one.
     */
    public static final int verify_code_dialog=0x7f030096;
    
    /**
     * Has no state, so instances hold nothing; the constants are read through the class itself.
     */
    public R$layout() {}
    
}
