package com.solnevio.sdk;

public final class R {

    public static final class anim {
        public static final int pj_anim_expand_anim = 2130968576;
        public static final int pj_anim_expand_anim_h = 2130968577;
        public static final int pj_anim_narrow_anim = 2130968578;
        public static final int pj_anim_narrow_anim_h = 2130968579;
        public static final int pj_loading_anim = 2130968580;
    }

    public static final class array {
        public static final int hot_key_color = 2131099648;
    }

    public static final class attr {
        public static final int dividerWidth = 2130771970;
        public static final int image = 2130771968;
        public static final int mask = 2130771969;
    }

    public static final class color {
        public static final int action_menu_background = 2131034126;
        public static final int action_opinion_normal = 2131034127;
        public static final int action_opinion_press = 2131034128;
        public static final int alert = 2131034123;
        public static final int black = 2131034114;
        public static final int confirm = 2131034124;
        public static final int darkgray = 2131034118;
        public static final int gray = 2131034112;
        public static final int gray_background = 2131034130;
        public static final int info = 2131034125;
        public static final int lightgray = 2131034117;
        public static final int pj_sdk_color_account_background = 2131034133;
        public static final int pj_sdk_color_background = 2131034132;
        public static final int pj_sdk_color_background_above = 2131034139;
        public static final int pj_sdk_color_background_bottom = 2131034140;
        public static final int pj_sdk_color_black = 2131034134;
        public static final int pj_sdk_color_blue = 2131034136;
        public static final int pj_sdk_color_dark_red = 2131034141;
        public static final int pj_sdk_color_red = 2131034131;
        public static final int pj_sdk_color_tab_background = 2131034137;
        public static final int pj_sdk_color_tab_selected = 2131034138;
        public static final int pj_sdk_color_white = 2131034135;
        public static final int possible_result_points = 2131034121;
        public static final int red = 2131034115;
        public static final int result_view = 2131034122;
        public static final int text_red = 2131034116;
        public static final int ucenter_info = 2131034129;
        public static final int viewfinder_frame = 2131034119;
        public static final int viewfinder_mask = 2131034120;
        public static final int white = 2131034113;
    }

    public static final class dimen {
        public static final int horizontal_border_width = 2131165184;
    }

    public static final class drawable {
        public static final int bottom_button_light = 2130837504;
        public static final int btn_toggle = 2130837505;
        public static final int btn_toggle_bg = 2130837506;
        public static final int btn_toggle_no = 2130837507;
        public static final int btn_toggle_yes = 2130837508;
        public static final int pj_background_acount = 2130837510;
        public static final int pj_background_avatar = 2130837511;
        public static final int pj_background_black = 2130837512;
        public static final int pj_background_black_normal = 2130837513;
        public static final int pj_background_black_press = 2130837514;
        public static final int pj_background_blue = 2130837515;
        public static final int pj_background_blue_normal = 2130837516;
        public static final int pj_background_blue_press = 2130837517;
        public static final int pj_background_dialog = 2130837518;
        public static final int pj_background_dialog_message = 2130837519;
        public static final int pj_background_flash = 2130837520;
        public static final int pj_background_flash_logo = 2130837521;
        public static final int pj_background_float_icon = 2130837522;
        public static final int pj_background_head = 2130837523;
        public static final int pj_background_input = 2130837524;
        public static final int pj_background_red = 2130837525;
        public static final int pj_background_red_normal = 2130837526;
        public static final int pj_background_red_press = 2130837527;
        public static final int pj_background_tab = 2130837528;
        public static final int pj_background_web_back = 2130837529;
        public static final int pj_background_yellow = 2130837530;
        public static final int pj_background_yellow_normal = 2130837531;
        public static final int pj_background_yellow_press = 2130837532;
        public static final int pj_corner_background_above = 2130837533;
        public static final int pj_corner_background_bottom = 2130837534;
        public static final int pj_default_avatar_icon = 2130837535;
        public static final int pj_drawable_progress_bar = 2130837536;
        public static final int pj_frg_icon_discuss = 2130837537;
        public static final int pj_frg_icon_get_gift = 2130837538;
        public static final int pj_frg_icon_gift = 2130837539;
        public static final int pj_frg_icon_group = 2130837540;
        public static final int pj_frg_icon_pay = 2130837541;
        public static final int pj_icon_chatroom = 2130837542;
        public static final int pj_icon_sign_in = 2130837543;
        public static final int pj_icon_signed = 2130837544;
        public static final int pj_icon_vip_logo = 2130837545;

