/*
 * Holds one named int constant per drawable resource of the app, so that code can pass a name like
 * logo or loading_progress wherever the Android platform expects a drawable resource id. The class
 * has no methods and no mutable state. Every value shares the prefix 0x7f02, and the 353 constants
 * together fill the range 0x7f020000 to 0x7f020160 with no gaps and no repeats. Fields are listed
 * in string order of their names. Their values rise by one in that same order, apart from two
 * entries whose values sit at the top of the range.
 */
package com.talrotec.mall;

/**
 * Declares only public static final int fields initialised with literals, so each field is a
 * compile-time constant. Java copies such a constant into every class that reads it and lets it
 * serve as a case label in a switch. If a value here changes, the classes that read it keep the
 * old number until they are compiled again.
 */
public final class R$drawable {
    /**
     * The run of values starts here at 0x7f020000 and rises by one per entry in name order. For
     * example, actionsheet_bottom_pressed just below is 0x7f020001, and address_default_bg, the
     * ninth entry, is 0x7f020008.
     */
    public static final int actionsheet_bottom_normal=0x7f020000;
    public static final int actionsheet_bottom_pressed=0x7f020001;
    public static final int actionsheet_middle_normal=0x7f020002;
    public static final int actionsheet_middle_pressed=0x7f020003;
    public static final int actionsheet_single_normal=0x7f020004;
    public static final int actionsheet_single_pressed=0x7f020005;
    public static final int actionsheet_top_normal=0x7f020006;
    public static final int actionsheet_top_pressed=0x7f020007;
    public static final int address_default_bg=0x7f020008;
    public static final int address_manager=0x7f020009;
    public static final int bg_03=0x7f02000a;
    public static final int black_corner_bg=0x7f02000b;
    public static final int call=0x7f02000c;
    public static final int check_box_bg=0x7f02000d;
    public static final int conversation_default_header=0x7f02000e;
    public static final int conversation_empty=0x7f02000f;
    public static final int coupon_gray=0x7f020010;
    public static final int coupon_red=0x7f020011;
    public static final int coupon_used=0x7f020012;
    public static final int da_03=0x7f020013;
    public static final int ddu_03=0x7f020014;
    public static final int ddu_11=0x7f020015;
    public static final int default_ptr_hostel_flip=0x7f020016;
    public static final int default_ptr_ibuluo_flip=0x7f020017;
    public static final int default_ptr_rotate=0x7f020018;
    public static final int disable_corner_bg=0x7f020019;
    public static final int dl_03=0x7f02001a;
    public static final int dl_07=0x7f02001b;
    public static final int dl_10=0x7f02001c;
    public static final int dot_hov=0x7f02001d;
    public static final int dot_hov2=0x7f02001e;
    public static final int dot_nor=0x7f02001f;
    public static final int dp=0x7f020020;
    public static final int dp_03=0x7f020021;
    public static final int dp_06=0x7f020022;
    public static final int dp_07=0x7f020023;
    public static final int dp_09=0x7f020024;
    public static final int dp_12=0x7f020025;
    public static final int dp_15=0x7f020026;
    public static final int dp_17=0x7f020027;
    public static final int dp_19=0x7f020028;
    public static final int dp_22=0x7f020029;
    public static final int dps_03=0x7f02002a;
    public static final int dps_06=0x7f02002b;
    public static final int dps_09=0x7f02002c;
    public static final int dps_15=0x7f02002d;
    public static final int dps_21=0x7f02002e;
    public static final int dps_27=0x7f02002f;
    public static final int dw_03=0x7f020030;
    public static final int dw_07=0x7f020031;
    public static final int ease_btn_blue_normal_shape=0x7f020032;
    public static final int ease_btn_blue_pressed_shape=0x7f020033;
    public static final int ease_btn_blue_selector=0x7f020034;
    public static final int ease_btn_cancel_bj=0x7f020035;
    public static final int ease_btn_cancel_normal_shape=0x7f020036;
    public static final int ease_btn_cancel_pressed_shape=0x7f020037;
    public static final int ease_chat_image_normal=0x7f020038;
    public static final int ease_chat_image_pressed=0x7f020039;
    public static final int ease_chat_image_selector=0x7f02003a;
    public static final int ease_chat_item_file=0x7f02003b;
    public static final int ease_chat_location_normal=0x7f02003c;
    public static final int ease_chat_location_pressed=0x7f02003d;
    public static final int ease_chat_location_selector=0x7f02003e;
    public static final int ease_chat_press_speak_btn=0x7f02003f;
    public static final int ease_chat_send_btn_selector=0x7f020040;
    public static final int ease_chat_takepic_normal=0x7f020041;
    public static final int ease_chat_takepic_pressed=0x7f020042;
    public static final int ease_chat_takepic_selector=0x7f020043;
    public static final int ease_chat_video_mask_to=0x7f020044;
    public static final int ease_chat_voice_call_receive=0x7f020045;
    public static final int ease_chatfrom_bg=0x7f020046;
    public static final int ease_chatfrom_bg_focused=0x7f020047;
    public static final int ease_chatfrom_bg_normal=0x7f020048;
    public static final int ease_chatfrom_voice_playing=0x7f020049;
    public static final int ease_chatfrom_voice_playing_f1=0x7f02004a;
    public static final int ease_chatfrom_voice_playing_f2=0x7f02004b;
    public static final int ease_chatfrom_voice_playing_f3=0x7f02004c;
    public static final int ease_chatting_biaoqing_btn_enable=0x7f02004d;
    public static final int ease_chatting_biaoqing_btn_normal=0x7f02004e;
    public static final int ease_chatting_setmode_keyboard_btn=0x7f02004f;
    public static final int ease_chatting_setmode_keyboard_btn_normal=0x7f020050;
    public static final int ease_chatting_setmode_keyboard_btn_pressed=0x7f020051;
    public static final int ease_chatting_setmode_voice_btn=0x7f020052;
    public static final int ease_chatting_setmode_voice_btn_normal=0x7f020053;
    public static final int ease_chatting_setmode_voice_btn_pressed=0x7f020054;
    public static final int ease_chatto_bg=0x7f020055;
    public static final int ease_chatto_bg_focused=0x7f020056;
    public static final int ease_chatto_bg_normal=0x7f020057;
    public static final int ease_chatto_voice_playing=0x7f020058;
    public static final int ease_chatto_voice_playing_f1=0x7f020059;
    public static final int ease_chatto_voice_playing_f2=0x7f02005a;
    public static final int ease_chatto_voice_playing_f3=0x7f02005b;
    public static final int ease_common_tab_bg=0x7f02005c;
    public static final int ease_default_avatar=0x7f02005d;
    public static final int ease_default_expression=0x7f02005e;
    public static final int ease_default_image=0x7f02005f;
    public static final int ease_delete_expression=0x7f020060;
    public static final int ease_dot_emojicon_selected=0x7f020061;
    public static final int ease_dot_emojicon_unselected=0x7f020062;
    public static final int ease_input_bar_bg_active=0x7f020063;
    public static final int ease_input_bar_bg_normal=0x7f020064;
    public static final int ease_location_msg=0x7f020065;
    public static final int ease_mm_title_remove=0x7f020066;
    public static final int ease_msg_state_fail_resend=0x7f020067;
    public static final int ease_msg_state_fail_resend_pressed=0x7f020068;
    public static final int ease_msg_state_failed_resend=0x7f020069;
    public static final int ease_record_animate_01=0x7f02006a;
    public static final int ease_record_animate_02=0x7f02006b;
    public static final int ease_record_animate_03=0x7f02006c;
    public static final int ease_record_animate_04=0x7f02006d;
    public static final int ease_record_animate_05=0x7f02006e;
    public static final int ease_record_animate_06=0x7f02006f;
    public static final int ease_record_animate_07=0x7f020070;
    public static final int ease_record_animate_08=0x7f020071;
    public static final int ease_record_animate_09=0x7f020072;
    public static final int ease_record_animate_10=0x7f020073;
    public static final int ease_record_animate_11=0x7f020074;
    public static final int ease_record_animate_12=0x7f020075;
    public static final int ease_record_animate_13=0x7f020076;
    public static final int ease_record_animate_14=0x7f020077;
    public static final int ease_recording_hint_bg=0x7f020078;
    public static final int ease_recording_text_hint_bg=0x7f020079;
    public static final int ease_slidetab_bg_press=0x7f02007a;
    public static final int ease_timestampe_bg=0x7f02007b;
    public static final int ease_to_group_details_normal=0x7f02007c;
    public static final int ease_type_select_btn=0x7f02007d;
    public static final int ease_type_select_btn_nor=0x7f02007e;
    public static final int ease_type_select_btn_pressed=0x7f02007f;
    public static final int ease_video_play_btn_small_nor=0x7f020080;
    public static final int ease_voice_unread=0x7f020081;
    public static final int edit_corner_bg=0x7f020082;
    /**
     * The order is by string, not by number, so ee_10 (0x7f020084) comes right after ee_1
     * (0x7f020083) instead of after ee_9.
     */
    public static final int ee_1=0x7f020083;
    public static final int ee_10=0x7f020084;
    public static final int ee_11=0x7f020085;
    public static final int ee_12=0x7f020086;
    public static final int ee_13=0x7f020087;
    public static final int ee_14=0x7f020088;
    public static final int ee_15=0x7f020089;
    public static final int ee_16=0x7f02008a;
    public static final int ee_17=0x7f02008b;
    public static final int ee_18=0x7f02008c;
    public static final int ee_19=0x7f02008d;
    /**
     * Because of that string order, ee_2 gets 0x7f02008e, one past ee_19 at 0x7f02008d. The ee_
     * series only ends with ee_9 at 0x7f0200a5.
     */
    public static final int ee_2=0x7f02008e;
    public static final int ee_20=0x7f02008f;
    public static final int ee_21=0x7f020090;
    public static final int ee_22=0x7f020091;
    public static final int ee_23=0x7f020092;
    public static final int ee_24=0x7f020093;
    public static final int ee_25=0x7f020094;
    public static final int ee_26=0x7f020095;
    public static final int ee_27=0x7f020096;
    public static final int ee_28=0x7f020097;
    public static final int ee_29=0x7f020098;
    public static final int ee_3=0x7f020099;
    public static final int ee_30=0x7f02009a;
    public static final int ee_31=0x7f02009b;
    public static final int ee_32=0x7f02009c;
    public static final int ee_33=0x7f02009d;
    public static final int ee_34=0x7f02009e;
    public static final int ee_35=0x7f02009f;
    public static final int ee_4=0x7f0200a0;
    public static final int ee_5=0x7f0200a1;
    public static final int ee_6=0x7f0200a2;
    public static final int ee_7=0x7f0200a3;
    public static final int ee_8=0x7f0200a4;
    public static final int ee_9=0x7f0200a5;
    public static final int ej_03=0x7f0200a6;
    public static final int ej_07=0x7f0200a7;
    public static final int em_chat_file_normal=0x7f0200a8;
    public static final int em_chat_file_pressed=0x7f0200a9;
    public static final int em_chat_file_selector=0x7f0200aa;
    public static final int em_chat_video_call_normal=0x7f0200ab;
    public static final int em_chat_video_call_pressed=0x7f0200ac;
    public static final int em_chat_video_call_selector=0x7f0200ad;
    public static final int em_chat_video_normal=0x7f0200ae;
    public static final int em_chat_video_pressed=0x7f0200af;
    public static final int em_chat_video_selector=0x7f0200b0;
    public static final int em_chat_voice_call_normal=0x7f0200b1;
    public static final int em_chat_voice_call_pressed=0x7f0200b2;
    public static final int em_chat_voice_call_selector=0x7f0200b3;
    public static final int em_context_menu_item_bg=0x7f0200b4;
    public static final int entry=0x7f0200b5;
    public static final int feedback_input_bg=0x7f0200b6;
    /**
     * This value is out of step with its neighbours. feedback_input_bg above is 0x7f0200b6 and
     * fx_03 below is 0x7f0200b7, so the run skips this entry. 0x7f02015f is the second highest
     * value in the class, one below transparent.
     */
    public static final int fragment_top_bg=0x7f02015f;
    /**
     * The run resumes here at 0x7f0200b7, directly after feedback_input_bg's 0x7f0200b6, as if
     * fragment_top_bg were absent.
     */
    public static final int fx_03=0x7f0200b7;
    public static final int fx_05=0x7f0200b8;
    public static final int fx_07=0x7f0200b9;
    public static final int g_03=0x7f0200ba;
    public static final int goods_details_property_btn_bg=0x7f0200bb;
    public static final int goods_shop_btn_bg=0x7f0200bc;
    public static final int goods_shop_btn_bg_selector=0x7f0200bd;
    public static final int gr_01=0x7f0200be;
    public static final int gt_02=0x7f0200bf;
    public static final int guide_0=0x7f0200c0;
    public static final int guide_1=0x7f0200c1;
    public static final int guide_2=0x7f0200c2;
    public static final int header_default=0x7f0200c3;
    public static final int hot_29=0x7f0200c4;
    public static final int hu_03=0x7f0200c5;
    public static final int i_=0x7f0200c6;
    public static final int icon_progress_loading=0x7f0200c7;
    public static final int im=0x7f0200c8;
    public static final int indicator_arrow=0x7f0200c9;
    public static final int indicator_bg_bottom=0x7f0200ca;
    public static final int indicator_bg_top=0x7f0200cb;
    public static final int invite_code_icon=0x7f0200cc;
    public static final int j=0x7f0200cd;
    public static final int j_03=0x7f0200ce;
    public static final int jia_03=0x7f0200cf;
    public static final int jia_05=0x7f0200d0;
    public static final int l_03=0x7f0200d1;
    public static final int lao_07=0x7f0200d2;
    public static final int lo_03=0x7f0200d3;
    public static final int lo_05=0x7f0200d4;
    public static final int loading_progress=0x7f0200d5;
    public static final int login_03=0x7f0200d6;
    public static final int logo=0x7f0200d7;
    public static final int message_box=0x7f0200d8;
    public static final int msg_push_selector=0x7f0200d9;
    public static final int no_bill=0x7f0200da;
    public static final int order_add_corner_bg=0x7f0200db;
    public static final int order_detail_coupon=0x7f0200dc;
    public static final int order_detail_location_icon=0x7f0200dd;
    public static final int order_detail_user_icon=0x7f0200de;
    public static final int order_empty=0x7f0200df;
    public static final int order_fragment_check_box_bg=0x7f0200e0;
    public static final int order_leave_msg=0x7f0200e1;
    public static final int order_option_minus=0x7f0200e2;
    public static final int order_option_plus=0x7f0200e3;
    public static final int order_speedy_count_bg=0x7f0200e4;
    public static final int r_18=0x7f0200e5;
    public static final int re_03=0x7f0200e6;
    public static final int red_corner_bg=0x7f0200e7;
    public static final int rew_03=0x7f0200e8;
    public static final int rr_03=0x7f0200e9;
    public static final int rr_09=0x7f0200ea;
    public static final int sc_03=0x7f0200eb;
    public static final int search_corner_bg=0x7f0200ec;
    public static final int see_pwd_off=0x7f0200ed;
    public static final int see_pwd_on=0x7f0200ee;
    public static final int see_pwd_selector=0x7f0200ef;
    public static final int shop_tab_bg_choose=0x7f0200f0;
    public static final int shop_tab_frame_bg=0x7f0200f1;
    public static final int shop_tab_text_choose=0x7f0200f2;
    public static final int show_more=0x7f0200f3;
    public static final int si=0x7f0200f4;
    public static final int sj_03=0x7f0200f5;
    public static final int slt_as_ios7_cancel_bt=0x7f0200f6;
    public static final int slt_as_ios7_other_bt_bottom=0x7f0200f7;
    public static final int slt_as_ios7_other_bt_middle=0x7f0200f8;
    public static final int slt_as_ios7_other_bt_single=0x7f0200f9;
    public static final int slt_as_ios7_other_bt_top=0x7f0200fa;
    public static final int splash_content=0x7f0200fb;
    public static final int splash_icon=0x7f0200fc;
    public static final int splash_title=0x7f0200fd;
    public static final int sy_03=0x7f0200fe;
    public static final int sy_06=0x7f0200ff;
    public static final int sy_11=0x7f020100;
    public static final int sy_14=0x7f020101;
    public static final int sy_16=0x7f020102;
    public static final int sy_18=0x7f020103;
    public static final int sy_25=0x7f020104;
    public static final int sy_32=0x7f020105;
    public static final int sy_35=0x7f020106;
    public static final int sy_41=0x7f020107;
    public static final int tab_im_selector=0x7f020108;
    public static final int tab_main_img_choose=0x7f020109;
    public static final int tab_main_selector=0x7f02010a;
    public static final int tab_main_text_choose=0x7f02010b;
    public static final int tab_me_selector=0x7f02010c;
    public static final int tab_order_selector=0x7f02010d;
    public static final int tab_sort_selector=0x7f02010e;
    public static final int tan_03=0x7f02010f;
    public static final int theme_f_text_color=0x7f020110;
    /**
     * This is the highest value in the class, 0x7f020160, and like fragment_top_bg it falls
     * outside the rising run. theme_f_text_color above is 0x7f020110, and transparent_frame_bg
     * below continues with 0x7f020111.
     */
    public static final int transparent=0x7f020160;
    /**
     * Continues the run from theme_f_text_color (0x7f020110), confirming that transparent is the
     * only other entry set apart from the sequence.
     */
    public static final int transparent_frame_bg=0x7f020111;
    public static final int ty_02=0x7f020112;
    public static final int ty_03=0x7f020113;
    public static final int ty_05=0x7f020114;
    public static final int u=0x7f020115;
    public static final int user_center_bg=0x7f020116;
    public static final int uxin_call_sdk_in_call_iv_head_default=0x7f020117;
    public static final int uxin_call_sdk_incall_backgroud_bg=0x7f020118;
    public static final int uxin_call_sdk_incall_btn_answer_nor=0x7f020119;
    public static final int uxin_call_sdk_incall_btn_answer_sel=0x7f02011a;
    public static final int uxin_call_sdk_incall_btn_answer_selector=0x7f02011b;
    public static final int uxin_call_sdk_incall_btn_hangup_nor=0x7f02011c;
    public static final int uxin_call_sdk_incall_btn_hangup_sel=0x7f02011d;
    public static final int uxin_call_sdk_incall_btn_hangup_selector=0x7f02011e;
    public static final int uxin_call_sdk_incall_btn_hide=0x7f02011f;
    public static final int uxin_call_sdk_incall_btn_mute_nor=0x7f020120;
    public static final int uxin_call_sdk_incall_btn_mute_sel=0x7f020121;
    public static final int uxin_call_sdk_incall_btn_mute_selector=0x7f020122;
    public static final int uxin_call_sdk_incall_btn_retract_selector=0x7f020123;
    public static final int uxin_call_sdk_incall_btn_speaker_nor=0x7f020124;
    public static final int uxin_call_sdk_incall_btn_speaker_sel=0x7f020125;
    public static final int uxin_call_sdk_incall_btn_speaker_selector=0x7f020126;
    public static final int uxin_call_sdk_incall_iv_vip=0x7f020127;
    public static final int uxin_call_sdk_incall_net_change_hint=0x7f020128;
    public static final int uxin_call_sdk_incall_retract_nor=0x7f020129;
    public static final int uxin_call_sdk_incall_retract_sel=0x7f02012a;
    public static final int uxin_call_sdk_login_back_icon=0x7f02012b;
    public static final int uxin_pull_down_load_button_selector=0x7f02012c;
    public static final int uxin_pull_download_button_shape_cur=0x7f02012d;
    public static final int uxin_pull_download_button_shape_normal=0x7f02012e;
    public static final int uxin_pull_share_button_selector=0x7f02012f;
    public static final int uxin_pull_share_button_shape_cur=0x7f020130;
    public static final int uxin_pull_share_button_shape_normal=0x7f020131;
    public static final int verify_disable_corner_bg=0x7f020132;
    public static final int verify_enable_corner_bg=0x7f020133;
    public static final int voice_from_icon=0x7f020134;
    public static final int voice_to_icon=0x7f020135;
    public static final int weu=0x7f020136;
    public static final int white_corner_4dp_bg=0x7f020137;
    public static final int white_corner_bg=0x7f020138;
    public static final int white_frame_bg=0x7f020139;
    public static final int x=0x7f02013a;
    public static final int x_03=0x7f02013b;
    public static final int x_07=0x7f02013c;
    public static final int x_09=0x7f02013d;
    public static final int x_read=0x7f02013e;
    public static final int xo_03=0x7f02013f;
    public static final int xq_03=0x7f020140;
    public static final int xq_05=0x7f020141;
    public static final int xq_07=0x7f020142;
    public static final int xq_13=0x7f020143;
    public static final int xq_17=0x7f020144;
    public static final int xq_21=0x7f020145;
    public static final int xq_25=0x7f020146;
    public static final int xq_27=0x7f020147;
    public static final int y_07=0x7f020148;
    public static final int ysi_02=0x7f020149;
    public static final int zf_03=0x7f02014a;
    public static final int zf_07=0x7f02014b;
    public static final int zf_10=0x7f02014c;
    public static final int zf_12=0x7f02014d;
    public static final int zf_14=0x7f02014e;
    public static final int zf_18=0x7f02014f;
    public static final int zf_20=0x7f020150;
    public static final int zx_03=0x7f020151;
    public static final int zx_07=0x7f020152;
    public static final int zx_11=0x7f020153;
    public static final int zx_14=0x7f020154;
    public static final int zx_18=0x7f020155;
    public static final int zx_21=0x7f020156;
    public static final int zx_24=0x7f020157;
    public static final int zx_27=0x7f020158;
    public static final int zx_33=0x7f020159;
    public static final int zx_36=0x7f02015a;
    public static final int zx_41=0x7f02015b;
    public static final int zx_43=0x7f02015c;
    public static final int zx_48=0x7f02015d;
    /**
     * The rising run ends here at 0x7f02015e. The two out-of-order entries, 0x7f02015f and
     * 0x7f020160, sit just past it. Any new constant whose value falls inside 0x7f020000 to
     * 0x7f020160 would equal an existing one, and two names would then refer to the same drawable.
     */
    public static final int zx_51=0x7f02015e;
}
