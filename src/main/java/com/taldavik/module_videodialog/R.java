package com.taldavik.module_videodialog;

public final class R {
    public static final class attr {
        private attr() {}

        public static final int banner_auto_loop = 0x7f04008a;
        public static final int banner_indicator_gravity = 0x7f04008b;
        public static final int banner_indicator_height = 0x7f04008c;
        public static final int banner_indicator_margin = 0x7f04008d;
        public static final int banner_indicator_marginBottom = 0x7f04008e;
        public static final int banner_indicator_marginLeft = 0x7f04008f;
        public static final int banner_indicator_marginRight = 0x7f040090;
        public static final int banner_indicator_marginTop = 0x7f040091;
        public static final int banner_indicator_normal_color = 0x7f040092;
        public static final int banner_indicator_normal_width = 0x7f040093;
        public static final int banner_indicator_radius = 0x7f040094;
        public static final int banner_indicator_selected_color = 0x7f040095;
        public static final int banner_indicator_selected_width = 0x7f040096;
        public static final int banner_indicator_space = 0x7f040097;
        public static final int banner_infinite_loop = 0x7f040098;
        public static final int banner_loop_time = 0x7f040099;
        public static final int banner_orientation = 0x7f04009a;
        public static final int banner_radius = 0x7f04009b;
        public static final int banner_round_bottom_left = 0x7f04009c;
        public static final int banner_round_bottom_right = 0x7f04009d;
        public static final int banner_round_top_left = 0x7f04009e;
        public static final int banner_round_top_right = 0x7f04009f;
        public static final int normal_drawable = 0x7f04047d;
        public static final int selected_drawable = 0x7f040515;
    }

    public static final class id {
        private id() {}

        public static final int banner;
        public static final int center = 0x7f0a0111;
        public static final int horizontal = 0x7f0a0218;
        public static final int left = 0x7f0a0290;
        public static final int right = 0x7f0a0478;
        public static final int search_griditem_container = 0x7f0a04b3;
        public static final int vertical = 0x7f0a05a6;
        public static final int tvNextSay;
        public static final int ivCancel;
        public static final int viewTrack;
        public static final int tvEveyLook;
        public static final int rlTrack;
        public static final int tvTrack;
        public static final int item_image;
        public static final int item_text;
        public static final int banner_data_key;
        public static final int banner_pos_key;
        static {
            banner = 0x7f0a00c4;
            banner_data_key = 0x7f0a00ca;
            banner_pos_key = 0x7f0a00cd;
            tvNextSay = 0x7f0a0570;
            item_image = 0x7f0a0250;
            item_text = 0x7f0a0252;
            ivCancel = 0x7f0a0258;
            rlTrack = 0x7f0a0487;
            tvEveyLook = 0x7f0a0560;
            tvTrack = 0x7f0a0580;
            viewTrack = 0x7f0a05af;
        }
    }

    public static final class layout {
        private layout() {}

        public static final int item_image_banner;
        public static final int pop_recommend_video;
        static {
            item_image_banner = 0x7f0d007d;
            pop_recommend_video = 0x7f0d015a;
        }
    }

    public static final class string {
        private string() {}

        public static final int banner_adapter_null_error;
        public static final int indicator_color_error = 0x7f130186;
        static {
            banner_adapter_null_error = 0x7f130066;
        }
    }

    public static final class styleable {
        public static final int[] DrawableIndicator;
        public static final int Banner_banner_auto_loop;
        public static final int Banner_banner_indicator_gravity;
        public static final int Banner_banner_indicator_height;
        public static final int Banner_banner_indicator_margin;
        public static final int Banner_banner_indicator_marginBottom;
        public static final int Banner_banner_indicator_marginLeft;
        public static final int Banner_banner_indicator_marginRight;
        public static final int Banner_banner_indicator_marginTop;
        public static final int Banner_banner_indicator_normal_color;
        public static final int Banner_banner_indicator_normal_width;
        public static final int Banner_banner_indicator_radius;
        public static final int Banner_banner_indicator_selected_color;
        public static final int Banner_banner_indicator_selected_width;
        public static final int Banner_banner_indicator_space;
        public static final int Banner_banner_infinite_loop;
        public static final int Banner_banner_loop_time;
        public static final int Banner_banner_orientation;
        public static final int Banner_banner_radius;
        public static final int Banner_banner_round_bottom_left;
        public static final int Banner_banner_round_bottom_right;
        public static final int Banner_banner_round_top_left;
        public static final int Banner_banner_round_top_right;
        public static final int DrawableIndicator_normal_drawable = 0;
        public static final int DrawableIndicator_selected_drawable = 1;
        public static final int[] Banner;
        static {
            Banner_banner_auto_loop = 0;
            Banner_banner_indicator_gravity = 1;
            Banner_banner_indicator_height = 2;
            Banner_banner_indicator_margin = 3;
            Banner_banner_indicator_marginBottom = 4;
            Banner_banner_indicator_marginLeft = 5;
            Banner_banner_indicator_marginRight = 6;
            Banner_banner_indicator_marginTop = 7;
            Banner_banner_indicator_normal_color = 8;
            Banner_banner_indicator_normal_width = 9;
            Banner_banner_indicator_radius = 10;
            Banner_banner_indicator_selected_color = 11;
            Banner_banner_indicator_selected_width = 12;
            Banner_banner_indicator_space = 13;
            Banner_banner_infinite_loop = 14;
            Banner_banner_loop_time = 15;
            Banner_banner_orientation = 16;
            Banner_banner_radius = 17;
            Banner_banner_round_bottom_left = 18;
            Banner_banner_round_bottom_right = 19;
            Banner_banner_round_top_left = 20;
            Banner_banner_round_top_right = 21;
            Banner = new int[] {
                    0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095, 0x7f040096, 0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f04009c, 0x7f04009d, 0x7f04009e, 0x7f04009f
            };
            DrawableIndicator = new int[] {
                    0x7f04047d, 0x7f040515
            };
        }

        private styleable() {}
    }
}