        public static final int pj_image_choice = 2130837546;
        public static final int pj_image_choice_normal = 2130837547;
        public static final int pj_image_choice_press = 2130837548;
        public static final int pj_image_delet_account = 2130837549;
        public static final int pj_image_dialog_close = 2130837550;
        public static final int pj_image_float_account_icon = 2130837551;
        public static final int pj_image_float_background = 2130837552;
        public static final int pj_image_float_background_h = 2130837553;
        public static final int pj_image_float_bbs_icon = 2130837554;
        public static final int pj_image_float_guides_icon = 2130837555;
        public static final int pj_image_float_logo_normal = 2130837556;
        public static final int pj_image_float_logo_press = 2130837557;
        public static final int pj_image_float_msg_activity = 2130837558;
        public static final int pj_image_float_msg_activity0 = 2130837559;
        public static final int pj_image_float_msg_activity1 = 2130837560;
        public static final int pj_image_float_msg_activity2 = 2130837561;
        public static final int pj_image_float_msg_activity3 = 2130837562;
        public static final int pj_image_float_msg_background = 2130837563;
        public static final int pj_image_float_msg_close = 2130837564;
        public static final int pj_image_float_notify_icon = 2130837565;
        public static final int pj_image_float_packs_icon = 2130837566;
        public static final int pj_image_float_qq_group_icon = 2130837567;
        public static final int pj_image_icon_acount_choice = 2130837568;
        public static final int pj_image_icon_acount_choiced = 2130837569;
        public static final int pj_image_icon_password = 2130837570;
        public static final int pj_image_icon_username = 2130837571;
        public static final int pj_image_line = 2130837572;
        public static final int pj_image_login_byqq = 2130837573;
        public static final int pj_image_login_welcome = 2130837574;
        public static final int pj_image_logo = 2130837575;
        public static final int pj_image_title_logo = 2130837576;
        public static final int pj_image_web_back = 2130837577;
        public static final int pj_image_web_back_normal = 2130837578;
        public static final int pj_image_web_back_press = 2130837579;
        public static final int pj_image_web_back_space = 2130837580;
        public static final int pj_msg_item_icon = 2130837581;
        public static final int pj_spinner = 2130837582;
        public static final int pj_spinner_outer = 2130837583;
        public static final int translucent_background = 2130837584;
    }

