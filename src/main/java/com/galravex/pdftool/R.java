package com.galravex.pdftool;

public final class R {
  private R() {}

  public static final class array {
    public static int list_fragment_content = 0x7f030000;
    public static int reply_entries = 0x7f030001;
    public static int reply_values = 0x7f030002;

    private array() {}
  }

  public static final class color {
    public static int black = 0x7f060021;
    public static int ic_launcher_background = 0x7f060060;
    public static int normal_icon_color = 0x7f0602d7;
    public static int purple_200 = 0x7f0602e4;
    public static int purple_500 = 0x7f0602e5;
    public static int purple_700 = 0x7f0602e6;
    public static int teal_200 = 0x7f0602f3;
    public static int teal_700 = 0x7f0602f4;
    public static int theme_999999 = 0x7f0602f5;
    public static int theme_color = 0x7f0602f6;
    public static int theme_normal = 0x7f0602f7;
    public static int white = 0x7f0602fa;

    private color() {}
  }

  public static final class dimen {
    public static int fab_margin = 0x7f070090;

    private dimen() {}
  }

  public static final class drawable {
    public static int check_box = 0x7f080081;
    public static int ic_launcher_background = 0x7f080097;
    public static int ic_launcher_foreground = 0x7f080098;
    public static int tab_index_bg = 0x7f0800f5;
    public static int tab_index_selector = 0x7f0800f6;
    public static int tab_list_selector = 0x7f0800f7;
    public static int tab_me_selector = 0x7f0800f8;
    public static int tab_text_color = 0x7f0800f9;

    private drawable() {}
  }

  public static final class id {
    public static int FirstFragment = 0x7f09000b;
    public static int SecondFragment = 0x7f090017;
    public static int about_linearlayout = 0x7f09001b;
    public static int action_FirstFragment_to_SecondFragment = 0x7f09003f;
    public static int action_SecondFragment_to_FirstFragment = 0x7f090040;
    public static int beian_id = 0x7f090068;
    public static int buttom_layout = 0x7f09006c;
    public static int button_first = 0x7f09006e;
    public static int button_second = 0x7f09006f;
    public static int check_box = 0x7f090079;
    public static int constraint_other_to_pdf_view = 0x7f090086;
    public static int constraint_pdt_to_other_view = 0x7f090087;
    public static int container = 0x7f090088;
    public static int convet_btn = 0x7f09008c;
    public static int file_date = 0x7f0900bf;
    public static int file_name = 0x7f0900c0;
    public static int file_size = 0x7f0900c1;
    public static int fileicon = 0x7f0900c2;
    public static int mail_linearlayout = 0x7f09010a;
    public static int more_imageview = 0x7f090142;
    public static int nav_graph = 0x7f09015d;
    public static int otherzpdf_title = 0x7f09016f;
    public static int pdfview = 0x7f09017b;
    public static int pdfviewstub = 0x7f09017c;
    public static int pdfzother_title = 0x7f09017d;
    public static int photoview = 0x7f090180;
    public static int photoviewstub = 0x7f090181;
    public static int radiobutton_discover = 0x7f09018d;
    public static int radiobutton_feed = 0x7f09018e;
    public static int radiobutton_home = 0x7f09018f;
    public static int recycler_otherzpdf = 0x7f090193;
    public static int recycler_pdfzother = 0x7f090194;
    public static int recyclerview = 0x7f090196;
    public static int refreshLayout = 0x7f090197;
    public static int setting_linearlayout = 0x7f0901c8;
    public static int share_linearlayout = 0x7f0901c9;
    public static int switchview = 0x7f0901f7;
    public static int tab_list_empty = 0x7f0901f9;
    public static int tab_radiogroup = 0x7f0901fa;
    public static int tabindexpdftoother_adapter_image = 0x7f0901fb;
    public static int tabindexpdftoother_adapter_text = 0x7f0901fc;
    public static int textview_first = 0x7f09021a;
    public static int textview_second = 0x7f09021b;
    public static int title = 0x7f09021d;
    public static int title_content = 0x7f09021f;
    public static int top_back = 0x7f090224;
    public static int top_constraintlayout = 0x7f090225;
    public static int top_imageview = 0x7f090226;
    public static int topbar = 0x7f090227;
    public static int version_linearlayout = 0x7f09023b;
    public static int webview = 0x7f090243;
    public static int yinsizhengce = 0x7f09024b;
    public static int yonghuxieyi = 0x7f09024c;

    private id() {}
  }

  public static final class layout {
    public static int activity_about = 0x7f0c001c;
    public static int activity_file_list = 0x7f0c001d;
    public static int activity_pdf_preview = 0x7f0c001e;
    public static int activity_splash = 0x7f0c001f;
    public static int activity_web_view = 0x7f0c0020;
    public static int file_list_adapter = 0x7f0c0034;
    public static int fragment_first = 0x7f0c0035;
    public static int fragment_i = 0x7f0c0036;
    public static int fragment_second = 0x7f0c0037;
    public static int layout = 0x7f0c0039;
    public static int main_activity_layout = 0x7f0c0040;
    public static int pdf_preview_layout = 0x7f0c008b;
    public static int pic_preview_layout = 0x7f0c008c;
    public static int settings_activity = 0x7f0c00a0;
    public static int tab_index_adapter_item = 0x7f0c00a4;
    public static int tab_index_fragment = 0x7f0c00a5;
    public static int tab_layout = 0x7f0c00a6;
    public static int tab_list_empty = 0x7f0c00a7;
    public static int tab_list_fragment = 0x7f0c00a8;
    public static int tab_me_fragment = 0x7f0c00a9;
    public static int topbar_layout = 0x7f0c00aa;

