package com.brivemex.recorder.screenrecord;

/**
 * The app's resource ids, each of the form 0xPPTTEEEE; aapt's resource table is pinned to these
 * values (aapt.sh), so the numbers the code uses and the names below stay one.
 */
public final class R {
  /**
   * Colours, type byte 0x05.
   */
  public static final class color {
    public static final int black = 0x7f050000;

    public static final int home_bg_bottom = 0x7f050001;

    public static final int home_bg_top = 0x7f050002;

    public static final int purple_200 = 0x7f050003;

    public static final int purple_blue = 0x7f050004;

    public static final int transparent = 0x7f050005;

    public static final int white = 0x7f050006;
  }

  /**
   * Drawables, type byte 0x07.
   */
  public static final class drawable {
    public static final int btn_red_normal_2 = 0x7f070000;

    public static final int btn_red_transparent = 0x7f070001;

    public static final int edit_rename = 0x7f070002;

    public static final int icon_jianji = 0x7f070003;

    public static final int icon_trash = 0x7f070004;

    public static final int tab_normal = 0x7f070005;

    public static final int tab_selected = 0x7f070006;
  }

  /**
   * View ids, type byte 0x09; the numeric ids in the code keep their values.
   */
  public static final class id {
    public static final int agreement_cancel = 0x7f090001;

    public static final int agreement_confirm = 0x7f090002;

    public static final int agreement_content = 0x7f090003;

    public static final int btn_later = 0x7f090004;

    public static final int btn_pay_cancel = 0x7f090005;

    public static final int cut_from = 0x7f090006;

    public static final int cut_range = 0x7f090007;

    public static final int cut_rv = 0x7f090008;

    public static final int cut_save = 0x7f090009;

    public static final int cut_start = 0x7f09000a;

    public static final int cut_sv = 0x7f09000b;

    public static final int cut_to = 0x7f09000c;

    public static final int home_definition = 0x7f09000d;

    public static final int home_direction = 0x7f09000e;

    public static final int home_direction_iv = 0x7f09000f;

    public static final int home_direction_tv = 0x7f090010;

    public static final int home_record = 0x7f090011;

    public static final int home_recordtime = 0x7f090012;

    public static final int home_suspension = 0x7f090013;

    public static final int home_voice = 0x7f090014;

    public static final int img_view = 0x7f090015;

    public static final int iv_pic = 0x7f090016;

    public static final int iv_select = 0x7f090017;

    public static final int iv_select2 = 0x7f090018;

    public static final int iv_thumb = 0x7f090019;

    public static final int iv_video_select = 0x7f09001a;

    public static final int ll_alipay = 0x7f09001b;

    public static final int ll_bottom_0 = 0x7f09001c;

    public static final int ll_bottom_1 = 0x7f09001d;

    public static final int ll_web_container = 0x7f09001e;

    public static final int ll_wechat = 0x7f09001f;

    public static final int load_cancel = 0x7f090020;

    public static final int load_confirm = 0x7f090021;

    public static final int load_content = 0x7f090022;

    public static final int login_back = 0x7f090023;

    public static final int login_phone = 0x7f090024;

    public static final int login_submit = 0x7f090025;

    public static final int main_container = 0x7f090026;

    public static final int main_tab_files = 0x7f090027;

    public static final int main_tab_home = 0x7f090028;

    public static final int piclist_empty = 0x7f090029;

    public static final int piclist_item_delete = 0x7f09002a;

    public static final int piclist_item_export = 0x7f09002b;

    public static final int piclist_rv = 0x7f09002c;

    public static final int piclist_srl = 0x7f09002d;

    public static final int play_allTime = 0x7f09002e;

    public static final int play_back = 0x7f09002f;

    public static final int play_currentTime = 0x7f090030;

    public static final int play_logo = 0x7f090031;

    public static final int play_seekbar = 0x7f090032;

    public static final int play_start = 0x7f090033;

