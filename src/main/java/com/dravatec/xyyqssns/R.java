package com.dravatec.xyyqssns;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 0x7f050021;
        public static int grey = 0x7f05005e;
        public static int purple_200 = 0x7f0502f9;
        public static int purple_500 = 0x7f0502fa;
        public static int purple_700 = 0x7f0502fb;
        public static int teal_200 = 0x7f050308;
        public static int teal_700 = 0x7f050309;
        public static int tran2 = 0x7f05030c;
        public static int white = 0x7f05030d;

        private color() {}
    }

    public static final class drawable {
        public static int bg_a1 = 0x7f07007a;
        public static int bg_a2 = 0x7f07007b;
        public static int bg_ddd = 0x7f07007c;
        public static int bg_white_20r = 0x7f07007d;
        public static int border = 0x7f07007e;
        public static int duanju_change = 0x7f07008c;
        public static int ic_launcher_background = 0x7f070097;
        public static int ic_launcher_foreground = 0x7f070098;
        public static int item_border = 0x7f0700a2;
        public static int login_btn_bg_1 = 0x7f0700a3;
        public static int main_bg = 0x7f0700ae;
        public static int navigator_bg = 0x7f0700df;
        public static int navigator_text_change = 0x7f0700e0;
        public static int wode_change = 0x7f0700f2;

        private drawable() {}
    }

    public static final class id {
        public static int a1 = 0x7f08000e;
        public static int a2 = 0x7f08000f;
        public static int agree = 0x7f080046;
        public static int back = 0x7f080054;
        public static int bah = 0x7f080055;
        public static int bar = 0x7f080056;
        public static int barLL = 0x7f080057;
        public static int barll = 0x7f080058;
        public static int cancel = 0x7f080061;
        public static int content = 0x7f080076;
        public static int daoyan = 0x7f080080;
        public static int dialog_ys = 0x7f08008d;
        public static int feedback_content = 0x7f0800ac;
        public static int fragment_mine_about_us = 0x7f0800bb;
        public static int fragment_mine_feedback = 0x7f0800bc;
        public static int img = 0x7f0800d2;
        public static int login_ts = 0x7f0800e8;
        public static int rb1 = 0x7f080157;
        public static int rb2 = 0x7f080158;
        public static int rg = 0x7f08015c;
        public static int submit = 0x7f080199;
        public static int title = 0x7f0801ba;
        public static int top = 0x7f0801be;
        public static int version = 0x7f0801d5;
        public static int vp2 = 0x7f0801dd;
        public static int webview = 0x7f0801de;
        public static int yhxy = 0x7f0801e4;
        public static int yszc = 0x7f0801e5;
        public static int zhuyan = 0x7f0801e6;

        private id() {}
    }

    public static final class layout {
        public static int activity_about_us = 0x7f0b001c;
        public static int activity_feedback = 0x7f0b001d;
        public static int activity_main = 0x7f0b001e;
        public static int activity_web = 0x7f0b001f;
        public static int fragment_drawa = 0x7f0b0030;
        public static int fragment_drawa_info = 0x7f0b0031;
        public static int fragment_mine = 0x7f0b0032;
        public static int tool_bar = 0x7f0b0072;

        private layout() {}
    }

    public static final class mipmap {
        public static int back = 0x7f0d0000;
        public static int bg_tran = 0x7f0d0001;
        public static int drawa1 = 0x7f0d0002;
        public static int drawa10 = 0x7f0d0003;
        public static int drawa2 = 0x7f0d0004;
        public static int drawa3 = 0x7f0d0005;
        public static int drawa4 = 0x7f0d0006;
        public static int drawa5 = 0x7f0d0007;
        public static int drawa6 = 0x7f0d0008;
        public static int drawa7 = 0x7f0d0009;
        public static int drawa8 = 0x7f0d000a;
        public static int drawa9 = 0x7f0d000b;
        public static int ic_gy = 0x7f0d000c;
        public static int ic_head = 0x7f0d000d;
        public static int ic_launcher = 0x7f0d000e;
        public static int ic_launcher_round = 0x7f0d000f;
        public static int ic_yj = 0x7f0d0010;
        public static int icon_btn1 = 0x7f0d0011;
        public static int icon_duanju_select = 0x7f0d0012;
        public static int icon_duanju_select1 = 0x7f0d0013;
        public static int icon_duanju_unselect = 0x7f0d0014;
        public static int icon_duanju_unselect1 = 0x7f0d0015;
        public static int icon_success = 0x7f0d0016;
        public static int icon_wode_select = 0x7f0d0017;
        public static int icon_wode_select1 = 0x7f0d0018;
        public static int icon_wode_select2 = 0x7f0d0019;
        public static int icon_wode_unselect = 0x7f0d001a;
        public static int icon_wode_unselect1 = 0x7f0d001b;
        public static int icon_wode_unselect2 = 0x7f0d001c;
        public static int iconmore = 0x7f0d001d;
        public static int imgloading = 0x7f0d001e;
        public static int more = 0x7f0d001f;
        public static int xyqwdtdr_logo = 0x7f0d0020;

        private mipmap() {}
    }

    public static final class string {
        public static int about_us = 0x7f0f001b;
        public static int app_name = 0x7f0f001d;
        public static int duanju = 0x7f0f0030;
        public static int feedback = 0x7f0f0036;
        public static int mine = 0x7f0f0060;
        public static int yingshizhengce = 0x7f0f00ab;
        public static int yonghuxieyi = 0x7f0f00ac;

        private string() {}
    }

    public static final class style {
        public static int Theme_Ttdrawa = 0x7f100275;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;

        private xml() {}
    }
}
