package com.obvovan.main;

public final class R {
  public static final class array {
    public static final int lab_home = 2130903048;

    private array() {
    }
  }

  public static final class color {
    public static final int black = 2131099749;

    public static final int gray_101017 = 2131099966;

    public static final int purple_200 = 2131100677;

    public static final int purple_500 = 2131100678;

    public static final int purple_700 = 2131100679;

    public static final int teal_200 = 2131100739;

    public static final int teal_700 = 2131100740;

    public static final int white = 2131100838;

    private color() {
    }
  }

  public static final class dimen {
    public static final int nav_user_portrait_size = 2131166465;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int activity_start = 2131230905;

    public static final int icon_gift = 2131231573;

    private drawable() {
    }
  }

  public static final class id {
    public static final int drawer_layout = 2131362179;

    public static final int flContainer = 2131362276;

    public static final int flHomeContainer = 2131362277;

    public static final int icVip = 2131362333;

    public static final int img_gift = 2131362349;

    public static final int itemActionContainer = 2131362375;

    public static final int ivGoldFlag = 2131362401;

    public static final int ivHeard = 2131362402;

    public static final int ivVipFlag = 2131362417;

    public static final int llContent = 2131362464;

    public static final int nav_view = 2131362848;

    public static final int rlMyGold = 2131362946;

    public static final int rlMyVip = 2131362947;

    public static final int tabIcon = 2131363088;

    public static final int tvMyGold = 2131363181;

    public static final int tvMyId = 2131363182;

    public static final int tv_gold_coin_left = 2131363216;

    public static final int tv_gold_coin_right = 2131363217;

    public static final int tv_gold_coin_title = 2131363218;

    public static final int viewLine = 2131363246;

    public static final int vipView = 2131363255;

    public static final int vipViewDes = 2131363256;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_main = 2131558434;

    public static final int activity_new_main = 2131558436;

    public static final int activity_splash = 2131558441;

    public static final int custom_tab_item = 2131558480;

    public static final int dg_layout_gold_coin_get = 2131558498;

    public static final int nav_header_main = 2131558723;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int icon_home = 2131755023;

    public static final int icon_home_light = 2131755024;

    public static final int icon_profile = 2131755025;

    public static final int icon_profile_light = 2131755026;

    public static final int icon_search = 2131755027;

    public static final int icon_search_light = 2131755028;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int btn_left_dg_user_gold = 2131951743;

    public static final int btn_right_dg_user_gold = 2131951746;

    public static final int content_dg_user_gold = 2131951857;

    public static final int home_label_film = 2131951999;

    public static final int home_label_mine = 2131952000;

    public static final int home_label_page = 2131952001;

    public static final int home_label_welfare = 2131952002;

    public static final int title_dg_user_gold = 2131952340;

    private string() {
    }
  }

  public static final class style {
    public static final int AppTheme = 2132017195;

    public static final int AppTheme_Start = 2132017196;

    private style() {
    }
  }
}