    public static final int play_sv = 0x7f090034;

    public static final int progress_tv = 0x7f090035;

    public static final int rl_bg = 0x7f090036;

    public static final int root = 0x7f090037;

    public static final int sequence_back = 0x7f090038;

    public static final int sequence_rv = 0x7f090039;

    public static final int sequence_save = 0x7f09003a;

    public static final int sequence_start = 0x7f09003b;

    public static final int sequence_sv = 0x7f09003c;

    public static final int splash_container = 0x7f09003d;

    public static final int text_count = 0x7f09003e;

    public static final int tv_old_price = 0x7f09003f;

    public static final int tv_pic_name = 0x7f090040;

    public static final int tv_pic_size = 0x7f090041;

    public static final int tv_popular = 0x7f090042;

    public static final int tv_price = 0x7f090043;

    public static final int tv_tab = 0x7f090044;

    public static final int tv_title = 0x7f090045;

    public static final int tv_video_date = 0x7f090046;

    public static final int tv_video_name = 0x7f090047;

    public static final int tv_video_size = 0x7f090048;

    public static final int tv_video_time = 0x7f090049;

    public static final int tv_vip_name = 0x7f09004a;

    public static final int tv_xy = 0x7f09004b;

    public static final int video_download = 0x7f09004c;

    public static final int video_edit = 0x7f09004d;

    public static final int video_more = 0x7f09004e;

    public static final int videolist_chooseall = 0x7f09004f;

    public static final int videolist_choosell = 0x7f090050;

    public static final int videolist_delete = 0x7f090051;

    public static final int videolist_empty = 0x7f090052;

    public static final int videolist_rv = 0x7f090053;

    public static final int videolist_srl = 0x7f090054;

    public static final int vip_back = 0x7f090055;

    public static final int vip_goods = 0x7f090056;

    public static final int vip_pay = 0x7f090057;

    public static final int vip_rv = 0x7f090058;

    public static final int vip_status = 0x7f090059;

    public static final int cut_back = 0x7f09005a;

    public static final int files_cancel = 0x7f0900ac;

    public static final int files_menu = 0x7f0900ad;

    public static final int files_tab = 0x7f0900ae;

    public static final int files_vp = 0x7f0900af;

    public static final int iv_close = 0x7f0900e1;

    public static final int tv_pay = 0x7f0901fc;
  }

  /**
   * Each field is a layout resource ID of the form 0xPPTTEEEE. The top byte 0x7f marks the app
   * package, 0x0c is the type byte shared by every entry in this class, and the low 16 bits are the
   * entry index. For example, 0x7f0c000a is package 0x7f, type 0x0c, entry 10.
   */
  public static final class layout {
    /**
     * Entry indices start at 0 and rise by one per field in name order, with underscore-prefixed
     * names sorting ahead of letters. Adding or removing a layout renumbers every field after it, so
     * a numeric value must not be stored, sent or compared across builds. Refer to the field name
     * instead. These are static final ints with constant initializers, so Java inlines them at each
     * use site. A class compiled against an older copy keeps the old number until it is rebuilt.
     */
    public static final int _xpopup_adapter_text = 0x7f0c0000;

    public static final int _xpopup_adapter_text_match = 0x7f0c0001;

    public static final int _xpopup_attach_impl_list = 0x7f0c0002;

    public static final int _xpopup_attach_popup_view = 0x7f0c0003;

    public static final int _xpopup_bottom_popup_view = 0x7f0c0004;

    public static final int _xpopup_center_impl_confirm = 0x7f0c0005;

    public static final int _xpopup_center_impl_list = 0x7f0c0006;

    public static final int _xpopup_center_impl_loading = 0x7f0c0007;

    public static final int _xpopup_center_popup_view = 0x7f0c0008;

    public static final int _xpopup_divider = 0x7f0c0009;

    public static final int _xpopup_drawer_popup_view = 0x7f0c000a;

