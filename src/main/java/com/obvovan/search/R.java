package com.obvovan.search;

public final class R {

    public static final class color {
        public static final int color_AFB7C9 = 2131099854;
        public static final int color_FEA917 = 2131099864;
        public static final int color_FF5452 = 2131099868;
        public static final int color_FF731C = 2131099870;
        public static final int gray_494c4f = 2131099972;
        public static final int hot_first_label_bg_color = 2131100032;
        public static final int hot_other_label_bg_color = 2131100033;
        public static final int hot_second_label_bg_color = 2131100034;
        public static final int hot_third_label_bg_color = 2131100035;

        private color() {
        }
    }

    public static final class dimen {
        public static final int search_home_margin = 2131166482;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_hot_first = 2131231056;
        public static final int bg_hot_other = 2131231057;
        public static final int bg_hot_sec = 2131231058;
        public static final int bg_hot_thired = 2131231059;
        public static final int bg_search_hot_top = 2131231086;
        public static final int icon_search_bar_edit_hint = 2131231620;
        public static final int icon_search_clearall = 2131231622;
        public static final int icon_search_delete = 2131231624;
        public static final int icon_search_scroll_top = 2131231625;
        public static final int search_bar_edit_bg = 2131232042;
        public static final int search_cursor = 2131232045;

        private drawable() {
        }
    }

    public static final class id {
        public static final int appBarLayout = 2131361948;
        public static final int categoryRecyclerView = 2131362063;
        public static final int categoryTitleView = 2131362064;
        public static final int classRecyclerView = 2131362090;
        public static final int collapseToolbar = 2131362100;
        public static final int container = 2131362120;
        public static final int flTab = 2131362278;
        public static final int home_error_container = 2131362326;
        public static final int img_scroll_top = 2131362351;
        public static final int ivBack = 2131362390;
        public static final int ivHotFlag = 2131362403;
        public static final int label_des = 2131362428;
        public static final int label_update = 2131362429;
        public static final int layout_category = 2131362441;
        public static final int layout_tag_root = 2131362443;
        public static final int linearLayout = 2131362456;
        public static final int ly_include = 2131362488;
        public static final int ly_top = 2131362489;
        public static final int mostTagView = 2131362749;
        public static final int nsvSearchDef = 2131362871;
        public static final int rlSearchHistory = 2131362948;
        public static final int rvEveyOneSearch = 2131362961;
        public static final int rvHotSearch = 2131362963;
        public static final int rvSearchHistory = 2131362967;
        public static final int search = 2131362982;
        public static final int searchBar = 2131362983;
        public static final int searchCatePinBar = 2131362984;
        public static final int search_badge = 2131362985;
        public static final int search_bar = 2131362986;
        public static final int search_bar_main = 2131362987;
        public static final int search_button = 2131362989;
        public static final int search_cancel = 2131362990;
        public static final int search_close_btn = 2131362991;
        public static final int search_defult = 2131362992;
        public static final int search_edit_frame = 2131362993;
        public static final int search_go_btn = 2131362994;
        public static final int search_griditem_container = 2131362995;
        public static final int search_item_image = 2131362996;
        public static final int search_item_text = 2131362997;
        public static final int search_list = 2131362998;
        public static final int search_mag_icon = 2131362999;
        public static final int search_not_result = 2131363000;
        public static final int search_plate = 2131363001;
        public static final int search_src_text = 2131363002;
        public static final int search_voice_btn = 2131363016;
        public static final int submit_area = 2131363081;
        public static final int tvDeleteSearch = 2131363162;
        public static final int tvIndex = 2131363175;
        public static final int tvSearch = 2131363194;
        public static final int tvSearchHistory = 2131363195;
        public static final int tv_tag = 2131363225;
        public static final int yearRecyclerView = 2131363276;

        private id() {
        }
    }

    public static final class integer {
        public static final int time_animal_of_search_scroll_btn = 2131427403;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_search = 2131558439;
        public static final int fragment_search_input = 2131558514;
        public static final int fragment_search_tab = 2131558515;
        public static final int item_search_event_one = 2131558533;
        public static final int item_searchhistory = 2131558534;
        public static final int layout_search_error_result = 2131558546;
        public static final int list_search_item = 2131558551;
        public static final int search_view_bar = 2131558748;
        public static final int search_view_bar_input = 2131558749;
        public static final int search_view_bar_input_custom = 2131558750;
        public static final int view_hot_search_productlist_list = 2131558768;
        public static final int view_search_category_item = 2131558769;
        public static final int view_search_defult = 2131558770;
        public static final int view_search_not_result = 2131558771;
        public static final int view_search_productlist_list = 2131558772;

        private layout() {
        }
    }

    public static final class style {
        public static final int AutoCompleteTextView = 2132017197;
        public static final int SearchTheme = 2132017585;
        public static final int SearchViewStyle = 2132017586;

        private style() {
        }
    }
}
