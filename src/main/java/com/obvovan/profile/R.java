package com.obvovan.profile;

public final class R {
  public static final class color {
    private color() {}

    public static final int vip_btn_buy_bg_color = 2131100819;

    public static final int vip_btn_buy_txt_color = 2131100820;

    public static final int vip_subscribe_main_color = 2131100821;

    public static final int vip_subscribe_rule_color = 2131100822;
  }

  public static final class dimen {
    private dimen() {}

    public static final int dp_18 = 2131165524;

    public static final int nv_menu_height = 2131166481;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_follow_title_selector = 2131231051;

    public static final int bg_nv_menu = 2131231073;

    public static final int bg_recharge_choose = 2131231081;

    public static final int bg_recharge_false = 2131231082;

    public static final int bg_recharge_hot_round22 = 2131231083;

    public static final int bg_recharge_ture = 2131231084;

    public static final int bg_user_gold_item = 2131231096;

    public static final int bg_user_sign = 2131231097;

    public static final int bg_user_vip_item = 2131231098;

    public static final int bg_user_vip_round = 2131231099;

    public static final int bg_vip = 2131231108;

    public static final int bg_vip_choose = 2131231109;

    public static final int bg_vipopen_ture = 2131231110;

    public static final int icon_about_logo = 2131231558;

    public static final int icon_belowmenu_settings = 2131231561;

    public static final int icon_empty_history = 2131231562;

    public static final int icon_empty_sf_history = 2131231563;

    public static final int icon_feedback_arrow = 2131231564;

    public static final int icon_feedback_email = 2131231565;

    public static final int icon_file_undelete = 2131231566;

    public static final int icon_follow_close = 2131231567;

    public static final int icon_follow_selected = 2131231569;

    public static final int icon_follow_unselect = 2131231570;

    public static final int icon_google_pay = 2131231575;

    public static final int icon_history_delete = 2131231576;

    public static final int icon_menu_about = 2131231581;

    public static final int icon_menu_auto_buy_next = 2131231582;

    public static final int icon_menu_clean_cache = 2131231583;

    public static final int icon_menu_feedback = 2131231584;

    public static final int icon_menu_follow = 2131231585;

    public static final int icon_menu_gold = 2131231586;

    public static final int icon_menu_history_empty = 2131231588;

    public static final int icon_menu_share = 2131231592;

    public static final int icon_menu_track = 2131231593;

    public static final int icon_menu_vip = 2131231594;

    public static final int icon_menu_watch_history = 2131231595;

    public static final int icon_my_menu_history = 2131231598;

    public static final int icon_popups_vip_more_true = 2131231614;

    public static final int icon_rechard_gold = 2131231615;

    public static final int icon_recharge_selected = 2131231616;

    public static final int icon_recharge_un_select = 2131231617;

    public static final int icon_switch_thumb_unchecked = 2131231626;

    public static final int icon_switch_track_checked = 2131231627;

    public static final int icon_switch_track_unchecked = 2131231628;

    public static final int icon_title_follow_back = 2131231629;

    public static final int icon_vip_bg = 2131231640;

    public static final int icon_vip_selected = 2131231641;

    public static final int selector_recharge = 2131232047;

    public static final int selector_vip = 2131232050;

    public static final int switch_thumb_bg = 2131232060;

    public static final int switch_track_bg = 2131232064;
  }

  public static final class id {
    private id() {}

    public static final int arrow = 2131361974;

    public static final int avatar = 2131361983;

    public static final int clDelete = 2131362082;

    public static final int clHead = 2131362083;

    public static final int clHeadAnim = 2131362084;

    public static final int clParent = 2131362085;

    public static final int clTrack = 2131362086;

    public static final int commten = 2131362115;

    public static final int content = 2131362123;

    public static final int des = 2131362151;

    public static final int empty_iv = 2131362193;

    public static final int empty_tv = 2131362194;

    public static final int empty_view = 2131362195;

    public static final int error = 2131362203;

    public static final int firstDriver = 2131362263;

    public static final int glVertical = 2131362296;

    public static final int history_container = 2131362311;

    public static final int history_item_image = 2131362312;

    public static final int history_item_text = 2131362313;

    public static final int history_label_update = 2131362314;

    public static final int history_label_watched = 2131362315;

    public static final int history_list = 2131362316;

    public static final int icFeedback = 2131362331;

    public static final int icShare = 2131362332;

    public static final int icVip = 2131362333;

    public static final int icon = 2131362334;

    public static final int imageView = 2131362343;

    public static final int include = 2131362357;

    public static final int include2 = 2131362358;

    public static final int include3 = 2131362359;

    public static final int include4 = 2131362360;

