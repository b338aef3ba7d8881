/*
 * Maps each string name to a fixed int id through public static final int fields, and holds
 * nothing else: no text, no methods and no state that changes. Callers read a field such as
 * R$string.cancel and use the number in place of the name, so the field name is the only link
 * between calling code and the id. Every value shares the upper half 0x7f0b, and the lower half
 * counts up by one from 0x0000 in the order the fields appear, so no two fields here hold the same
 * number. Because each field is a constant expression, a reader may use it as a switch case label.
 */
package com.talrotec.mall;

/**
 * Declared final with only static members, so there is nothing to subclass and nothing kept per
 * instance. No constructor is written, so Java supplies a public no-argument one, but an instance
 * carries no data and every field is read through the class name. Each field is a constant
 * variable, so code that reads it has the number fixed into its own class when that class is
 * built. Renumbering a field here without rebuilding every reader leaves those readers holding the
 * old id.
 */
public final class R$string {
    /**
     * The count starts at 0x7f0b0000 here. Names that begin with a capital letter come before all
     * lowercase names, which matches ordering by character code, where A to Z sort ahead of a to
     * z. This run of capitalised names, from Cant_chat_with_yourself to
     * Whether_to_empty_all_chats, therefore takes the first thirteen ids, 0x0000 through 0x000c.
     */
    public static final int Cant_chat_with_yourself=0x7f0b0000;
    public static final int Did_not_download=0x7f0b0001;
    public static final int Download_the_pictures=0x7f0b0002;
    public static final int Download_the_pictures_new=0x7f0b0003;
    public static final int Failed_to_download_file=0x7f0b0004;
    public static final int File_does_not_exist=0x7f0b0005;
    public static final int Have_downloaded=0x7f0b0006;
    public static final int Is_download_voice_click_later=0x7f0b0007;
    public static final int Recording_without_permission=0x7f0b0008;
    public static final int Send_voice_need_sdcard_support=0x7f0b0009;
    /**
     * The 10 in this name is only part of the identifier and is not stored anywhere. The value
     * 0x7f0b000a ends in 0x0a, decimal 10, only because this is the eleventh field, counting from
     * zero. Code must not read a size limit from this number.
     */
    public static final int The_file_is_not_greater_than_10_m=0x7f0b000a;
    public static final int The_recording_time_is_too_short=0x7f0b000b;
    public static final int Whether_to_empty_all_chats=0x7f0b000c;
    /**
     * This is the first lowercase name, so the sequence goes straight on from the capitalised
     * block: 0x7f0b000c plus one gives 0x7f0b000d. Its low part is decimal 13, which makes account
     * the fourteenth field. From here to the end the names run in alphabetical order, and a name
     * always comes just before any longer name it is a prefix of, as address does before
     * address_add_hint.
     */
    public static final int account=0x7f0b000d;
    public static final int account_hint=0x7f0b000e;
    public static final int action_settings=0x7f0b000f;
    public static final int add_to_car_success=0x7f0b0010;
    public static final int address=0x7f0b0011;
    public static final int address_add_hint=0x7f0b0012;
    public static final int address_add_label=0x7f0b0013;
    public static final int address_contact_hint=0x7f0b0014;
    public static final int address_contact_label=0x7f0b0015;
    public static final int address_create=0x7f0b0016;
    public static final int address_default_label=0x7f0b0017;
    public static final int address_detail_hint=0x7f0b0018;
    public static final int address_detail_label=0x7f0b0019;
    public static final int address_location=0x7f0b001a;
    public static final int address_manager=0x7f0b001b;
    public static final int address_ok=0x7f0b001c;
    public static final int address_phone_hint=0x7f0b001d;
    public static final int address_phone_label=0x7f0b001e;
    public static final int address_select_title=0x7f0b001f;
    public static final int app_coupon=0x7f0b0020;
    public static final int app_name=0x7f0b0021;
    public static final int attach_file=0x7f0b0022;
    public static final int attach_location=0x7f0b0023;
    public static final int attach_picture=0x7f0b0024;
    public static final int attach_smile=0x7f0b0025;
    public static final int attach_take_pic=0x7f0b0026;
    public static final int attach_video=0x7f0b0027;
    public static final int attach_video_call=0x7f0b0028;
    public static final int attach_voice_call=0x7f0b0029;
    public static final int bill_list=0x7f0b002a;
    public static final int bill_order_pay_offline=0x7f0b002b;
    public static final int bill_order_pay_online=0x7f0b002c;
    public static final int billing=0x7f0b002d;
    public static final int button_pushtotalk=0x7f0b002e;
    public static final int button_send=0x7f0b002f;
    public static final int buy_goods_limit=0x7f0b0030;
    /**
     * cancel and dialog_btn_cancel are separate fields with different numbers, 0x7f0b0031 and
     * 0x7f0b0047, so an id compared against one will never match the other. The same holds for ok
     * and dialog_btn_ok. It also holds for edit here and edit in R$style, whose values 0x7f0b004b
     * and 0x7f0c001b differ already in the upper half.
     */
    public static final int cancel=0x7f0b0031;
    public static final int cant_find_pictures=0x7f0b0032;
    public static final int chat_online=0x7f0b0033;
    public static final int choose_goods_num_toast=0x7f0b0034;
    public static final int choose_photo=0x7f0b0035;
    public static final int city_location=0x7f0b0036;
    public static final int click_get=0x7f0b0037;
    public static final int collect=0x7f0b0038;
    public static final int collect_goods=0x7f0b0039;
    public static final int collect_shop=0x7f0b003a;
    public static final int company=0x7f0b003b;
    public static final int complete=0x7f0b003c;
    public static final int confirm_resend=0x7f0b003d;
    public static final int connect_failuer_toast=0x7f0b003e;
    public static final int copy_message=0x7f0b003f;
    public static final int coupon=0x7f0b0040;
    public static final int coupon_tip=0x7f0b0041;
    public static final int coupon_use=0x7f0b0042;
    public static final int delete=0x7f0b0043;
    public static final int delete_message=0x7f0b0044;
    public static final int delete_video=0x7f0b0045;
    public static final int delete_voice=0x7f0b0046;
    public static final int dialog_btn_cancel=0x7f0b0047;
    public static final int dialog_btn_ok=0x7f0b0048;
    public static final int downwaiting=0x7f0b0049;
    public static final int dynamic_expression=0x7f0b004a;
    public static final int edit=0x7f0b004b;
    public static final int edit_info=0x7f0b004c;
    public static final int error_send_invalid_content=0x7f0b004d;
    public static final int error_send_not_in_the_group=0x7f0b004e;
    public static final int exit_toast=0x7f0b004f;
    public static final int fast_order=0x7f0b0050;
    public static final int file=0x7f0b0051;
    public static final int find_new_version=0x7f0b0052;
    public static final int find_pwd_tip=0x7f0b0053;
    public static final int find_pwd_title=0x7f0b0054;
    public static final int forget_pwd=0x7f0b0055;
    public static final int forward=0x7f0b0056;
    public static final int free_call=0x7f0b0057;
    public static final int goods=0x7f0b0058;
    public static final int goods_add_cart=0x7f0b0059;
    public static final int goods_buy_count=0x7f0b005a;
    public static final int goods_collection=0x7f0b005b;
    public static final int goods_color=0x7f0b005c;
    public static final int goods_detail=0x7f0b005d;
    public static final int goods_minus=0x7f0b005e;
    public static final int goods_msg=0x7f0b005f;
    public static final int goods_phone=0x7f0b0060;
    public static final int goods_plus=0x7f0b0061;
    public static final int goods_price_label=0x7f0b0062;
    public static final int goods_property_color=0x7f0b0063;
    public static final int goods_sale_out_hint=0x7f0b0064;
    public static final int goods_shop_now=0x7f0b0065;
    /**
     * goods_standard2 sits right after goods_standard, 0x7f0b0066 then 0x7f0b0067. The trailing
     * digit only makes the name distinct and says nothing about the value. The same is true of
     * order_in_item_count2 and search_hint2.
     */
    public static final int goods_standard=0x7f0b0066;
    public static final int goods_standard2=0x7f0b0067;
    public static final int goods_to_shop=0x7f0b0068;
    public static final int goods_type_selected=0x7f0b0069;
    public static final int gorup_not_found=0x7f0b006a;
    public static final int guess_you_like=0x7f0b006b;
    public static final int has_buy=0x7f0b006c;
    public static final int has_choose=0x7f0b006d;
    public static final int has_collect=0x7f0b006e;
    public static final int has_send=0x7f0b006f;
    public static final int has_settle=0x7f0b0070;
    public static final int hot_city=0x7f0b0071;
    public static final int hot_goods=0x7f0b0072;
    public static final int hot_market=0x7f0b0073;
    public static final int hot_search=0x7f0b0074;
    public static final int is_down_please_wait=0x7f0b0075;
    public static final int is_new_version=0x7f0b0076;
    public static final int location_fail=0x7f0b0077;
    public static final int location_prefix=0x7f0b0078;
    public static final int location_recv=0x7f0b0079;
    public static final int login=0x7f0b007a;
    public static final int login_pwd_len_hint=0x7f0b007b;
    public static final int login_title=0x7f0b007c;
    public static final int logout=0x7f0b007d;
    public static final int main_goods=0x7f0b007e;
    public static final int me_coupon_overdue=0x7f0b007f;
    public static final int me_coupon_price_label=0x7f0b0080;
    public static final int me_coupon_rule=0x7f0b0081;
    public static final int me_coupon_title=0x7f0b0082;
    public static final int me_coupon_unused=0x7f0b0083;
    public static final int me_coupon_used=0x7f0b0084;
    public static final int me_feedback_contact_hint=0x7f0b0085;
    public static final int me_feedback_content_hint=0x7f0b0086;
    public static final int me_feedback_count=0x7f0b0087;
    public static final int me_feedback_submit=0x7f0b0088;
    public static final int me_feedback_title=0x7f0b0089;
    /**
     * me_title at 0x7f0b008a precedes message_box at 0x7f0b008b. After the shared letters me, the
     * underscore, character code 95, sorts ahead of s, code 115. Anyone searching this list by eye
     * should expect an underscored name before a longer word that shares its stem.
     */
    public static final int me_title=0x7f0b008a;
    public static final int message_box=0x7f0b008b;
    public static final int mobile=0x7f0b008c;
    public static final int mobile_not_registered_toast=0x7f0b008d;
    public static final int mobile_registered_toast=0x7f0b008e;
    public static final int money=0x7f0b008f;
    public static final int move_up_to_cancel=0x7f0b0090;
    public static final int my_invite_code=0x7f0b0091;
    public static final int my_order=0x7f0b0092;
    public static final int new_pwd=0x7f0b0093;
    public static final int new_pwd_confirm_label=0x7f0b0094;
    public static final int new_pwd_hint=0x7f0b0095;
    public static final int new_pwd_label=0x7f0b0096;
    public static final int new_version_check=0x7f0b0097;
    public static final int no_finish_bill=0x7f0b0098;
    public static final int no_goods_toast=0x7f0b0099;
    public static final int no_more_messages=0x7f0b009a;
    public static final int not_connect_to_server=0x7f0b009b;
    public static final int not_download=0x7f0b009c;
    public static final int not_new_version=0x7f0b009d;
    public static final int not_settle=0x7f0b009e;
    public static final int ok=0x7f0b009f;
    public static final int old_pwd=0x7f0b00a0;
    public static final int old_pwd_hint=0x7f0b00a1;
    public static final int order=0x7f0b00a2;
    public static final int order_add_address=0x7f0b00a3;
    public static final int order_all_money=0x7f0b00a4;
    public static final int order_amount=0x7f0b00a5;
    public static final int order_buy_again=0x7f0b00a6;
    public static final int order_call_seller=0x7f0b00a7;
    public static final int order_cancel_order=0x7f0b00a8;
    public static final int order_common_format=0x7f0b00a9;
    public static final int order_confirm_delivery=0x7f0b00aa;
    public static final int order_confirm_item_count=0x7f0b00ab;
    public static final int order_confirm_order=0x7f0b00ac;
    public static final int order_contact_seller=0x7f0b00ad;
    public static final int order_count_price_label=0x7f0b00ae;
    public static final int order_create_time=0x7f0b00af;
    public static final int order_details=0x7f0b00b0;
    public static final int order_details_coupon_use=0x7f0b00b1;
    public static final int order_goods_num=0x7f0b00b2;
    public static final int order_goods_sold_out_hint=0x7f0b00b3;
    public static final int order_has_pay_offline=0x7f0b00b4;
    public static final int order_has_pay_online=0x7f0b00b5;
    public static final int order_in_all_count=0x7f0b00b6;
    public static final int order_in_all_price=0x7f0b00b7;
    public static final int order_in_item_count=0x7f0b00b8;
    public static final int order_in_item_count2=0x7f0b00b9;
    public static final int order_info_hint=0x7f0b00ba;
    public static final int order_input_remark_hint=0x7f0b00bb;
    public static final int order_leave_msg=0x7f0b00bc;
    public static final int order_need_money=0x7f0b00bd;
    public static final int order_not_pay_amount=0x7f0b00be;
    public static final int order_num=0x7f0b00bf;
    public static final int order_pay_consult=0x7f0b00c0;
    public static final int order_pay_online=0x7f0b00c1;
    public static final int order_pay_time=0x7f0b00c2;
    public static final int order_pay_type=0x7f0b00c3;
    public static final int order_pay_type_label=0x7f0b00c4;
    public static final int order_price=0x7f0b00c5;
    public static final int order_remind_confirm=0x7f0b00c6;
    public static final int order_remind_delivery=0x7f0b00c7;
    public static final int order_select_all=0x7f0b00c8;
    /**
     * The order_status_ fields form one run from 0x7f0b00c9 to 0x7f0b00d7. 0xd7 minus 0xc9 is 14,
     * plus one for the first field gives 15 fields. Each name ending in _label sits right after
     * its stem, as order_status_pay at 0x00d2 is followed by order_status_pay_label at 0x00d3.
     */
    public static final int order_status_all=0x7f0b00c9;
    public static final int order_status_cancel=0x7f0b00ca;
    public static final int order_status_confirmed_label=0x7f0b00cb;
    public static final int order_status_confirmed_me=0x7f0b00cc;
    public static final int order_status_confirmed_merchant=0x7f0b00cd;
    public static final int order_status_confirmed_order=0x7f0b00ce;
    public static final int order_status_has_send=0x7f0b00cf;
    public static final int order_status_notice_confirmed=0x7f0b00d0;
    public static final int order_status_over=0x7f0b00d1;
    public static final int order_status_pay=0x7f0b00d2;
    public static final int order_status_pay_label=0x7f0b00d3;
    public static final int order_status_receive=0x7f0b00d4;
    public static final int order_status_return=0x7f0b00d5;
    public static final int order_status_send=0x7f0b00d6;
    public static final int order_status_shop_confirmed_label=0x7f0b00d7;
    public static final int order_submit=0x7f0b00d8;
    public static final int order_time=0x7f0b00d9;
    public static final int order_to_pay=0x7f0b00da;
    public static final int order_total_num=0x7f0b00db;
    public static final int owe_amount=0x7f0b00dc;
    public static final int password=0x7f0b00dd;
    public static final int password_hint=0x7f0b00de;
    /**
     * Each pay_bank entry is followed at once by its _label partner, since a name sorts just
     * before any longer name it is a prefix of. So pay_bank_ef is 0x7f0b00df and pay_bank_ef_label
     * is 0x7f0b00e0. The four pairs fill 0x00df through 0x00e6 with no gaps.
     */
    public static final int pay_bank_ef=0x7f0b00df;
    public static final int pay_bank_ef_label=0x7f0b00e0;
    public static final int pay_bank_hf=0x7f0b00e1;
    public static final int pay_bank_hf_label=0x7f0b00e2;
    public static final int pay_bank_nh=0x7f0b00e3;
    public static final int pay_bank_nh_label=0x7f0b00e4;
    public static final int pay_bank_zfb=0x7f0b00e5;
    public static final int pay_bank_zfb_label=0x7f0b00e6;
    public static final int pay_confirm=0x7f0b00e7;
    public static final int pay_money=0x7f0b00e8;
    public static final int pay_money_count=0x7f0b00e9;
    public static final int pay_type=0x7f0b00ea;
    public static final int phone_hint=0x7f0b00eb;
    public static final int phone_num_label=0x7f0b00ec;
    public static final int picture=0x7f0b00ed;
    public static final int price=0x7f0b00ee;
    public static final int prompt=0x7f0b00ef;
    /**
     * The five pull_to_refresh fields occupy 0x7f0b00f0 through 0x7f0b00f4.
     * pull_to_refresh_from_bottom_pull_label comes first only because f sorts before p and r, so
     * these ids follow the spelling of each suffix.
     */
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f0b00f0;
    public static final int pull_to_refresh_pull_label=0x7f0b00f1;
    public static final int pull_to_refresh_refreshing_label=0x7f0b00f2;
    public static final int pull_to_refresh_release_label=0x7f0b00f3;
    public static final int pull_to_refresh_release_load_label=0x7f0b00f4;
    public static final int purchase_order=0x7f0b00f5;
    public static final int pwd_confirm=0x7f0b00f6;
    public static final int pwd_confirm_hint=0x7f0b00f7;
    public static final int pwd_toast=0x7f0b00f8;
    public static final int query_all_order=0x7f0b00f9;
    public static final int quit_confirm=0x7f0b00fa;
    public static final int recoding_fail=0x7f0b00fb;
    public static final int recommend_business=0x7f0b00fc;
    public static final int reconciliations=0x7f0b00fd;
    public static final int register=0x7f0b00fe;
    public static final int register_btn=0x7f0b00ff;
    public static final int register_title=0x7f0b0100;
    public static final int release_to_cancel=0x7f0b0101;
    public static final int repay_now=0x7f0b0102;
    public static final int resend=0x7f0b0103;
    public static final int reserve=0x7f0b0104;
    public static final int reserve_num=0x7f0b0105;
    public static final int sale_num=0x7f0b0106;
    public static final int save=0x7f0b0107;
    public static final int sd_card_does_not_exist=0x7f0b0108;
    public static final int search_hint=0x7f0b0109;
    public static final int search_hint2=0x7f0b010a;
    public static final int search_title=0x7f0b010b;
    public static final int send_fail=0x7f0b010c;
    public static final int send_failure_please=0x7f0b010d;
    public static final int setting=0x7f0b010e;
    public static final int setting_about=0x7f0b010f;
    public static final int setting_cache=0x7f0b0110;
    public static final int setting_copyright=0x7f0b0111;
    public static final int setting_hotline=0x7f0b0112;
    public static final int setting_msg=0x7f0b0113;
    public static final int setting_pwd=0x7f0b0114;
    public static final int share_cancel=0x7f0b0115;
    public static final int share_fail=0x7f0b0116;
    public static final int share_success=0x7f0b0117;
    public static final int share_to_friend=0x7f0b0118;
    public static final int shop=0x7f0b0119;
    public static final int shop_address=0x7f0b011a;
    public static final int shop_coupon=0x7f0b011b;
    public static final int shop_introduce=0x7f0b011c;
    public static final int speedy_add_cart=0x7f0b011d;
    public static final int speedy_order_title=0x7f0b011e;
    public static final int speedy_shop_now=0x7f0b011f;
    public static final int speedy_to_shop=0x7f0b0120;
    public static final int submit_success=0x7f0b0121;
    public static final int system_msg=0x7f0b0122;
    /**
     * The five tab_ fields are consecutive, 0x7f0b0123 to 0x7f0b0127, in alphabetical order of
     * their suffixes: im, main, me, order and sort.
     */
    public static final int tab_im=0x7f0b0123;
    public static final int tab_main=0x7f0b0124;
    public static final int tab_me=0x7f0b0125;
    public static final int tab_order=0x7f0b0126;
    public static final int tab_sort=0x7f0b0127;
    public static final int take_photo=0x7f0b0128;
    public static final int text_ack_msg=0x7f0b0129;
    public static final int text_delivered_msg=0x7f0b012a;
    public static final int the_current_group=0x7f0b012b;
    public static final int to_be_confirmed=0x7f0b012c;
    public static final int to_be_pay=0x7f0b012d;
    public static final int to_be_send=0x7f0b012e;
    public static final int unable_to_get_loaction=0x7f0b012f;
    public static final int update_late=0x7f0b0130;
    public static final int update_now=0x7f0b0131;
    public static final int update_pwd_success=0x7f0b0132;
    public static final int user_header=0x7f0b0133;
    public static final int user_info=0x7f0b0134;
    public static final int user_mobile=0x7f0b0135;
    public static final int user_nick=0x7f0b0136;
    public static final int user_nick_hint=0x7f0b0137;
    public static final int user_nick_name=0x7f0b0138;
    public static final int user_not_exist=0x7f0b0139;
    /**
     * The twenty-one fields sharing the call_sdk prefix form one unbroken run from 0x7f0b013a
     * through 0x7f0b014e. 0x14e minus 0x13a is 20, plus one for the first field gives 21. Inside
     * that run, the fifteen incall_ fields take 0x013f through 0x014d.
     */
    public static final int uxin_call_sdk_btn_text_answer=0x7f0b013a;
    public static final int uxin_call_sdk_btn_text_hangup=0x7f0b013b;
    public static final int uxin_call_sdk_btn_text_mute=0x7f0b013c;
    public static final int uxin_call_sdk_btn_text_refuse=0x7f0b013d;
    public static final int uxin_call_sdk_btn_text_speaker=0x7f0b013e;
    public static final int uxin_call_sdk_incall_callee_cancel=0x7f0b013f;
    public static final int uxin_call_sdk_incall_callee_hangup=0x7f0b0140;
    public static final int uxin_call_sdk_incall_caller_cancel=0x7f0b0141;
    public static final int uxin_call_sdk_incall_caller_hangup=0x7f0b0142;
    public static final int uxin_call_sdk_incall_calling_tips=0x7f0b0143;
    public static final int uxin_call_sdk_incall_coming=0x7f0b0144;
    public static final int uxin_call_sdk_incall_connecting=0x7f0b0145;
    public static final int uxin_call_sdk_incall_hanging_up=0x7f0b0146;
    public static final int uxin_call_sdk_incall_hangup_net_error=0x7f0b0147;
    public static final int uxin_call_sdk_incall_hangup_other=0x7f0b0148;
    public static final int uxin_call_sdk_incall_net_error=0x7f0b0149;
    public static final int uxin_call_sdk_incall_net_error_hangup=0x7f0b014a;
    public static final int uxin_call_sdk_incall_no_unknown=0x7f0b014b;
    public static final int uxin_call_sdk_incall_not_wifi_tips=0x7f0b014c;
    public static final int uxin_call_sdk_incall_tips=0x7f0b014d;
    public static final int uxin_call_sdk_message_net_hint=0x7f0b014e;
    public static final int valid_time=0x7f0b014f;
    public static final int verify=0x7f0b0150;
    public static final int verify_code=0x7f0b0151;
    public static final int verify_code_hint=0x7f0b0152;
    public static final int verify_code_label=0x7f0b0153;
    public static final int video=0x7f0b0154;
    public static final int video_call=0x7f0b0155;
    public static final int voice_call=0x7f0b0156;
    public static final int voice_prefix=0x7f0b0157;
    /**
     * This is the last field. Its value 0x7f0b0158 has the low part 0x158, decimal 344, and
     * counting from zero that gives 345 fields. That matches the number of fields listed from
     * Cant_chat_with_yourself down to here, so the sequence has no gaps and no repeats.
     */
    public static final int you_are_group=0x7f0b0158;
}
