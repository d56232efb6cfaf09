package com.torlerel.listofrpg;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int android_rpg_list=0x7f020000;
        public static final int android_rpg_list_new=0x7f020001;
        public static final int button=0x7f020002;
        public static final int button2=0x7f020003;
        public static final int button2_2=0x7f020004;
        public static final int button3=0x7f020005;
        public static final int ic_launcher=0x7f020006;
    }
    public static final class id {
        public static final int ScrollView=0x7f0b0000;
        public static final int action_settings=0x7f0b0034;
        public static final int ad_lists=0x7f0b0001;
        public static final int admob=0x7f0b0009;
        public static final int admob_three=0x7f0b001d;
        public static final int admob_two=0x7f0b002a;
        public static final int app_icon=0x7f0b002b;
        public static final int btnBack=0x7f0b000c;
        public static final int btn_clear_list=0x7f0b0015;
        public static final int btn_knows_list=0x7f0b000f;
        public static final int btn_memo_list=0x7f0b0018;
        public static final int btn_play_list=0x7f0b0012;
        public static final int btn_review=0x7f0b002d;
        public static final int btn_store=0x7f0b002e;
        public static final int checkbox1=0x7f0b0020;
        public static final int checkbox2=0x7f0b0021;
        public static final int checkbox3=0x7f0b001f;
        public static final int clear_flg=0x7f0b0032;
        public static final int desc=0x7f0b0033;
        public static final int description=0x7f0b002f;
        public static final int knows_flg=0x7f0b0030;
        public static final int language_choice_mes=0x7f0b0019;
        public static final int list=0x7f0b000a;
        public static final int memo=0x7f0b0025;
        public static final int memo_save_btn=0x7f0b0026;
        public static final int memo_title=0x7f0b0024;
        public static final int mypage_appnum_clear=0x7f0b0014;
        public static final int mypage_appnum_clear_mes=0x7f0b0013;
        public static final int mypage_appnum_knows=0x7f0b000e;
        public static final int mypage_appnum_knows_mes=0x7f0b000d;
        public static final int mypage_appnum_memo=0x7f0b0017;
        public static final int mypage_appnum_memo_mes=0x7f0b0016;
        public static final int mypage_appnum_play=0x7f0b0011;
        public static final int mypage_appnum_play_mes=0x7f0b0010;
        public static final int mypage_btn=0x7f0b0005;
        public static final int mypage_top=0x7f0b000b;
        public static final int playing_flg=0x7f0b0031;
        public static final int rb1=0x7f0b001b;
        public static final int rb2=0x7f0b001c;
        public static final int recommend_btn=0x7f0b0006;
        public static final int rgroup=0x7f0b001a;
        public static final int search_btn=0x7f0b0008;
        public static final int search_window=0x7f0b0007;
        public static final int sort_btn=0x7f0b0003;
        public static final int sort_btn2=0x7f0b0004;
        public static final int sub_dl_num=0x7f0b0022;
        public static final int sub_etc_url=0x7f0b0028;
        public static final int sub_etc_url4=0x7f0b0029;
        public static final int sub_evaluation=0x7f0b0023;
        public static final int sub_gplay_url=0x7f0b0027;
        public static final int sub_title=0x7f0b001e;
        public static final int textView1=0x7f0b0002;
        public static final int title=0x7f0b002c;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int activity_gamefeatview=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_mypage=0x7f030002;
        public static final int activity_recommend=0x7f030003;
        public static final int activity_sub=0x7f030004;
        public static final int custom_row=0x7f030005;
        public static final int list_item=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050001;
        public static final int back=0x7f050004;
        public static final int ga_trackingId=0x7f050000;
        public static final int hello_world=0x7f050003;
        public static final int language=0x7f050022;
        public static final int language_choice1=0x7f050018;
        public static final int language_choice2=0x7f050019;
        public static final int language_choice_mes=0x7f05001a;
        public static final int memo_save=0x7f050024;
        public static final int memo_title=0x7f050023;
        public static final int mypage=0x7f050020;
        public static final int mypage_appnum_clear=0x7f050014;
        public static final int mypage_appnum_clear_mes=0x7f050013;
        public static final int mypage_appnum_knows=0x7f050010;
        public static final int mypage_appnum_knows_mes=0x7f05000f;
        public static final int mypage_appnum_list=0x7f050017;
        public static final int mypage_appnum_memo=0x7f050016;
        public static final int mypage_appnum_memo_mes=0x7f050015;
        public static final int mypage_appnum_play=0x7f050012;
        public static final int mypage_appnum_play_mes=0x7f050011;
        public static final int mypage_top=0x7f05000e;
        public static final int recommend=0x7f050021;
        public static final int search=0x7f05001b;
        public static final int search_hint=0x7f05001d;
        public static final int search_label=0x7f05001c;
        public static final int sort=0x7f05001e;
        public static final int sort2=0x7f05001f;
        public static final int sub_checkbox_finishing=0x7f050008;
        public static final int sub_checkbox_knows=0x7f050006;
        public static final int sub_checkbox_playing=0x7f050007;
        public static final int sub_dl_num=0x7f050009;
        public static final int sub_etc_url=0x7f05000c;
        public static final int sub_etc_url4=0x7f05000d;
        public static final int sub_evaluation=0x7f05000a;
        public static final int sub_gplay_url=0x7f05000b;
        public static final int sub_title=0x7f050005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int searchable=0x7f040000;
    }
}