    public static final int _xpopup_image_viewer_popup_view = 0x7f0c000b;

    public static final int _xpopup_part_shadow_popup_view = 0x7f0c000c;

    public static final int abc_action_bar_title_item = 0x7f0c000d;

    public static final int abc_action_bar_up_container = 0x7f0c000e;

    public static final int abc_action_menu_item_layout = 0x7f0c000f;

    public static final int abc_action_menu_layout = 0x7f0c0010;

    public static final int abc_action_mode_bar = 0x7f0c0011;

    public static final int abc_action_mode_close_item_material = 0x7f0c0012;

    public static final int abc_activity_chooser_view = 0x7f0c0013;

    public static final int abc_activity_chooser_view_list_item = 0x7f0c0014;

    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0015;

    public static final int abc_alert_dialog_material = 0x7f0c0016;

    public static final int abc_alert_dialog_title_material = 0x7f0c0017;

    public static final int abc_cascading_menu_item_layout = 0x7f0c0018;

    public static final int abc_dialog_title_material = 0x7f0c0019;

    public static final int abc_expanded_menu_layout = 0x7f0c001a;

    public static final int abc_list_menu_item_checkbox = 0x7f0c001b;

    public static final int abc_list_menu_item_icon = 0x7f0c001c;

    public static final int abc_list_menu_item_layout = 0x7f0c001d;

    public static final int abc_list_menu_item_radio = 0x7f0c001e;

    public static final int abc_popup_menu_header_item_layout = 0x7f0c001f;

    public static final int abc_popup_menu_item_layout = 0x7f0c0020;

    public static final int abc_screen_content_include = 0x7f0c0021;

    public static final int abc_screen_simple = 0x7f0c0022;

    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0023;

    public static final int abc_screen_toolbar = 0x7f0c0024;

    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0025;

    public static final int abc_search_view = 0x7f0c0026;

    public static final int abc_select_dialog_material = 0x7f0c0027;

    public static final int abc_tooltip = 0x7f0c0028;

    /**
     * App layouts sit among the library prefixes only by alphabetical position. Their indices shift
     * whenever a layout that sorts earlier is added or dropped.
     */
    public static final int activity_customer_service = 0x7f0c0029;

    public static final int activity_cut = 0x7f0c002a;

    public static final int activity_edit = 0x7f0c002b;

    public static final int activity_feedback = 0x7f0c002c;

    public static final int activity_first = 0x7f0c002d;

    public static final int activity_login = 0x7f0c002e;

    public static final int activity_main = 0x7f0c002f;

    public static final int activity_photoviewer = 0x7f0c0030;

    public static final int activity_play = 0x7f0c0031;

    public static final int activity_sequence = 0x7f0c0032;

    public static final int activity_setting = 0x7f0c0033;

    public static final int activity_speed = 0x7f0c0034;

    public static final int activity_splash = 0x7f0c0035;

    public static final int activity_text = 0x7f0c0036;

    public static final int activity_vip = 0x7f0c0037;

    public static final int activity_web = 0x7f0c0038;

    public static final int activity_welcome = 0x7f0c0039;

    public static final int adapter_edit = 0x7f0c003a;

    public static final int adapter_pic = 0x7f0c003b;

    public static final int adapter_video = 0x7f0c003c;

    public static final int adapter_vip = 0x7f0c003d;

    public static final int brvah_quick_view_load_more = 0x7f0c003e;

    public static final int custom_dialog = 0x7f0c003f;

    public static final int design_bottom_navigation_item = 0x7f0c0040;

    public static final int design_bottom_sheet_dialog = 0x7f0c0041;

    public static final int design_layout_snackbar = 0x7f0c0042;

    public static final int design_layout_snackbar_include = 0x7f0c0043;

    public static final int design_layout_tab_icon = 0x7f0c0044;

    public static final int design_layout_tab_text = 0x7f0c0045;

    public static final int design_menu_item_action_area = 0x7f0c0046;

