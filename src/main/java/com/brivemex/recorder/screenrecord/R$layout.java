package com.brivemex.recorder.screenrecord;

/**
 * Each field is a layout resource ID of the form 0xPPTTEEEE. The top byte 0x7f marks the app
 * package, 0x0c is the type byte shared by every entry in this class, and the low 16 bits are the
 * entry index. For example, 0x7f0c000a is package 0x7f, type 0x0c, entry 10.
 */
public final class R$layout {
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
  private R$layout() {}
}
