package hk.weltemex.smarts;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f040002;
        public static final int padding_medium=0x7f040001;
        public static final int padding_small=0x7f040000;
    }
    public static final class drawable {
        public static final int bottom_bg=0x7f020000;
        public static final int get_num=0x7f020001;
        public static final int ic_action_search=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int list_1=0x7f020004;
        public static final int list_2=0x7f020005;
        public static final int list_3=0x7f020006;
        public static final int list_4=0x7f020007;
        public static final int list_5=0x7f020008;
        public static final int list_6=0x7f020009;
        public static final int num_bg=0x7f02000a;
        public static final int title_bg=0x7f02000b;
        public static final int tupian_bg=0x7f02000c;
    }
    public static final class id {
        public static final int diy_image_view=0x7f070008;
        public static final int get_num=0x7f070003;
        public static final int group_list=0x7f070002;
        public static final int img_item_icon=0x7f070006;
        public static final int img_item_title=0x7f070007;
        public static final int mian_title_layout=0x7f070000;
        public static final int num=0x7f070005;
        public static final int num_now=0x7f070004;
        public static final int title_text=0x7f070001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int group_list_layout=0x7f030001;
        public static final int home_page_item=0x7f030002;
        public static final int image_item=0x7f030003;
        public static final int item_home_page=0x7f030004;
        public static final int show_role_layout=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int home_page=0x7f050001;
        public static final int home_page_item_1=0x7f050005;
        public static final int home_page_item_2=0x7f050006;
        public static final int home_page_item_3=0x7f050007;
        public static final int home_page_item_4=0x7f050008;
        public static final int home_page_item_5=0x7f050009;
        public static final int home_page_item_6=0x7f05000a;
        public static final int num_0=0x7f050002;
        public static final int num_now=0x7f050003;
        public static final int role_details=0x7f050004;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
        public static final int title_text_style=0x7f060001;
    }
}