    public static final int design_navigation_item = 0x7f0c0047;

    public static final int design_navigation_item_header = 0x7f0c0048;

    public static final int design_navigation_item_separator = 0x7f0c0049;

    public static final int design_navigation_item_subheader = 0x7f0c004a;

    public static final int design_navigation_menu = 0x7f0c004b;

    public static final int design_navigation_menu_item = 0x7f0c004c;

    public static final int design_text_input_end_icon = 0x7f0c004d;

    public static final int design_text_input_start_icon = 0x7f0c004e;

    public static final int dialog_customer_service = 0x7f0c004f;

    public static final int dialog_to_vip = 0x7f0c0050;

    public static final int fragment_files = 0x7f0c0051;

    public static final int fragment_home = 0x7f0c0052;

    public static final int fragment_load_s_r = 0x7f0c0053;

    public static final int fragment_my = 0x7f0c0054;

    public static final int fragment_piclist = 0x7f0c0055;

    public static final int fragment_videolist = 0x7f0c0056;

    public static final int item_picture = 0x7f0c0057;

    public static final int layout_camera = 0x7f0c0058;

    public static final int layout_dialog = 0x7f0c0059;

    public static final int layout_dialog_agreement = 0x7f0c005a;

    public static final int layout_dialog_cancle = 0x7f0c005b;

    public static final int layout_dialog_pay = 0x7f0c005c;

    public static final int layout_tab = 0x7f0c005d;

    public static final int layout_tab_bottom = 0x7f0c005e;

    public static final int layout_tab_left = 0x7f0c005f;

    public static final int layout_tab_right = 0x7f0c0060;

    public static final int layout_tab_segment = 0x7f0c0061;

    public static final int layout_tab_top = 0x7f0c0062;

    public static final int layout_vip_remind_dialog = 0x7f0c0063;

    public static final int layout_vip_tips = 0x7f0c0064;

    public static final int lib_update_app_dialog = 0x7f0c0065;

    public static final int load_view = 0x7f0c0066;

    public static final int mtrl_alert_dialog = 0x7f0c0067;

    public static final int mtrl_alert_dialog_actions = 0x7f0c0068;

    public static final int mtrl_alert_dialog_title = 0x7f0c0069;

    public static final int mtrl_alert_select_dialog_item = 0x7f0c006a;

    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c006b;

    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c006c;

    public static final int mtrl_calendar_day = 0x7f0c006d;

    public static final int mtrl_calendar_day_of_week = 0x7f0c006e;

    public static final int mtrl_calendar_days_of_week = 0x7f0c006f;

    public static final int mtrl_calendar_horizontal = 0x7f0c0070;

    public static final int mtrl_calendar_month = 0x7f0c0071;

    public static final int mtrl_calendar_month_labeled = 0x7f0c0072;

    public static final int mtrl_calendar_month_navigation = 0x7f0c0073;

    public static final int mtrl_calendar_months = 0x7f0c0074;

    public static final int mtrl_calendar_vertical = 0x7f0c0075;

    public static final int mtrl_calendar_year = 0x7f0c0076;

    public static final int mtrl_layout_snackbar = 0x7f0c0077;

    public static final int mtrl_layout_snackbar_include = 0x7f0c0078;

    public static final int mtrl_picker_actions = 0x7f0c0079;

    public static final int mtrl_picker_dialog = 0x7f0c007a;

    public static final int mtrl_picker_fullscreen = 0x7f0c007b;

    public static final int mtrl_picker_header_dialog = 0x7f0c007c;

    public static final int mtrl_picker_header_fullscreen = 0x7f0c007d;

    public static final int mtrl_picker_header_selection_text = 0x7f0c007e;

    public static final int mtrl_picker_header_title_text = 0x7f0c007f;

    public static final int mtrl_picker_header_toggle = 0x7f0c0080;

    public static final int mtrl_picker_text_input_date = 0x7f0c0081;

