package com.syvalin.mxlock.theme.piano;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int press_bg=0x7f050003;
        public static final int press_text=0x7f050001;
        public static final int release_bg=0x7f050002;
        public static final int release_text=0x7f050000;
        public static final int summary_text=0x7f050004;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int checkbox_d=0x7f020001;
        public static final int checkbox_p=0x7f020002;
        public static final int custom_checkbox=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int line=0x7f020005;
        public static final int preference_click_bg=0x7f020006;
        public static final int preference_click_text_color=0x7f020007;
        public static final int promotion=0x7f020008;
        public static final int screenshot1=0x7f020009;
        public static final int screenshot2=0x7f02000a;
    }
    public static final class id {
        public static final int listview=0x01010000;
        public static final int mx_web_progressbar=0x7f070001;
        public static final int mx_webview=0x7f070000;
    }
    public static final class layout {
        public static final int customcheckbox=0x7f030000;
        public static final int customlistview=0x7f030001;
        public static final int my_checkboxpreference=0x7f030002;
        public static final int my_clickpreference=0x7f030003;
        public static final int my_nonclickpreference=0x7f030004;
        public static final int my_preference_category=0x7f030005;
        public static final int webview=0x7f030006;
    }
    public static final class string {
        public static final int allow=0x7f060005;
        public static final int app_name=0x7f060000;
        public static final int application_error=0x7f060006;
        public static final int buy_button=0x7f060009;
        public static final int check_internet=0x7f060016;
        public static final int check_license=0x7f060002;
        public static final int checking_license=0x7f060003;
        public static final int dont_allow=0x7f060004;
        public static final int key_launcher_mid=0x7f06001e;
        public static final int key_mx_check_reset=0x7f060021;
        public static final int key_mx_check_sound=0x7f060020;
        public static final int key_theme_end=0x7f060022;
        public static final int key_theme_mid=0x7f06001d;
        public static final int key_theme_start=0x7f06001f;
        public static final int loading_mxlock=0x7f060015;
        public static final int mx_action_load=0x7f060013;
        public static final int mx_application_install_msg=0x7f06000c;
        public static final int mx_application_update_msg=0x7f06000d;
        public static final int mx_check_reset=0x7f06001a;
        public static final int mx_check_reset_summary=0x7f06001b;
        public static final int mx_check_sound=0x7f060018;
        public static final int mx_check_sound_summary=0x7f060019;
        public static final int mx_device_key=0x7f060014;
        public static final int mx_install_check_msg=0x7f060017;
        public static final int mx_key=0x7f060010;
        public static final int mx_license_key=0x7f060012;
        public static final int mx_main_activity_name=0x7f06000f;
        public static final int mx_msg_themereset=0x7f06001c;
        public static final int mx_name=0x7f06000e;
        public static final int mx_settings=0x7f060001;
        public static final int mx_type=0x7f060011;
        public static final int mx_version_check_exception=0x7f06000b;
        public static final int quit_button=0x7f06000a;
        public static final int type_mx_check_reset=0x7f060029;
        public static final int type_mx_check_sound=0x7f060028;
        public static final int type_theme_end=0x7f06002a;
        public static final int type_theme_start=0x7f060027;
        public static final int unlicensed_dialog_body=0x7f060008;
        public static final int unlicensed_dialog_title=0x7f060007;
        public static final int val_mx_check_reset=0x7f060025;
        public static final int val_mx_check_sound=0x7f060024;
        public static final int val_theme_end=0x7f060026;
        public static final int val_theme_start=0x7f060023;
    }
    public static final class xml {
        public static final int theme_preference=0x7f040000;
    }
}
