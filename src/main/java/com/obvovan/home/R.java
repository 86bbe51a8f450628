package com.obvovan.home;

public final class R {
  public static final class dimen {
    private dimen() {}

    public static final int banner_radius = 0x7f07007d;

    public static final int indicator_radius = 0x7f0702a7;

    public static final int text_margin = 0x7f070515;
  }

  public static final class drawable {
    private drawable() {}

    public static final int animation_menu_welfare = 0x7f0800eb;

    public static final int bg_banner_container = 0x7f080143;

    public static final int bg_home_top = 0x7f08014e;

    public static final int bg_toast_background = 0x7f080174;

    public static final int drawable_divider = 0x7f080211;

    public static final int icon_banner_cover_loading = 0x7f080348;

    public static final int icon_home_update = 0x7f080359;

    public static final int icon_menu_history = 0x7f080363;

    public static final int icon_menu_look = 0x7f080365;

    public static final int icon_menu_love = 0x7f080366;

    public static final int icon_menu_search = 0x7f080367;

    public static final int icon_menu_welfare_1 = 0x7f08036c;

    public static final int icon_menu_welfare_2 = 0x7f08036d;

    public static final int icon_search_bar_edit_hint = 0x7f080384;

    public static final int icon_search_bar_edit_hint1 = 0x7f080385;

    public static final int search_bar_edit_bg = 0x7f08052a;

    public static final int search_bar_edit_trans_bg = 0x7f08052b;

    public static final int search_bar_edit_trans_dark_bg = 0x7f08052c;
  }

  public static final class id {
    private id() {}

    public static final int banner = 0x7f0a00c4;

    public static final int bannerContainer = 0x7f0a00c5;

    public static final int banner_indicator = 0x7f0a00cb;

    public static final int close = 0x7f0a0130;

    public static final int des = 0x7f0a0167;

    public static final int dialog = 0x7f0a016e;

    public static final int drive = 0x7f0a0184;

    public static final int home_cmp_btn_update = 0x7f0a0211;

    public static final int home_cmp_ly_update = 0x7f0a0212;

    public static final int home_comp = 0x7f0a0213;

    public static final int home_comp_list = 0x7f0a0214;

    public static final int home_comp_title = 0x7f0a0215;

    public static final int home_error_container = 0x7f0a0216;

    public static final int img = 0x7f0a022c;

    public static final int ivMenuWelfare = 0x7f0a0265;

    public static final int ivProfile = 0x7f0a0267;

    public static final int ivSearch = 0x7f0a0268;

    public static final int ivUpdate = 0x7f0a0270;

    public static final int label_update = 0x7f0a027d;

    public static final int ly_include = 0x7f0a02b8;

    public static final int materialHeader = 0x7f0a02c0;

    public static final int nscHome = 0x7f0a0436;

    public static final int refreshLayout = 0x7f0a046d;

    public static final int rlHomeTop = 0x7f0a0480;

    public static final int rvHomeFeed = 0x7f0a0492;

    public static final int search_bar_main = 0x7f0a04ab;

    public static final int search_griditem_container = 0x7f0a04b3;

    public static final int search_item_image = 0x7f0a04b4;

    public static final int search_item_text = 0x7f0a04b5;

    public static final int tvFeedTitle = 0x7f0a0561;

    public static final int tvSearch = 0x7f0a057a;
  }

  public static final class layout {
    private layout() {}

    public static final int fragment_home = 0x7f0d006f;

    public static final int heard_home = 0x7f0d0077;

    public static final int home_add_component = 0x7f0d0078;

    public static final int home_list_horizontal1 = 0x7f0d0079;

    public static final int home_list_horizontal2 = 0x7f0d007a;

    public static final int home_list_horizontal3 = 0x7f0d007b;

    public static final int home_view_bar = 0x7f0d007c;

    public static final int poster_dialog = 0x7f0d015b;
  }

  public static final class string {
    private string() {}

    public static final int large_text = 0x7f13018a;
  }
}