    public static final int mtrl_picker_text_input_date_range = 0x7f0c0082;

    public static final int notification_action = 0x7f0c0083;

    public static final int notification_action_tombstone = 0x7f0c0084;

    public static final int notification_template_custom_big = 0x7f0c0085;

    public static final int notification_template_icon_group = 0x7f0c0086;

    public static final int notification_template_part_chronometer = 0x7f0c0087;

    public static final int notification_template_part_time = 0x7f0c0088;

    public static final int pop_counttime = 0x7f0c0089;

    public static final int pop_loading = 0x7f0c008a;

    public static final int pop_progress = 0x7f0c008b;

    public static final int select_dialog_item_material = 0x7f0c008c;

    public static final int select_dialog_multichoice_material = 0x7f0c008d;

    public static final int select_dialog_singlechoice_material = 0x7f0c008e;

    public static final int support_simple_spinner_dropdown_item = 0x7f0c008f;

    public static final int test_action_chip = 0x7f0c0090;

    public static final int test_design_checkbox = 0x7f0c0091;

    public static final int test_reflow_chipgroup = 0x7f0c0092;

    public static final int test_toolbar = 0x7f0c0093;

    public static final int test_toolbar_custom_background = 0x7f0c0094;

    public static final int test_toolbar_elevation = 0x7f0c0095;

    public static final int test_toolbar_surface = 0x7f0c0096;

    public static final int text_view_with_line_height_from_appearance = 0x7f0c0097;

    public static final int text_view_with_line_height_from_layout = 0x7f0c0098;

    public static final int text_view_with_line_height_from_style = 0x7f0c0099;

    public static final int text_view_with_theme_line_height = 0x7f0c009a;

    public static final int text_view_without_line_height = 0x7f0c009b;

    public static final int tt_appdownloader_notification_layout = 0x7f0c009c;

    public static final int ttdownloader_activity_app_detail_info = 0x7f0c009d;

    public static final int ttdownloader_activity_app_privacy_policy = 0x7f0c009e;

    public static final int ttdownloader_dialog_appinfo = 0x7f0c009f;

    public static final int ttdownloader_dialog_select_operation = 0x7f0c00a0;

    public static final int ttdownloader_item_permission = 0x7f0c00a1;

    /**
     * This is the last index, 0xa2 (162), so the class holds 163 layouts. The next type byte, 0x0d
     * in R$mipmap, starts again at entry 0.
     */
    public static final int video_thumb_item_layout = 0x7f0c00a2;

    /**
     * The class only carries constants. The private constructor keeps it from being instantiated,
     * and final keeps it from being subclassed.
     */
    private layout() {}
  }

  /**
   * Each field is a mipmap image ID with the same 0xPPTTEEEE shape, using type byte 0x0d, one above
   * the layout type 0x0c. For example, 0x7f0d0012 is entry 0x12 = 18, ic_launcher.
   */
  public static final class mipmap {
    /**
     * Indices start at 0 and follow name order, so adding or renaming an image shifts every later
     * ID. Because the constants are inlined at compile time, code should compare against the field,
     * never a saved number.
     */
    public static final int bg_img_my = 0x7f0d0000;

    public static final int bg_vip = 0x7f0d0001;

    public static final int btn_copy = 0x7f0d0002;

    public static final int btn_zixun = 0x7f0d0003;

    public static final int check_icon = 0x7f0d0004;

    public static final int check_select_icon = 0x7f0d0005;

    public static final int default_avatar = 0x7f0d0006;

    public static final int download = 0x7f0d0007;

    public static final int first_page_bg = 0x7f0d0008;

    public static final int float_start = 0x7f0d0009;

    public static final int float_stop = 0x7f0d000a;

    public static final int float_win_btn = 0x7f0d000b;

    public static final int float_win_menu_icon = 0x7f0d000c;

    public static final int float_win_nocamera_icon = 0x7f0d000d;

    public static final int float_win_screenshot_icon = 0x7f0d000e;