    public static final int includeTitle = 2131362361;

    public static final int include_net_error = 2131362362;

    public static final int itemActionContainer = 2131362375;

    public static final int ivAllChoose = 2131362389;

    public static final int ivBack = 2131362390;

    public static final int ivChoose = 2131362393;

    public static final int ivDelete = 2131362396;

    public static final int ivDes = 2131362397;

    public static final int ivFlag1 = 2131362399;

    public static final int ivPayIcon = 2131362406;

    public static final int iv_bg_user = 2131362419;

    public static final int iv_lab_gold_sign = 2131362421;

    public static final int iv_lab_vip_sign = 2131362424;

    public static final int layoutEmpty = 2131362434;

    public static final int layout_bottom = 2131362439;

    public static final int layout_gold_view = 2131362442;

    public static final int layout_vip_view = 2131362447;

    public static final int leftTx = 2131362450;

    public static final int llEdit = 2131362465;

    public static final int llParentView = 2131362467;

    public static final int llTitle = 2131362471;

    public static final int llToSign = 2131362472;

    public static final int logo = 2131362485;

    public static final int lyPrice = 2131362487;

    public static final int name = 2131362842;

    public static final int nestedScrollView = 2131362856;

    public static final int recyclerListView = 2131362923;

    public static final int relativeLayout = 2131362926;

    public static final int rightTx = 2131362938;

    public static final int rlEmail = 2131362942;

    public static final int rlTrack = 2131362951;

    public static final int rvMoneyDetail = 2131362964;

    public static final int rvPayType = 2131362965;

    public static final int rvRecharge = 2131362966;

    public static final int switchBtn = 2131363087;

    public static final int textView = 2131363115;

    public static final int textView2 = 2131363116;

    public static final int textView3 = 2131363117;

    public static final int tvAgreement = 2131363158;

    public static final int tvClearAll = 2131363159;

    public static final int tvDate = 2131363160;

    public static final int tvDes = 2131363163;

    public static final int tvEdit = 2131363165;

    public static final int tvEmail = 2131363166;

    public static final int tvHot = 2131363174;

    public static final int tvMoney = 2131363180;

    public static final int tvNextSay = 2131363184;

    public static final int tvOriPrice = 2131363187;

    public static final int tvPay = 2131363189;

    public static final int tvPayType = 2131363190;

    public static final int tvPrice = 2131363191;

    public static final int tvPrivacy = 2131363192;

    public static final int tvTitle = 2131363197;

    public static final int tvTrack = 2131363200;

    public static final int tvVersionName = 2131363202;

    public static final int tvVideoRemove = 2131363204;

    public static final int tv_Vip = 2131363207;

    public static final int tv_assists1 = 2131363208;

    public static final int tv_gold = 2131363215;

    public static final int tv_lab_gold_name = 2131363220;

    public static final int tv_lab_vip_name = 2131363221;

    public static final int tv_pay_left = 2131363223;

    public static final int tv_pay_price = 2131363224;

    public static final int tv_title = 2131363226;

    public static final int tv_vip = 2131363230;

    public static final int userName = 2131363237;

    public static final int view = 2131363245;

    public static final int viewLine = 2131363246;

    public static final int vipRound = 2131363254;

    public static final int webView = 2131363261;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_about = 2131558428;

    public static final int activity_commenth5 = 2131558430;

    public static final int activity_feedback = 2131558432;

    public static final int activity_moneydetail = 2131558435;

    public static final int activity_play_follow = 2131558437;

    public static final int activity_recharge = 2131558438;

    public static final int activity_show_history = 2131558440;

    public static final int activity_vipopen = 2131558444;

    public static final int dg_layout_delete_confirm = 2131558497;

    public static final int empty_view = 2131558500;

    public static final int fragment_profile = 2131558513;

    public static final int fragment_showfollow = 2131558516;

    public static final int fragment_storyhistory = 2131558517;

    public static final int item_moneydetail = 2131558528;

    public static final int item_paytype = 2131558529;

    public static final int item_prile_action_view = 2131558530;

    public static final int item_profile_key_view = 2131558531;

    public static final int item_recharge = 2131558532;

    public static final int item_vip = 2131558538;

    public static final int list_history_item = 2131558550;

    public static final int old_item_recharge = 2131558742;

    public static final int old_item_vip = 2131558743;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int bg_user_gold = 2131755008;

    public static final int bg_user_vip = 2131755009;

    public static final int ic_launcher = 2131755014;

    public static final int ic_launcher_round = 2131755015;

    public static final int ic_user_top_sign = 2131755019;

    public static final int icon_user_profile_bg = 2131755029;
  }
}