    private layout() {}
  }

  public static final class mipmap {
    public static int banner_home_experience = 0x7f0e0000;
    public static int check = 0x7f0e0001;
    public static int ic_launcher = 0x7f0e0002;
    public static int ic_launcher_round = 0x7f0e0003;
    public static int ic_public_arrow_left = 0x7f0e0004;
    public static int ic_public_view_index_normal = 0x7f0e0005;
    public static int ic_public_view_index_select = 0x7f0e0006;
    public static int ic_public_view_list_normal = 0x7f0e0007;
    public static int ic_public_view_list_select = 0x7f0e0008;
    public static int ic_public_view_me_normal = 0x7f0e0009;
    public static int ic_public_view_me_select = 0x7f0e000a;
    public static int icon_ezp_input = 0x7f0e000b;
    public static int icon_pdfzpdfencprtion = 0x7f0e000c;
    public static int icon_pzpdf_input = 0x7f0e000d;
    public static int icon_tool_pzw = 0x7f0e000e;
    public static int icon_tools_pdfzexcel = 0x7f0e000f;
    public static int icon_tools_pdfzppt = 0x7f0e0010;
    public static int icon_tools_pdfztp = 0x7f0e0011;
    public static int icon_tools_pdfztxt = 0x7f0e0012;
    public static int icon_tools_pdfzwd = 0x7f0e0013;
    public static int icon_wzp_input = 0x7f0e0014;
    public static int icons_list_excel = 0x7f0e0015;
    public static int icons_list_pdf = 0x7f0e0016;
    public static int icons_list_pic = 0x7f0e0017;
    public static int icons_list_ppt = 0x7f0e0018;
    public static int icons_list_txt = 0x7f0e0019;
    public static int icons_list_word = 0x7f0e001a;
    public static int icons_more = 0x7f0e001b;
    public static int index_banner = 0x7f0e001c;
    public static int splash = 0x7f0e001d;
    public static int tab_me_about = 0x7f0e001e;
    public static int tab_me_icon = 0x7f0e001f;
    public static int tab_me_setting = 0x7f0e0020;
    public static int tab_me_share = 0x7f0e0021;
    public static int tab_me_version = 0x7f0e0022;
    public static int uncheck = 0x7f0e0023;

    private mipmap() {}
  }

  public static final class navigation {
    public static int nav_graph = 0x7f0f0000;

    private navigation() {}
  }

  public static final class string {
    public static int agree = 0x7f11001b;
    public static int app_name = 0x7f11001d;
    public static int attachment_summary_off = 0x7f11001f;
    public static int attachment_summary_on = 0x7f110020;
    public static int attachment_title = 0x7f110021;
    public static int btn_cancel = 0x7f11002c;
    public static int btn_ok = 0x7f11002d;
    public static int convert_content = 0x7f11003b;
    public static int convert_content_right = 0x7f11003c;
    public static int convert_encyption_error = 0x7f11003d;
    public static int convert_encyption_right = 0x7f11003e;
    public static int convert_title = 0x7f11003f;
    public static int convert_title_decyption = 0x7f110040;
    public static int first_fragment_label = 0x7f11004a;
    public static int image_pdf = 0x7f11004d;
    public static int lorem_ipsum = 0x7f110051;
    public static int messages_header = 0x7f110077;
    public static int next = 0x7f1100b9;
    public static int not_agree = 0x7f1100ba;
    public static int other_pdf = 0x7f1100bf;
    public static int pdf_ciper = 0x7f1100c5;
    public static int pdf_input_message = 0x7f1100c6;
    public static int pdf_word = 0x7f1100c7;
    public static int pdf_zip = 0x7f1100c8;
    public static int pdt_other = 0x7f1100c9;
    public static int plese_filename = 0x7f1100ca;
    public static int previous = 0x7f1100cc;
    public static int reply_title = 0x7f1100cd;
    public static int second_fragment_label = 0x7f1100d2;
    public static int signature_title = 0x7f1100d6;
    public static int splash_html_message = 0x7f1100d7;
    public static int splash_message = 0x7f1100d8;
    public static int splash_title = 0x7f1100d9;
    public static int sync_header = 0x7f1100ed;
    public static int sync_title = 0x7f1100ee;
    public static int tab_home_text = 0x7f1100f0;
    public static int tab_list_text = 0x7f1100f1;
    public static int tab_me_text = 0x7f1100f2;
    public static int test = 0x7f1100f4;
    public static int tishi = 0x7f1100f5;
    public static int tishi_no = 0x7f1100f6;
    public static int tishi_permission = 0x7f1100f7;
    public static int tishi_yes = 0x7f1100f8;
    public static int title_activity_settings = 0x7f1100f9;
    public static int title_activity_web_view = 0x7f1100fa;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f12000a;
    public static int AppTheme_Splash = 0x7f12000b;
    public static int Base_AppTheme = 0x7f120011;
    public static int check_box = 0x7f12048a;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f140000;
    public static int data_extraction_rules = 0x7f140001;
    public static int filepaths = 0x7f140002;
    public static int network_security_config = 0x7f140003;
    public static int root_preferences = 0x7f140004;

    private xml() {}
  }
}