    public static final int float_win_start_icon = 0x7f0d000f;

    public static final int float_win_stop_icon = 0x7f0d0010;

    public static final int ic_jianji = 0x7f0d0011;

    public static final int ic_launcher = 0x7f0d0012;

    public static final int ic_launcher_round = 0x7f0d0013;

    public static final int ic_pinjie = 0x7f0d0014;

    public static final int icon_ali_pay = 0x7f0d0015;

    public static final int icon_ali_pay_ = 0x7f0d0016;

    public static final int icon_back_write = 0x7f0d0017;

    public static final int icon_biansu = 0x7f0d0018;

    public static final int icon_caijian = 0x7f0d0019;

    public static final int icon_check_updates = 0x7f0d001a;

    public static final int icon_choose = 0x7f0d001b;

    public static final int icon_clear = 0x7f0d001c;

    public static final int icon_clear_cache = 0x7f0d001d;

    public static final int icon_close = 0x7f0d001e;

    public static final int icon_complaints_suggestions = 0x7f0d001f;

    public static final int icon_contact_service = 0x7f0d0020;

    public static final int icon_customer_service = 0x7f0d0021;

    public static final int icon_daofang = 0x7f0d0022;

    public static final int icon_delete = 0x7f0d0023;

    public static final int icon_empty = 0x7f0d0024;

    public static final int icon_kf_email = 0x7f0d0025;

    public static final int icon_lianxi_kefu = 0x7f0d0026;

    public static final int icon_next_page = 0x7f0d0027;

    public static final int icon_nextpage_01 = 0x7f0d0028;

    public static final int icon_qqtb = 0x7f0d0029;

    public static final int icon_set_up = 0x7f0d002a;

    public static final int icon_setting = 0x7f0d002b;

    public static final int icon_tousu = 0x7f0d002c;

    public static final int icon_unchoose = 0x7f0d002d;

    public static final int icon_uns = 0x7f0d002e;

    public static final int icon_version = 0x7f0d002f;

    public static final int icon_vx_pay = 0x7f0d0030;

    public static final int icon_vx_pay_ = 0x7f0d0031;

    public static final int icon_xz = 0x7f0d0032;

    public static final int icon_xz_press = 0x7f0d0033;

    public static final int img_bg_viptc = 0x7f0d0034;

    public static final int img_customer_service_top = 0x7f0d0035;

    public static final int img_kfch = 0x7f0d0036;

    public static final int index_change_icon = 0x7f0d0037;

    public static final int index_screen_h_icon = 0x7f0d0038;

    public static final int index_screen_v_icon = 0x7f0d0039;

    public static final int index_start_btn = 0x7f0d003a;

    public static final int index_stop_btn = 0x7f0d003b;

    public static final int lib_update_app_close = 0x7f0d003c;

    public static final int lib_update_app_top_bg = 0x7f0d003d;

    public static final int lib_update_app_update_icon = 0x7f0d003e;

    public static final int login_bg = 0x7f0d003f;

    public static final int login_code_icon = 0x7f0d0040;

    public static final int login_phone_icon = 0x7f0d0041;

    public static final int login_sep_line = 0x7f0d0042;

    public static final int login_weixi_icon = 0x7f0d0043;

    public static final int more_clip_icon = 0x7f0d0044;

    public static final int more_del_icon = 0x7f0d0045;

    public static final int more_edit_icon = 0x7f0d0046;

    public static final int more_icon = 0x7f0d0047;

    public static final int more_share_icon = 0x7f0d0048;

    public static final int my_about_icon = 0x7f0d0049;

    public static final int my_bg = 0x7f0d004a;

    public static final int my_eliminate_icon = 0x7f0d004b;

    public static final int my_service_icon = 0x7f0d004c;

    public static final int my_set_icon = 0x7f0d004d;

    public static final int my_update_icon = 0x7f0d004e;

    public static final int my_vip_bg = 0x7f0d004f;