    public static final class id {
        public static final int bt_cus_login = 2131361868;
        public static final int jh_frag_tv = 2131361849;
        public static final int layout_AutoPlay = 2131361876;
        public static final int linearLayout1 = 2131361859;
        public static final int linearLayoutBottom = 2131361866;
        public static final int msg_content_tv = 2131361851;
        public static final int msg_icon_iv = 2131361850;
        public static final int pb_loading = 2131361874;
        public static final int pj_account_delet_button = 2131361794;
        public static final int pj_account_nicename_textView = 2131361793;
        public static final int pj_account_username_textView = 2131361792;
        public static final int pj_avatar_icon_iv = 2131361879;
        public static final int pj_bind_back = 2131361795;
        public static final int pj_bind_code_editText = 2131361800;
        public static final int pj_bind_form = 2131361798;
        public static final int pj_bind_get_code_button = 2131361801;
        public static final int pj_bind_mobile_textview = 2131361799;
        public static final int pj_bind_status = 2131361796;
        public static final int pj_bind_status_message = 2131361797;
        public static final int pj_bind_to_bind_button = 2131361802;
        public static final int pj_float_view = 2131361839;
        public static final int pj_float_view_icon_imageView = 2131361840;
        public static final int pj_float_view_icon_notify = 2131361841;
        public static final int pj_float_view_menu = 2131361835;
        public static final int pj_float_view_menu_cus = 2131361864;
        public static final int pj_float_view_msg = 2131361836;
        public static final int pj_float_view_notify_icon = 2131361837;
        public static final int pj_float_view_notify_text = 2131361838;
        public static final int pj_image_float_msg_close = 2131361834;
        public static final int pj_image_float_msg_imageView = 2131361832;
        public static final int pj_image_float_msg_textView = 2131361833;
        public static final int pj_login_account_listView = 2131361815;
        public static final int pj_login_back = 2131361803;
        public static final int pj_login_choice_button = 2131361809;
        public static final int pj_login_do_button = 2131361813;
        public static final int pj_login_forget_pwd_textView = 2131361814;
        public static final int pj_login_form = 2131361807;
        public static final int pj_login_password_editText = 2131361810;
        public static final int pj_login_quick_reg_button = 2131361812;
        public static final int pj_login_status = 2131361805;
        public static final int pj_login_status_message = 2131361806;
        public static final int pj_login_to_reg_button = 2131361804;
        public static final int pj_login_username_textview = 2131361808;
        public static final int pj_login_welcome_textView = 2131361858;
        public static final int pj_msg_listview = 2131361863;
        public static final int pj_points_tv = 2131361873;
        public static final int pj_register_back = 2131361818;
        public static final int pj_register_do_button = 2131361827;
        public static final int pj_register_email_editText = 2131361825;
        public static final int pj_register_form = 2131361821;
        public static final int pj_register_nickname_editText = 2131361826;
        public static final int pj_register_password2_editText = 2131361824;
        public static final int pj_register_password_editText = 2131361823;
        public static final int pj_register_status = 2131361819;
        public static final int pj_register_status_message = 2131361820;
        public static final int pj_register_username_editText = 2131361822;
        public static final int pj_sign_in_iv = 2131361831;
        public static final int pj_sign_in_tips_tv = 2131361830;
        public static final int pj_simple_dialog_close_button = 2131361853;
        public static final int pj_simple_dialog_message_textView = 2131361854;
        public static final int pj_simple_dialog_nagtive_button = 2131361855;
        public static final int pj_simple_dialog_positive_button = 2131361856;
        public static final int pj_simple_dialog_tips_textView = 2131361857;
        public static final int pj_simple_dialog_title_textView = 2131361852;
        public static final int pj_sliver_tv = 2131361871;
        public static final int pj_strings_ime_login = 2131361811;
        public static final int pj_tips_coin_tv = 2131361870;
        public static final int pj_tips_points_tv = 2131361872;
        public static final int pj_toggle_login = 2131361878;
        public static final int pj_user_name_tv = 2131361869;
        public static final int pj_vip_iv = 2131361861;
        public static final int pj_vip_layout = 2131361860;
        public static final int pj_vip_tips = 2131361862;
        public static final int pj_web_back_button = 2131361845;
        public static final int pj_web_frag_container = 2131361828;
        public static final int pj_web_head = 2131361842;
        public static final int pj_web_load_progressBar = 2131361843;
        public static final int pj_web_load_status_progressBar = 2131361844;
        public static final int pj_web_main_webView = 2131361848;
        public static final int pj_web_tabs = 2131361829;
        public static final int pj_web_title_textView = 2131361846;
        public static final int pj_web_to_game_button = 2131361847;
        public static final int seperator02 = 2131361865;
        public static final int seperator03 = 2131361867;
        public static final int textView1 = 2131361816;
        public static final int textView2 = 2131361817;
        public static final int tv_auto_login = 2131361877;
        public static final int tv_loading = 2131361875;
    }

    public static final class layout {
        public static final int pj_account_item = 2130903040;
        public static final int pj_layout_act_bind_mobile = 2130903041;
        public static final int pj_layout_act_login = 2130903042;
        public static final int pj_layout_act_msg_detail = 2130903043;
        public static final int pj_layout_act_register = 2130903044;
        public static final int pj_layout_act_web = 2130903045;
        public static final int pj_layout_custom_sign_in_bt = 2130903046;
        public static final int pj_layout_float_msg_view = 2130903047;
        public static final int pj_layout_float_view = 2130903048;
        public static final int pj_layout_frag_web = 2130903049;
        public static final int pj_layout_menu = 2130903050;
        public static final int pj_layout_msg_item = 2130903051;
        public static final int pj_layout_simple_dialog = 2130903052;
        public static final int pj_layout_splash = 2130903053;
        public static final int pj_layout_toast = 2130903054;
        public static final int pj_layout_user_center_dialog = 2130903055;
        public static final int pj_layout_user_details = 2130903056;
        public static final int pj_progress_dialog = 2130903057;
        public static final int pj_toggle_auto = 2130903058;
        public static final int pj_user_profile = 2130903059;
    }

