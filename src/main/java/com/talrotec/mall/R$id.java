/*
 * Gives each view identifier name used by the app a fixed int resource id, so layouts and Java
 * code can refer to the same view through one symbolic name. The class holds no state and needs no
 * call order. It is made only of 510 static final int constants. Every value shares the upper half
 * 0x7f09, and the values run from 0x7f090000 (gridview) to 0x7f0901fd (verify_code_img). Code
 * reads them directly, as in R$id.save_btn, to find a view or to check which view raised an event.
 */
package com.talrotec.mall;

/**
 * Every member is static, so the class is used only through its name and never through an
 * instance. Final stops subclasses from adding members under the same name. The constants are
 * looked up by name; their values match ids in the app's packaged resource table, so a value
 * changed here alone would point at a different view, or at no view.
 */
public final class R$id {
  /**
   * Each value follows the Android resource id layout: package byte, type byte, then a 16-bit
   * entry index. For about_layout, 0x7f0900a1 splits into package 0x7f, type 0x09 and entry 0x00a1
   * (161). These are compile-time constants, so javac copies the literal into every class that
   * uses them. A class compiled against an older value keeps that old value until it is
   * recompiled.
   */
  public static final int about_layout = 0x7f0900a1;
  public static final int account = 0x7f090057;
  public static final int add_btn = 0x7f090102;
  public static final int add_layout = 0x7f09014f;
  /**
   * Entries are listed by name, not by value, so neighbouring lines can be far apart numerically.
   * address_add_input (0x7f090018) sits between add_layout (0x7f09014f) and address_add_label
   * (0x7f090017). Search by name when looking up an id. Scanning nearby lines will not find
   * numerically close ids.
   */
  public static final int address_add_input = 0x7f090018;
  public static final int address_add_label = 0x7f090017;
  /**
   * The address form names come in label/input pairs whose values are adjacent, with the label one
   * below its input. The pairs are contact 0x13/0x14, phone 0x15/0x16, add 0x17/0x18 and detail
   * 0x19/0x1a, and address_default_label 0x1b pairs with address_default_checkbox 0x1c. The ids
   * stay separate ints, so code must name the one it wants rather than add 1 to a label id.
   */
  public static final int address_contact_input = 0x7f090014;
  public static final int address_contact_label = 0x7f090013;
  public static final int address_create_txt = 0x7f09001e;
  public static final int address_default_checkbox = 0x7f09001c;
  public static final int address_default_label = 0x7f09001b;
  public static final int address_detail_input = 0x7f09001a;
  public static final int address_detail_label = 0x7f090019;
  public static final int address_layout = 0x7f0900af;
  public static final int address_listview = 0x7f09001f;
  public static final int address_location_btn = 0x7f090028;
  public static final int address_manager_layout = 0x7f09016c;
  public static final int address_phone_input = 0x7f090016;
  public static final int address_phone_label = 0x7f090015;
  public static final int address_text = 0x7f0900b0;
  public static final int alert_message = 0x7f09010a;
  public static final int auto_play_view = 0x7f090032;
  public static final int avatar_container = 0x7f090193;
  public static final int bg = 0x7f0901c8;
  /**
   * both (0x7f090005) and disabled (0x7f090006) sit at the bottom of the range, next to manualOnly
   * (0x7f090007) and the four pull* names (0x7f090008 to 0x7f09000b). Together with close, open,
   * flip, rotate, none, triangle, underline, bottom and top, these names all have entry indexes at
   * or below 0x0012.
   */
  public static final int both = 0x7f090005;
  public static final int bottom = 0x7f090011;
  public static final int bottom_img = 0x7f0900e7;
  public static final int bottom_layout = 0x7f09004d;
  public static final int bottom_line = 0x7f09004c;
  /**
   * btn_cancel (0x10b) and btn_ok (0x10c) sit right after alert_message (0x10a), yet the listing
   * separates them because it sorts by name. Picking one of the two buttons must use its own
   * constant, since the names share no numeric pattern that code could rely on.
   */
  public static final int btn_cancel = 0x7f09010b;
  public static final int btn_more = 0x7f09013f;
  public static final int btn_ok = 0x7f09010c;
  public static final int btn_press_to_speak = 0x7f090139;
  public static final int btn_send = 0x7f090140;
  /**
   * The input-bar names run in value order btn_set_mode_voice 0x137, btn_set_mode_keyboard 0x138,
   * btn_press_to_speak 0x139, edittext_layout 0x13a, et_sendmessage 0x13b. The listing shows the
   * two set_mode ids in the reverse order, keyboard first, because it sorts by name.
   */
  public static final int btn_set_mode_keyboard = 0x7f090138;
  public static final int btn_set_mode_voice = 0x7f090137;
  public static final int bubble = 0x7f09011a;
  public static final int buy_btn = 0x7f090103;
  public static final int cancel = 0x7f0901ce;
  public static final int cancel_text = 0x7f0900e9;
  public static final int chat_menu_container = 0x7f090131;
  public static final int chat_online_layout = 0x7f09008a;
  public static final int chat_swipe_layout = 0x7f09010e;
  /**
   * The chatting_* entries span 0x124 to 0x128. In value order they are content 0x124,
   * video_data_area 0x125, size 0x126, length 0x127 and status 0x128. The name order scatters
   * them, so a change to one of these must be checked against its exact constant.
   */
  public static final int chatting_content_iv = 0x7f090124;
  public static final int chatting_length_iv = 0x7f090127;
  public static final int chatting_size_iv = 0x7f090126;
  public static final int chatting_status_btn = 0x7f090128;
  public static final int chatting_video_data_area = 0x7f090125;
  public static final int choose_img = 0x7f0901bb;
  public static final int clear_cache_layout = 0x7f0900a0;
  /**
   * close (0x7f090003) and open (0x7f090004) are adjacent by value but far apart in the list. A
   * switch can use them as case labels because both are compile-time constants, and two equal case
   * values would fail to compile.
   */
  public static final int close = 0x7f090003;
  public static final int collect_goods_layout = 0x7f09015c;
  public static final int collect_goods_num_text = 0x7f09015d;
  public static final int collect_img = 0x7f090039;
  public static final int collect_layout = 0x7f090038;
  public static final int collect_shop_layout = 0x7f09015e;
  public static final int collect_shop_num_text = 0x7f09015f;
  public static final int collect_text = 0x7f09003a;
  public static final int color_text = 0x7f0901c6;
  public static final int common_sync_hor_scrollview = 0x7f0900e4;
  public static final int company_name_text = 0x7f0900d6;
  public static final int complete_btn = 0x7f09002e;
  public static final int confirm_btn = 0x7f09008e;
  public static final int confirm_layout = 0x7f090160;
  public static final int confirm_num_text = 0x7f090161;
  public static final int confirm_text = 0x7f0900ea;
  public static final int container = 0x7f09009b;
  public static final int content = 0x7f0900b9;
  public static final int content_layout = 0x7f09005c;
  public static final int content_text = 0x7f0901d1;
  public static final int coupon_condition_text = 0x7f0900ef;
  /**
   * coupon_first, coupon_second and coupon_third are consecutive (0xf7, 0xf8, 0xf9). That is only
   * how the values fall here. Nothing in this class promises the run, so a loop should list the
   * three constants instead of counting up from coupon_first.
   */
  public static final int coupon_first = 0x7f0900f7;
  public static final int coupon_grid_view = 0x7f090159;
  public static final int coupon_layout = 0x7f090158;
  public static final int coupon_line = 0x7f0900f2;
  public static final int coupon_name_text = 0x7f0900ee;
  public static final int coupon_price_label_text = 0x7f0900f1;
  public static final int coupon_price_text = 0x7f0900f0;
  public static final int coupon_second = 0x7f0900f8;
  public static final int coupon_third = 0x7f0900f9;
  public static final int coupon_tip_img = 0x7f090167;
  public static final int coupon_top_img = 0x7f0900ed;
  public static final int coupon_used_date_text = 0x7f0900f3;
  public static final int coupon_used_img = 0x7f0900f4;
  public static final int delete_text = 0x7f0900fa;
  public static final int detail_line = 0x7f090042;
  public static final int dialog_update_count_layout = 0x7f0900fd;
  public static final int dialog_update_label = 0x7f0900fb;
  public static final int dialog_update_line = 0x7f090101;
  public static final int dialog_update_line2 = 0x7f0900fc;
  public static final int disabled = 0x7f090006;
  public static final int dot_layout = 0x7f090055;
  public static final int edit_info_layout = 0x7f09015b;
  public static final int edittext_layout = 0x7f09013a;
  public static final int emojicon = 0x7f090115;
  public static final int emojicon_menu_container = 0x7f090135;
  public static final int empty_info = 0x7f0900eb;
  public static final int entry_img = 0x7f090056;
  public static final int et_sendmessage = 0x7f09013b;
  public static final int extend_menu = 0x7f090134;
  public static final int extend_menu_container = 0x7f090133;
  public static final int f_content_layout = 0x7f0900e5;
  public static final int fast_layout = 0x7f09017f;
  public static final int fast_order_layout = 0x7f090153;
  public static final int feedback_contact_input = 0x7f090026;
  public static final int feedback_content_input = 0x7f090025;
  public static final int feedback_layout = 0x7f09016b;
  public static final int feedback_word_count = 0x7f090027;
  public static final int filter_layout = 0x7f09017d;
  public static final int filter_list_view = 0x7f09017e;
  public static final int filter_name_text = 0x7f09017b;
  public static final int filter_tab_layout = 0x7f09017a;
  public static final int fl_inner = 0x7f0901bc;
  public static final int flip = 0x7f09000c;
  public static final int forget_pwd = 0x7f09005a;
  public static final int free_call_layout = 0x7f090089;
  public static final int full_user_text = 0x7f0900f5;
  public static final int get_btn = 0x7f0900f6;
  /**
   * goods_add_cart (0x050) has a separate goods_add_cart_cover (0x051), and goods_shop_now (0x052)
   * likewise has goods_shop_now_cover (0x053). Each base name and its _cover name are two distinct
   * ids, so handling one does not cover the other.
   */
  public static final int goods_add_cart = 0x7f090050;
  public static final int goods_add_cart_cover = 0x7f090051;
  public static final int goods_back_btn = 0x7f090049;
  public static final int goods_btm_layout = 0x7f09002f;
  public static final int goods_buy_count = 0x7f0900ff;
  public static final int goods_buy_count_layout = 0x7f090189;
  public static final int goods_close_btn = 0x7f090180;
  public static final int goods_color_gridview = 0x7f090184;
  public static final int goods_company = 0x7f09003d;
  public static final int goods_detail_text = 0x7f090041;
  public static final int goods_details_btn = 0x7f09004a;
  public static final int goods_details_layout = 0x7f090033;
  public static final int goods_details_webview = 0x7f090045;
  public static final int goods_img = 0x7f09018c;
  public static final int goods_img_layout = 0x7f09018b;
  public static final int goods_layout = 0x7f090098;
  public static final int goods_line = 0x7f090035;
  public static final int goods_line2 = 0x7f090185;
  public static final int goods_line3 = 0x7f090188;
  public static final int goods_line4 = 0x7f09018a;
  public static final int goods_list_view = 0x7f09017c;
  public static final int goods_logo = 0x7f09003c;
  /**
   * goods_minus_btn (0x0fe), goods_buy_count (0x0ff) and goods_plus_btn (0x100) are consecutive in
   * value, minus, count, plus. The name sort spreads them over the goods_ block.
   * goods_buy_count_layout (0x189) shares the goods_buy_count prefix but not its value range.
   */
  public static final int goods_minus_btn = 0x7f0900fe;
  public static final int goods_name = 0x7f090034;
  public static final int goods_name_text = 0x7f09018e;
  public static final int goods_num_edit = 0x7f09014e;
  public static final int goods_plus_btn = 0x7f090100;
  public static final int goods_price = 0x7f090037;
  public static final int goods_price_label = 0x7f090036;
  public static final int goods_product_msg = 0x7f09003f;
  public static final int goods_property_color = 0x7f090183;
  public static final int goods_property_layout = 0x7f09003b;
  public static final int goods_property_msg = 0x7f090040;
  public static final int goods_property_type = 0x7f090186;
  public static final int goods_scrollview = 0x7f090031;
  public static final int goods_selected_msg = 0x7f090182;
  public static final int goods_share_btn = 0x7f09004b;
  public static final int goods_shop_btn = 0x7f09003e;
  public static final int goods_shop_msg = 0x7f09004f;
  public static final int goods_shop_now = 0x7f090052;
  public static final int goods_shop_now_cover = 0x7f090053;
  public static final int goods_shop_phone = 0x7f09004e;
  public static final int goods_standard_text = 0x7f090043;
  public static final int goods_surplus_count = 0x7f090181;
  public static final int goods_text = 0x7f0900b4;
  public static final int goods_type_gridview = 0x7f090187;
  /**
   * grid_view (0x7f09009c) and gridview (0x7f090000) differ only by an underscore but are
   * different ids. Using the wrong one targets another view, or finds none.
   */
  public static final int grid_view = 0x7f09009c;
  public static final int gridview = 0x7f090000;
  public static final int guide_page = 0x7f090054;
  public static final int has_send_layout = 0x7f090165;
  public static final int has_send_num_text = 0x7f090166;
  public static final int header_arrow = 0x7f0900bc;
  public static final int header_img = 0x7f0900bd;
  public static final int header_layout = 0x7f0900bb;
  public static final int hot_city_grid_view = 0x7f0900db;
  /**
   * hot_first through hot_fourth take 0x18f, 0x190, 0x191 and 0x192. Name order lists them first,
   * fourth, second, third, so the listing order does not match the ordinal in the names.
   */
  public static final int hot_first = 0x7f09018f;
  public static final int hot_fourth = 0x7f090192;
  public static final int hot_grid_view = 0x7f090157;
  public static final int hot_line_layout = 0x7f0900a5;
  public static final int hot_line_text = 0x7f0900a6;
  public static final int hot_second = 0x7f090190;
  public static final int hot_third = 0x7f090191;
  public static final int icon_img = 0x7f0900ab;
  public static final int icon_layout = 0x7f0900e1;
  public static final int image = 0x7f090104;
  public static final int img_adver = 0x7f0900c8;
  public static final int indicator = 0x7f090020;
  public static final int indicator_two = 0x7f0900c7;
  public static final int indicator_view = 0x7f090142;
  public static final int input_menu = 0x7f090111;
  public static final int introduce_text = 0x7f0900b1;
  public static final int invalid_status = 0x7f090030;
  /**
   * inviteCode_layout (0x169) and inviteCode_text (0x16a) differ from invite_code (0x093) only in
   * case and separator. The uppercase C sorts before the underscore in ASCII, which puts both
   * camel-case names ahead of invite_code. Mixing them up refers to an unrelated view.
   */
  public static final int inviteCode_layout = 0x7f090169;
  public static final int inviteCode_text = 0x7f09016a;
  public static final int invite_code = 0x7f090093;
  public static final int item_address_info = 0x7f0900c5;
  public static final int item_contact_info = 0x7f0900c4;
  public static final int item_selected_view = 0x7f0900c3;
  public static final int iv_call_icon = 0x7f09012c;
  public static final int iv_expression = 0x7f090116;
  public static final int iv_face_checked = 0x7f09013e;
  public static final int iv_face_normal = 0x7f09013d;
  public static final int iv_icon = 0x7f090130;
  public static final int iv_unread_voice = 0x7f09012b;
  public static final int iv_userhead = 0x7f090119;
  public static final int iv_voice = 0x7f090129;
  public static final int label_layout = 0x7f0901c4;
  /**
   * left_image (0x147) and left_img (0x094) are distinct ids despite the near-identical names. The
   * same holds for right_image (0x149) and right_img (0x1d7). Check the exact spelling when wiring
   * either pair.
   */
  public static final int left_image = 0x7f090147;
  public static final int left_img = 0x7f090094;
  public static final int left_layout = 0x7f090146;
  public static final int letter_header = 0x7f0900dc;
  public static final int like_grid_view = 0x7f09015a;
  public static final int line = 0x7f0900ce;
  public static final int line_view = 0x7f0901cf;
  /**
   * list (0x10f) and list_view (0x022) are different ids. A lookup with one will not find a view
   * tagged with the other.
   */
  public static final int list = 0x7f09010f;
  public static final int list_view = 0x7f090022;
  public static final int ll_face_container = 0x7f090141;
  public static final int ll_loading = 0x7f090122;
  public static final int loading_layout = 0x7f090106;
  public static final int location_fail_text = 0x7f0900d8;
  public static final int location_grid_view = 0x7f0900da;
  public static final int location_layout = 0x7f0900d9;
  public static final int location_text = 0x7f090151;
  public static final int login = 0x7f090059;
  public static final int login_error_layout = 0x7f090150;
  public static final int logo = 0x7f0901d6;
  public static final int logout_btn = 0x7f0900a7;
  /**
   * mViewPager is placed after logout_btn and before main_goods_text because uppercase V (0x56)
   * sorts before lowercase a (0x61) in ASCII. It is a separate id from view_pager (0x021) and
   * pager (0x1db).
   */
  public static final int mViewPager = 0x7f090024;
  public static final int main_goods_text = 0x7f0900d7;
  public static final int manualOnly = 0x7f090007;
  public static final int message_img = 0x7f090152;
  public static final int message_list = 0x7f090112;
  public static final int message_text = 0x7f090195;
  public static final int mic_image = 0x7f09014a;
  public static final int mobile = 0x7f090090;
  public static final int mobile_arrow = 0x7f0900c1;
  public static final int mobile_edit = 0x7f090029;
  public static final int mobile_layout = 0x7f0900c0;
  public static final int mobile_text = 0x7f0900ae;
  public static final int modify_pwd_layout = 0x7f09009f;
  public static final int money = 0x7f0901c1;
  public static final int money_text = 0x7f09008f;
  public static final int msg_push_img = 0x7f09009e;
  public static final int msg_push_layout = 0x7f09009d;
  public static final int msg_status = 0x7f09012d;
  public static final int my_order_layout = 0x7f090154;
  public static final int name = 0x7f0900c2;
  public static final int name_text = 0x7f0900ac;
  public static final int new_pwd_edit = 0x7f09002c;
  public static final int nick_arrow = 0x7f0900bf;
  public static final int nick_edit = 0x7f090197;
  public static final int nick_layout = 0x7f0900be;
  public static final int none = 0x7f09000e;
  public static final int old_pwd_edit = 0x7f090198;
  public static final int open = 0x7f090004;
  public static final int order_address = 0x7f090177;
  public static final int order_all_checkbox = 0x7f090172;
  public static final int order_amount_text = 0x7f0900c9;
  public static final int order_bottom_layout = 0x7f090171;
  public static final int order_bottom_line = 0x7f090170;
  public static final int order_call_seller = 0x7f090071;
  public static final int order_contact_seller = 0x7f090070;
  public static final int order_contacts_address = 0x7f090076;
  public static final int order_contacts_name = 0x7f090074;
  public static final int order_contacts_phone = 0x7f090075;
  public static final int order_count_label = 0x7f0901a2;
  public static final int order_count_layout = 0x7f0901a7;
  public static final int order_count_pic = 0x7f0901a3;
  public static final int order_count_price = 0x7f0901a4;
  public static final int order_count_price_label = 0x7f0901b7;
  /**
   * order_coupon1 (0x07c) and order_coupon2 (0x07d) are adjacent. The unsuffixed order_coupon_name
   * (0x19a) and order_coupon_price (0x19b) fall in a different part of the range from the suffixed
   * order_coupon_name1 (0x080) and order_coupon_name2 (0x083).
   */
  public static final int order_coupon1 = 0x7f09007c;
  public static final int order_coupon2 = 0x7f09007d;
  public static final int order_coupon_layout = 0x7f09007b;
  public static final int order_coupon_layout1 = 0x7f09007f;
  public static final int order_coupon_layout2 = 0x7f090082;
  public static final int order_coupon_name = 0x7f09019a;
  public static final int order_coupon_name1 = 0x7f090080;
  public static final int order_coupon_name2 = 0x7f090083;
  public static final int order_coupon_price = 0x7f09019b;
  public static final int order_coupon_used1 = 0x7f090081;
  public static final int order_coupon_used2 = 0x7f090084;
  public static final int order_coupon_used_layout = 0x7f09007e;
  public static final int order_create_time = 0x7f090087;
  public static final int order_date_text = 0x7f0900d1;
  public static final int order_goods_count = 0x7f090079;
  public static final int order_goods_count_input = 0x7f0901aa;
  public static final int order_goods_info = 0x7f09019e;
  public static final int order_goods_listview = 0x7f090078;
  public static final int order_goods_logo = 0x7f09019c;
  public static final int order_goods_name = 0x7f09019d;
  public static final int order_goods_params = 0x7f0901b4;
  public static final int order_goods_select = 0x7f0901a6;
  public static final int order_goods_single_price = 0x7f09019f;
  public static final int order_goods_sold_out = 0x7f0901ad;
  public static final int order_img = 0x7f0900a9;
  public static final int order_info_layout = 0x7f0901b6;
  public static final int order_layout = 0x7f09016e;
  public static final int order_leave_msg = 0x7f09007a;
  public static final int order_line = 0x7f09006f;
  public static final int order_line1 = 0x7f0901a9;
  public static final int order_line2 = 0x7f0901ab;
  public static final int order_minus = 0x7f0901a8;
  public static final int order_num_label = 0x7f0900cd;
  public static final int order_num_text = 0x7f0900cc;
  public static final int order_operating_btn1 = 0x7f09008b;
  public static final int order_operating_btn2 = 0x7f09008c;
  /**
   * The numeric suffixes do not follow value order: order_option_btn1 is 0x073 while
   * order_option_btn2 is 0x072. order_option_btn3 and order_option_btn4 jump to 0x1b9 and 0x1ba,
   * so code that pairs buttons by suffix must name each constant.
   */
  public static final int order_option_btn1 = 0x7f090073;
  public static final int order_option_btn2 = 0x7f090072;
  public static final int order_option_btn3 = 0x7f0901b9;
  public static final int order_option_btn4 = 0x7f0901ba;
  public static final int order_option_layout = 0x7f0901b8;
  public static final int order_pay_group = 0x7f0901b0;
  public static final int order_pay_time = 0x7f090088;
  public static final int order_pay_type = 0x7f090086;
  public static final int order_pay_type_layout = 0x7f090178;
  public static final int order_piece_count = 0x7f090174;
  public static final int order_plus = 0x7f0901ac;
  public static final int order_price_count = 0x7f090173;
  public static final int order_pull_listview = 0x7f0901ae;
  public static final int order_remark = 0x7f0901a5;
  public static final int order_select_all = 0x7f0901a0;
  public static final int order_shop_goods_listview = 0x7f09016f;
  public static final int order_shop_name = 0x7f090077;
  public static final int order_status = 0x7f0901a1;
  public static final int order_submit_btn = 0x7f090175;
  public static final int order_top_layout = 0x7f0901b5;
  public static final int order_total_price = 0x7f090085;
  public static final int order_type_consult = 0x7f0901b2;
  public static final int order_type_line = 0x7f0901af;
  public static final int order_type_line2 = 0x7f0901b3;
  public static final int order_type_online = 0x7f0901b1;
  public static final int owe_amount_text = 0x7f0900d3;
  /**
   * pager (0x1db), pager_view (0x0c6) and pagerindicator (0x1da) share a prefix but hold unrelated
   * values. pager and pagerindicator are the two that are adjacent.
   */
  public static final int pager = 0x7f0901db;
  public static final int pager_view = 0x7f0900c6;
  public static final int pagerindicator = 0x7f0901da;
  public static final int panel = 0x7f0901c9;
  public static final int params_layout = 0x7f0901c5;
  public static final int password = 0x7f090058;
  public static final int password_confirm = 0x7f090092;
  public static final int pay_layout = 0x7f090162;
  public static final int pay_num_label_text = 0x7f0900cf;
  public static final int pay_num_text = 0x7f0900d0;
  public static final int pay_type_text = 0x7f0900d2;
  public static final int pb_load_local = 0x7f090105;
  public static final int percentage = 0x7f090123;
  public static final int phone_layout = 0x7f0900ad;
  public static final int price_label = 0x7f0900e2;
  public static final int price_label_text = 0x7f09014c;
  public static final int price_layout = 0x7f0901c2;
  public static final int price_text = 0x7f0900e3;
  public static final int primary_menu = 0x7f090114;
  public static final int primary_menu_container = 0x7f090132;
  /**
   * progressBar (0x107) and progress_bar (0x11c) are different ids that differ only in case and an
   * underscore. pb_load_local (0x105) is yet another.
   */
  public static final int progressBar = 0x7f090107;
  public static final int progress_bar = 0x7f09011c;
  /**
   * The four pull* direction names take 0x008 to 0x00b, in value order pullDownFromTop,
   * pullFromEnd, pullFromStart, pullUpFromBottom. This matches the name order. The
   * pull_to_refresh_* group below is separate, at 0x1bd to 0x1c0.
   */
  public static final int pullDownFromTop = 0x7f090008;
  public static final int pullFromEnd = 0x7f090009;
  public static final int pullFromStart = 0x7f09000a;
  public static final int pullUpFromBottom = 0x7f09000b;
  public static final int pull_to_refresh_image = 0x7f0901bd;
  public static final int pull_to_refresh_progress = 0x7f0901be;
  /**
   * pull_to_refresh_sub_text (0x1c0) is listed before pull_to_refresh_text (0x1bf) because s sorts
   * before t. Its value is one higher, so the list order and the value order disagree here.
   */
  public static final int pull_to_refresh_sub_text = 0x7f0901c0;
  public static final int pull_to_refresh_text = 0x7f0901bf;
  public static final int purchase_order_layout = 0x7f090155;
  public static final int pwd_confirm_edit = 0x7f09002d;
  public static final int pyq_layout = 0x7f0901cc;
  public static final int qq_layout = 0x7f0901cd;
  public static final int read_layout = 0x7f0901d2;
  public static final int recommend_layout = 0x7f090156;
  public static final int reconciliations_layout = 0x7f090168;
  public static final int recording_hint = 0x7f09014b;
  public static final int reduce_layout = 0x7f09014d;
  public static final int refresh_view = 0x7f0900ba;
  public static final int register = 0x7f09005b;
  public static final int repay_btn = 0x7f0900d5;
  public static final int repay_not_text = 0x7f0900d4;
  public static final int repay_offline_text = 0x7f0900cb;
  public static final int repay_online_text = 0x7f0900ca;
  public static final int reserve_text = 0x7f0901c3;
  public static final int right_btn = 0x7f0901d8;
  public static final int right_image = 0x7f090149;
  public static final int right_img = 0x7f0901d7;
  public static final int right_layout = 0x7f090148;
  public static final int right_line = 0x7f0901d0;
  public static final int right_text = 0x7f0901d9;
  public static final int rl_bottom = 0x7f090136;
  public static final int rl_face = 0x7f09013c;
  public static final int root = 0x7f090145;
  public static final int rotate = 0x7f09000d;
  public static final int sale_num = 0x7f09018d;
  public static final int save_btn = 0x7f09001d;
  /**
   * scroll_view (0x143) and scrollview (0x001) are distinct ids, so a lookup with the wrong
   * spelling targets another view.
   */
  public static final int scroll_view = 0x7f090143;
  public static final int scrollview = 0x7f090001;
  public static final int search_content_edit = 0x7f090096;
  public static final int search_layout = 0x7f090095;
  public static final int search_text = 0x7f090097;
  public static final int see_pwd_img = 0x7f090199;
  public static final int send_layout = 0x7f090163;
  public static final int send_num_text = 0x7f090164;
  public static final int setting_layout = 0x7f09016d;
  public static final int share_img = 0x7f0900a8;
  public static final int share_layout = 0x7f0901ca;
  public static final int shop_layout = 0x7f090099;
  public static final int shop_line = 0x7f09009a;
  public static final int shop_name_text = 0x7f0900aa;
  public static final int shop_text = 0x7f0900b3;
  public static final int show_all_img = 0x7f0900b2;
  public static final int side_bar = 0x7f090023;
  public static final int sort_list_view = 0x7f090179;
  public static final int speedy_add_cart_btn = 0x7f0900b7;
  public static final int speedy_bottom_layout = 0x7f0900b6;
  public static final int speedy_shop_now_btn = 0x7f0900b8;
  public static final int standard_key_layout = 0x7f090047;
  public static final int standard_layout = 0x7f090046;
  public static final int standard_line = 0x7f090044;
  public static final int standard_text = 0x7f0901c7;
  public static final int standard_value_layout = 0x7f090048;
  public static final int system_msg_layout = 0x7f09006d;
  public static final int tab_container = 0x7f090144;
  /**
   * The tab_* names form layout/img/text triples whose values rise in that order. main takes 0x05d
   * to 0x05f, sort 0x060 to 0x062, im 0x063 to 0x065, order 0x067 to 0x069 and me 0x06a to 0x06c.
   * unread_num (0x066) fills the gap after the im triple. The name sort lists the tabs as im,
   * main, me, order, sort.
   */
  public static final int tab_im_img = 0x7f090064;
  public static final int tab_im_layout = 0x7f090063;
  public static final int tab_im_text = 0x7f090065;
  public static final int tab_main_img = 0x7f09005e;
  public static final int tab_main_layout = 0x7f09005d;
  public static final int tab_main_text = 0x7f09005f;
  public static final int tab_me_img = 0x7f09006b;
  public static final int tab_me_layout = 0x7f09006a;
  public static final int tab_me_text = 0x7f09006c;
  public static final int tab_order_img = 0x7f090068;
  public static final int tab_order_layout = 0x7f090067;
  public static final int tab_order_text = 0x7f090069;
  public static final int tab_sort_img = 0x7f090061;
  public static final int tab_sort_layout = 0x7f090060;
  public static final int tab_sort_text = 0x7f090062;
  /**
   * tab_title, tab_title_sum and tab_title_tips take 0x1d3, 0x1d4 and 0x1d5. They are unrelated by
   * value to the tab_*_text ids near 0x060, despite the shared tab_ prefix.
   */
  public static final int tab_title = 0x7f0901d3;
  public static final int tab_title_sum = 0x7f0901d4;
  public static final int tab_title_tips = 0x7f0901d5;
  public static final int text = 0x7f09010d;
  public static final int textView = 0x7f090108;
  public static final int time_text = 0x7f090196;
  public static final int timestamp = 0x7f090118;
  public static final int tip_layout = 0x7f0900e0;
  /**
   * title (0x109), title_bar (0x110), title_bar_layout (0x0b5), title_layout (0x08d) and
   * title_text (0x0e8) are five separate ids. Editing code that looks up a title must keep the
   * exact name.
   */
  public static final int title = 0x7f090109;
  public static final int title_bar = 0x7f090110;
  public static final int title_bar_layout = 0x7f0900b5;
  public static final int title_layout = 0x7f09008d;
  public static final int title_text = 0x7f0900e8;
  public static final int to_sort = 0x7f090176;
  public static final int top = 0x7f090012;
  public static final int top_radio_group = 0x7f0900e6;
  public static final int top_view = 0x7f0900ec;
  public static final int triangle = 0x7f09000f;
  public static final int tv_ack = 0x7f09012e;
  public static final int tv_chatcontent = 0x7f090121;
  public static final int tv_delivered = 0x7f09012f;
  public static final int tv_file_name = 0x7f09011d;
  public static final int tv_file_size = 0x7f09011e;
  public static final int tv_file_state = 0x7f09011f;
  public static final int tv_length = 0x7f09012a;
  public static final int tv_location = 0x7f090120;
  public static final int tv_name = 0x7f090117;
  public static final int tv_userid = 0x7f09011b;
  public static final int underline = 0x7f090010;
  public static final int unread_msg_number_text = 0x7f090194;
  public static final int unread_num = 0x7f090066;
  public static final int update_explanation = 0x7f0900dd;
  public static final int update_late = 0x7f0900de;
  public static final int update_now = 0x7f0900df;
  /**
   * The uxin_call_sdk_ names form one prefixed group whose values all fall between 0x7f0901dc and
   * 0x7f0901fc. This group covers 33 entries, all listed in this block. Within it, the notify
   * names come as big/small variants, so notify_big_tv_name (0x1f3) and notify_small_tv_name
   * (0x1fa) are different ids.
   */
  public static final int uxin_call_sdk_answer_textview = 0x7f0901ed;
  public static final int uxin_call_sdk_big_top_container = 0x7f0901f1;
  public static final int uxin_call_sdk_incall_layout_tips = 0x7f0901dc;
  public static final int uxin_call_sdk_iv_incall_answer = 0x7f0901ec;
  public static final int uxin_call_sdk_iv_incall_hangup = 0x7f0901e9;
  public static final int uxin_call_sdk_iv_incall_head = 0x7f0901df;
  public static final int uxin_call_sdk_iv_incall_mute = 0x7f0901e7;
  public static final int uxin_call_sdk_iv_incall_speaker = 0x7f0901ef;
  public static final int uxin_call_sdk_iv_incall_vip = 0x7f0901e1;
  public static final int uxin_call_sdk_layout_hide = 0x7f0901dd;
  public static final int uxin_call_sdk_layout_incall_answer = 0x7f0901eb;
  public static final int uxin_call_sdk_layout_incall_hangup = 0x7f0901e8;
  public static final int uxin_call_sdk_layout_incall_mute = 0x7f0901e6;
  public static final int uxin_call_sdk_layout_incall_speaker = 0x7f0901ee;
  public static final int uxin_call_sdk_layout_net_change_error = 0x7f0901e4;
  public static final int uxin_call_sdk_notify_big_iv_head = 0x7f0901f2;
  public static final int uxin_call_sdk_notify_big_layout_answer = 0x7f0901f7;
  public static final int uxin_call_sdk_notify_big_layout_hangup = 0x7f0901f6;
  public static final int uxin_call_sdk_notify_big_tv_name = 0x7f0901f3;
  public static final int uxin_call_sdk_notify_big_tv_time = 0x7f0901f4;
  public static final int uxin_call_sdk_notify_big_tv_tips = 0x7f0901f5;
  public static final int uxin_call_sdk_notify_small_iv_head = 0x7f0901f9;
  public static final int uxin_call_sdk_notify_small_tv_name = 0x7f0901fa;
  public static final int uxin_call_sdk_notify_small_tv_time = 0x7f0901fb;
  public static final int uxin_call_sdk_notify_small_tv_tips = 0x7f0901fc;
  public static final int uxin_call_sdk_refuse_textview = 0x7f0901ea;
  public static final int uxin_call_sdk_small_top_container = 0x7f0901f8;
  public static final int uxin_call_sdk_tv_incall_address = 0x7f0901e2;
  public static final int uxin_call_sdk_tv_incall_name = 0x7f0901e0;
  public static final int uxin_call_sdk_tv_incall_speaker = 0x7f0901f0;
  public static final int uxin_call_sdk_tv_incall_time_state = 0x7f0901e3;
  public static final int uxin_call_sdk_tv_incall_tips = 0x7f0901de;
  public static final int uxin_call_sdk_tv_not_wifi = 0x7f0901e5;
  /**
   * verify_code (0x091) is not numerically near verify_code_btn (0x02a) or verify_code_edit
   * (0x02b). verify_code_img (0x1fd) holds the highest value in the class.
   */
  public static final int verify_code = 0x7f090091;
  public static final int verify_code_btn = 0x7f09002a;
  public static final int verify_code_edit = 0x7f09002b;
  public static final int verify_code_img = 0x7f0901fd;
  public static final int version_arrow = 0x7f0900a3;
  public static final int version_layout = 0x7f0900a2;
  public static final int version_tip_text = 0x7f0900a4;
  public static final int view_pager = 0x7f090021;
  public static final int voice_recorder = 0x7f090113;
  /**
   * web_view (0x06e) and webview (0x002) are distinct ids. goods_details_webview (0x045) is a
   * third, separate one.
   */
  public static final int web_view = 0x7f09006e;
  public static final int webview = 0x7f090002;
  /**
   * weixin_layout (0x1cb) sits between share_layout (0x1ca) and pyq_layout (0x1cc) by value, with
   * qq_layout (0x1cd) and cancel (0x1ce) right after. It is listed last only because it sorts last
   * by name.
   */
  public static final int weixin_layout = 0x7f0901cb;
}