    public static final int my_vip_btn_bc = 0x7f0d0050;

    public static final int nav_index_cu_icon = 0x7f0d0051;

    public static final int nav_index_cu_icon2 = 0x7f0d0052;

    public static final int nav_my_cu_icon2 = 0x7f0d0053;

    public static final int nav_my_icon = 0x7f0d0054;

    public static final int nav_video_cu_icon = 0x7f0d0055;

    public static final int nav_video_icon = 0x7f0d0056;

    public static final int return_arrow = 0x7f0d0057;

    public static final int right_arrow_ash = 0x7f0d0058;

    public static final int right_arrow_white = 0x7f0d0059;

    public static final int startup_page = 0x7f0d005a;

    public static final int video_clip_iocn = 0x7f0d005b;

    public static final int video_play_icon = 0x7f0d005c;

    public static final int video_time_icon = 0x7f0d005d;

    public static final int vip_activity_icon = 0x7f0d005e;

    public static final int vip_ad_icon = 0x7f0d005f;

    public static final int vip_bg = 0x7f0d0060;

    public static final int vip_checklist_icon = 0x7f0d0061;

    public static final int vip_clip_icon = 0x7f0d0062;

    public static final int vip_hd_icon = 0x7f0d0063;

    public static final int vip_hs_icon = 0x7f0d0064;

    public static final int vip_infinite_icon = 0x7f0d0065;

    /**
     * This is the last index, 0x66 (102), giving 103 images in total.
     */
    public static final int vip_title_line = 0x7f0d0066;

    /**
     * Constants only; there is no instance and no subclass.
     */
    private mipmap() {}
  }

  /**
   * This is the single plurals entry, with type byte 0x0e and index 0.
   */
  public static final class plurals {
    public static final int mtrl_badge_content_description = 0x7f0e0000;

    private plurals() {}
  }

  /**
   * This is the only raw resource, with type byte 0x0f and entry 0.
   */
  public static final class raw {
    public static final int zeus_keep_res_live = 0x7f0f0000;

    private raw() {}
  }

  /**
   * Strings, type byte 0x10; the numeric ids in the code keep their values.
   */
  public static final class string {
    public static final int action_cancel = 0x7f100000;

    public static final int action_confirm_del = 0x7f100001;

    public static final int action_ok = 0x7f100002;

    public static final int action_permission_storage = 0x7f100003;

    public static final int app_name = 0x7f100004;

    public static final int cancel = 0x7f100005;

    public static final int confirm = 0x7f100006;

    public static final int cut_save = 0x7f100007;

    public static final int delete_dialog_content = 0x7f100008;

    public static final int edit_finish_dialog_title = 0x7f100009;

    public static final int go_set_permission = 0x7f10000a;

    public static final int horizontal = 0x7f10000b;

    public static final int login_phone_error = 0x7f10000c;

    public static final int login_phone_hint = 0x7f10000d;

    public static final int login_submit = 0x7f10000e;

    public static final int low_confirm = 0x7f10000f;

    public static final int permission_dialog_title = 0x7f100010;

    public static final int permission_storage_desc = 0x7f100011;

    public static final int please_agree_protocol_privacy = 0x7f100012;

    public static final int Prompt = 0x7f100013;

    public static final int rename = 0x7f100014;

    public static final int setting_permission_check = 0x7f100015;

    public static final int vertical = 0x7f100016;

    public static final int files_menu_edit = 0x7f100083;

    public static final int files_menu_concat = 0x7f10008e;

    public static final int files_menu_choose = 0x7f100090;

    public static final int files_menu_join = 0x7f100092;
  }

  /**
   * Styles, type byte 0x12.
   */
  public static final class style {
    public static final int AppTheme = 0x7f120000;

    public static final int BaseDialog_Pay = 0x7f120001;

    public static final int dialog_out_anim = 0x7f120002;

    public static final int DialogTheme = 0x7f120003;
  }
}