    public static final class string {
        public static final int app_name = 2131230765;
        public static final int pj_smwindow_niceName = 2131230762;
        public static final int pj_smwindow_pjMoney = 2131230763;
        public static final int pj_smwindow_pjPoint = 2131230764;
        public static final int pj_strings_action_bind = 2131230732;
        public static final int pj_strings_action_forgot_password = 2131230724;
        public static final int pj_strings_action_normal_register = 2131230750;
        public static final int pj_strings_action_register = 2131230731;
        public static final int pj_strings_action_sign_in_short = 2131230723;
        public static final int pj_strings_bind_code_hint = 2131230728;
        public static final int pj_strings_bind_get_code = 2131230730;
        public static final int pj_strings_bind_mobile_hint = 2131230726;
        public static final int pj_strings_bind_mobile_right_now = 2131230735;
        public static final int pj_strings_bind_mobile_some_times = 2131230736;
        public static final int pj_strings_bind_progress_label = 2131230722;
        public static final int pj_strings_error_confirm_password = 2131230741;
        public static final int pj_strings_error_field_required = 2131230746;
        public static final int pj_strings_error_incorrect_password = 2131230743;
        public static final int pj_strings_error_invalid_UserName = 2131230738;
        public static final int pj_strings_error_invalid_email = 2131230742;
        public static final int pj_strings_error_invalid_long_password = 2131230740;
        public static final int pj_strings_error_invalid_short_password = 2131230739;
        public static final int pj_strings_error_network_disable = 2131230747;
        public static final int pj_strings_error_user_exist = 2131230745;
        public static final int pj_strings_error_user_no_exist = 2131230744;
        public static final int pj_strings_get_account_progress_label = 2131230759;
        public static final int pj_strings_get_info_failed = 2131230734;
        public static final int pj_strings_i_get_it = 2131230733;
        public static final int pj_strings_login_password_hint = 2131230727;
        public static final int pj_strings_login_progress_label = 2131230721;
        public static final int pj_strings_login_quick_reg = 2131230729;
        public static final int pj_strings_login_timeout = 2131230737;
        public static final int pj_strings_login_username_hint = 2131230725;
        public static final int pj_strings_notice_bind_mobile = 2131230748;
        public static final int pj_strings_register_email_hint = 2131230756;
        public static final int pj_strings_register_lable_1 = 2131230751;
        public static final int pj_strings_register_name_digits = 2131230749;
        public static final int pj_strings_register_name_hint = 2131230753;
        public static final int pj_strings_register_nickname_hint = 2131230757;
        public static final int pj_strings_register_password2_hint = 2131230755;
        public static final int pj_strings_register_password_hint = 2131230754;
        public static final int pj_strings_register_progress_label = 2131230758;
        public static final int pj_strings_register_succeed = 2131230752;
        public static final int pj_strings_unlogged = 2131230720;
        public static final int pj_strings_web_back_to_game = 2131230760;
        public static final int pj_vip_tips = 2131230761;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296264;
        public static final int AppTheme = 2131296260;
        public static final int PJButton = 2131296257;
        public static final int PJDialog = 2131296256;
        public static final int PJSpinner = 2131296258;
        public static final int PJTabs = 2131296259;
        public static final int Theme_dialog = 2131296263;
        public static final int Widget_Button_Toggle = 2131296265;
        public static final int seperator = 2131296261;
        public static final int seperator_vertical = 2131296262;
    }

    public static final class styleable {
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;
        public static final int MaskImage_image = 0;
        public static final int MaskImage_mask = 1;
        public static final int[] MaskImage = {R.attr.image, R.attr.mask};
        public static final int[] HorizontalListView = {android.R.attr.fadingEdgeLength, android.R.attr.divider, android.R.attr.requiresFadingEdge, R.attr.dividerWidth};
    }
}
