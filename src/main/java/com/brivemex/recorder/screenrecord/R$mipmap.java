package com.brivemex.recorder.screenrecord;

/**
 * Each field is a mipmap image ID with the same 0xPPTTEEEE shape, using type byte 0x0d, one above
 * the layout type 0x0c. For example, 0x7f0d0012 is entry 0x12 = 18, ic_launcher.
 */
public final class R$mipmap {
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
  private R$mipmap() {}
}
