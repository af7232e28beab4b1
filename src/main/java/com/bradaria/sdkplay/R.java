package com.bradaria.sdkplay;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int dialog_center_enlarge_enter = 2130771980;
        public static final int dialog_center_shrink_exit = 2130771981;
        public static final int dialog_in_anim = 2130771982;
        public static final int dialog_out_anim = 2130771983;

        private anim() {
        }
    }

    public static final class color {
        public static final int edit_text_color = 2130968618;
        public static final int bradaria_black_userid_text = 2130968625;
        public static final int bradaria_color_btn_no = 2130968626;
        public static final int bradaria_color_btn_ok = 2130968627;
        public static final int bradaria_green_btn = 2130968628;
        public static final int input_color = 2130968629;
        public static final int loading_dialog_bg = 2130968630;
        public static final int main_bg_color = 2130968631;
        public static final int pay_cost_color = 2130968647;
        public static final int pay_price_color = 2130968648;
        public static final int pay_product_color = 2130968649;
        public static final int title_color = 2130968670;
        public static final int trans = 2130968673;
        public static final int ui_interface = 2130968740;
        public static final int ui_titlecolor = 2130968741;
        public static final int underline_color = 2130968742;
        public static final int version_color = 2130968743;

        private color() {
        }
    }

    public static final class dimen {
        public static final int bradaria_account_img_height = 2131034203;
        public static final int bradaria_account_img_width = 2131034204;
        public static final int bradaria_agreement_check_height = 2131034205;
        public static final int bradaria_agreement_text_size = 2131034206;
        public static final int bradaria_bottom_login_icon_height = 2131034207;
        public static final int bradaria_bottom_login_text_size = 2131034208;
        public static final int bradaria_checkout_text_size = 2131034209;
        public static final int bradaria_input_edittext_size = 2131034210;
        public static final int bradaria_input_edtitext_height = 2131034211;
        public static final int bradaria_input_left_icon_padding = 2131034212;
        public static final int bradaria_main_btn_height = 2131034213;
        public static final int bradaria_main_btn_size = 2131034214;
        public static final int bradaria_pay_again_height = 2131034215;
        public static final int bradaria_pay_btn_height = 2131034216;
        public static final int bradaria_pay_btn_size = 2131034217;
        public static final int bradaria_pay_finish_btn_height = 2131034218;
        public static final int bradaria_title_close_height = 2131034219;
        public static final int bradaria_title_relative_height = 2131034220;
        public static final int bradaria_title_size = 2131034221;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bradaria_aa_btn_close = 2131099816;
        public static final int bradaria_aa_ui_shape = 2131099817;
        public static final int bradaria_account_switch_bind = 2131099818;
        public static final int bradaria_account_switch_checkout = 2131099819;
        public static final int bradaria_account_switch_modify = 2131099820;
        public static final int bradaria_alipay = 2131099821;
        public static final int bradaria_arrow_right = 2131099822;
        public static final int bradaria_back_btn = 2131099823;
        public static final int bradaria_checkbox = 2131099824;
        public static final int bradaria_checked_no = 2131099825;
        public static final int bradaria_checked_ok = 2131099826;
        public static final int bradaria_close_btn = 2131099827;
        public static final int bradaria_edittext_bg = 2131099828;
        public static final int bradaria_eye_close = 2131099829;
        public static final int bradaria_eye_open = 2131099830;
        public static final int bradaria_gain_reward_btn = 2131099831;
        public static final int bradaria_input_mail = 2131099832;
        public static final int bradaria_input_password = 2131099833;
        public static final int bradaria_input_phone = 2131099834;
        public static final int bradaria_input_user = 2131099835;
        public static final int bradaria_input_verify = 2131099836;
        public static final int bradaria_loading_dialog_bg = 2131099837;
        public static final int bradaria_login_normal = 2131099838;
        public static final int bradaria_login_phone = 2131099839;
        public static final int bradaria_login_qq = 2131099840;
        public static final int bradaria_login_user_checkout = 2131099841;
        public static final int bradaria_login_wechat = 2131099842;
        public static final int bradaria_new_reward_bg = 2131099843;
        public static final int bradaria_notice_bind_login_bg = 2131099844;
        public static final int bradaria_notice_bind_pay_bg = 2131099845;
        public static final int bradaria_pay_alipay = 2131099846;
        public static final int bradaria_pay_blue_btn = 2131099847;
        public static final int bradaria_pay_green_btn = 2131099848;
        public static final int bradaria_pay_qpay = 2131099849;
        public static final int bradaria_pay_wechat = 2131099850;
        public static final int bradaria_qq_login_btn = 2131099851;
        public static final int bradaria_select_account_delect = 2131099852;
        public static final int bradaria_shape_btn = 2131099853;
        public static final int bradaria_switch_btn = 2131099854;
        public static final int bradaria_ui_shape = 2131099855;
        public static final int bradaria_verify_code_btn = 2131099856;
        public static final int bradaria_wechat = 2131099857;
        public static final int bradaria_wechat_login = 2131099858;
        public static final int privacy_policy_scrollview = 2131099871;

        private drawable() {
        }
    }

    public static final class id {
        public static final int agreement = 2131165244;
        public static final int agreement_checkbox = 2131165245;
        public static final int ali_pay_layout = 2131165247;
        public static final int alipayBtn = 2131165248;
        public static final int all_bind_layout = 2131165250;
        public static final int antiaddiction_tips_text = 2131165252;
        public static final int back = 2131165349;
        public static final int bind_guest_user_content = 2131165351;
        public static final int bind_guest_user_title = 2131165352;
        public static final int btn_addiction_ensure = 2131165359;
        public static final int btn_exit_cancel = 2131165360;
        public static final int btn_exit_ensure = 2131165361;
        public static final int btn_modify_ensure = 2131165362;
        public static final int btn_next_step = 2131165363;
        public static final int btn_phone_binding = 2131165364;
        public static final int btn_phone_register = 2131165365;
        public static final int btn_phone_reset = 2131165366;
        public static final int btn_qq_login = 2131165367;
        public static final int btn_wechat_login = 2131165368;
        public static final int close = 2131165379;
        public static final int close_btn = 2131165380;
        public static final int confirm = 2131165382;
        public static final int confirm_btn = 2131165383;
        public static final int fast_register = 2131165402;
        public static final int feedback = 2131165403;
        public static final int fl_binding_container = 2131165407;
        public static final int forgetPassword = 2131165409;
        public static final int guest_agreement = 2131165412;
        public static final int guest_agreement_checkbox = 2131165413;
        public static final int guest_btn_phone_register = 2131165414;
        public static final int guest_go_bind = 2131165415;
        public static final int guest_messageClose = 2131165416;
        public static final int guest_tv_aa_msg = 2131165417;
        public static final int guest_tv_verification_code_timer = 2131165418;
        public static final int guest_uet_phone_account = 2131165419;
        public static final int guest_uet_phone_password = 2131165420;
        public static final int guest_uet_phone_password_ensure = 2131165421;
        public static final int bradaria_idnumber = 2131165425;
        public static final int bradaria_notice_bindfl = 2131165426;
        public static final int bradaria_notice_nobindone = 2131165427;
        public static final int bradaria_notice_nobindthree = 2131165428;
        public static final int bradaria_notice_nobindtwo = 2131165429;
        public static final int bradaria_realname = 2131165430;
        public static final int bradaria_switch_welcome = 2131165431;
        public static final int bradaria_toast = 2131165432;
        public static final int inputLayout = 2131165438;
        public static final int itemName = 2131165440;
        public static final int iv_account_checkout = 2131165441;
        public static final int iv_account_delete = 2131165442;
        public static final int iv_login_switch_btn = 2131165447;
        public static final int iv_user_head = 2131165449;
        public static final int loading_hint_text = 2131165461;
        public static final int login = 2131165462;
        public static final int loginTitle = 2131165463;
        public static final int login_layout = 2131165464;
        public static final int login_name = 2131165465;
        public static final int login_password = 2131165466;
        public static final int lv_account_select = 2131165467;
        public static final int messageClose = 2131165470;
        public static final int ok_btn = 2131165482;
        public static final int oldphone = 2131165483;
        public static final int otherloginLayout = 2131165484;
        public static final int payAgainBtn = 2131165486;
        public static final int payFinishBtn = 2131165487;
        public static final int payFinishOKBtn = 2131165488;
        public static final int pay_cost = 2131165489;
        public static final int phone_bind = 2131165491;
        public static final int phone_register = 2131165492;
        public static final int privacy_policy = 2131165493;
        public static final int privacy_policy_agreement_checkbox = 2131165494;
        public static final int privacy_policy_tip_text = 2131165495;
        public static final int qpayBtn = 2131165499;
        public static final int qq_bind = 2131165500;
        public static final int qq_bind_layout = 2131165501;
        public static final int qq_login_layout = 2131165502;
        public static final int qq_pay_layout = 2131165503;
        public static final int realNameDec = 2131165505;
        public static final int relativeLayout2 = 2131165506;
        public static final int rl_binding_head = 2131165510;
        public static final int rl_reset_head = 2131165511;
        public static final int rl_switch_bind = 2131165512;
        public static final int rl_switch_checkout = 2131165513;
        public static final int rl_switch_modify = 2131165514;
        public static final int tips = 2131165559;
        public static final int toast_layout_root = 2131165564;
        public static final int tourist_login = 2131165567;
        public static final int tv_aa_msg = 2131165775;
        public static final int tv_account_name = 2131165776;
        public static final int tv_binding_switch = 2131165782;
        public static final int tv_last_login_time = 2131165787;
        public static final int tv_login_switch_btn = 2131165788;
        public static final int tv_login_switch_username = 2131165789;
        public static final int tv_verification_code_timer = 2131165796;
        public static final int uet_phone_account = 2131165797;
        public static final int uet_phone_password = 2131165798;
        public static final int uet_phone_password_ensure = 2131165799;
        public static final int user_agreement = 2131165804;
        public static final int version_name = 2131165805;
        public static final int wechatBtn = 2131165808;
        public static final int wechat_bind = 2131165809;
        public static final int wechat_bind_layout = 2131165810;
        public static final int wechat_login_layout = 2131165811;
        public static final int wechat_pay_layout = 2131165812;
        public static final int wv_syxy = 2131165815;
        public static final int wv_yhxy = 2131165816;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_privacy_policy = 2131296284;
        public static final int activity_user_agreement = 2131296285;
        public static final int bradaria_account_switch_act = 2131296306;
        public static final int bradaria_agreement_act = 2131296307;
        public static final int bradaria_antiaddiction_tips_dialog = 2131296308;
        public static final int bradaria_bind_act = 2131296309;
        public static final int bradaria_bind_guest_message_dialog = 2131296310;
        public static final int bradaria_bind_guest_user_act = 2131296311;
        public static final int bradaria_bind_phone_frag = 2131296312;
        public static final int bradaria_custom_toast = 2131296313;
        public static final int bradaria_exit_act = 2131296314;
        public static final int bradaria_first_privacy_policy_dialog = 2131296315;
        public static final int bradaria_loading_dialog = 2131296316;
        public static final int bradaria_login_act = 2131296317;
        public static final int bradaria_message_dialog = 2131296318;
        public static final int bradaria_modify_bind_newphone = 2131296319;
        public static final int bradaria_modify_bind_oldphone = 2131296320;
        public static final int bradaria_notice_bind = 2131296321;
        public static final int bradaria_pay_act = 2131296322;
        public static final int bradaria_pay_finish_act = 2131296323;
        public static final int bradaria_pay_result_act = 2131296324;
        public static final int bradaria_phone_register_act = 2131296325;
        public static final int bradaria_phone_register_guest_act = 2131296326;
        public static final int bradaria_realname_act = 2131296327;
        public static final int bradaria_reset_act = 2131296328;
        public static final int bradaria_reset_phone_frag = 2131296329;
        public static final int bradaria_select_account_dialog = 2131296330;
        public static final int bradaria_select_account_item = 2131296331;
        public static final int bradaria_switch_dialog = 2131296332;
        public static final int bradaria_title_info = 2131296333;

        private layout() {
        }
    }

    public static final class string {
        public static final int bradaria_bind_guest_user_title = 2131427389;
        public static final int bradaria_btn_bind = 2131427390;
        public static final int bradaria_btn_find_password = 2131427391;
        public static final int bradaria_btn_gift_exchange = 2131427392;
        public static final int bradaria_btn_login_normal = 2131427393;
        public static final int bradaria_btn_login_tourist = 2131427394;
        public static final int bradaria_btn_modify = 2131427395;
        public static final int bradaria_btn_notice_known = 2131427396;
        public static final int bradaria_btn_notice_update = 2131427397;
        public static final int bradaria_btn_pay_alipay = 2131427398;
        public static final int bradaria_btn_pay_wechat = 2131427399;
        public static final int bradaria_btn_privacy_policy = 2131427400;
        public static final int bradaria_btn_register = 2131427401;
        public static final int bradaria_btn_reset_password = 2131427402;
        public static final int bradaria_btn_reward_gain = 2131427403;
        public static final int bradaria_btn_update_cancel = 2131427404;
        public static final int bradaria_button_pay_again = 2131427405;
        public static final int bradaria_button_pay_finish = 2131427406;
        public static final int bradaria_button_pay_finish_ok = 2131427407;
        public static final int bradaria_email_allow_word = 2131427408;
        public static final int bradaria_error_check_order = 2131427409;
        public static final int bradaria_error_name_password = 2131427410;
        public static final int bradaria_gain_reward_success = 2131427411;
        public static final int bradaria_get_verify_code = 2131427412;
        public static final int bradaria_hint_alipay_pay = 2131427413;
        public static final int bradaria_hint_click_checkout = 2131427414;
        public static final int bradaria_hint_login_loading = 2131427415;
        public static final int bradaria_hint_pay_finish = 2131427416;
        public static final int bradaria_hint_pay_order_check = 2131427417;
        public static final int bradaria_hint_qpay_pay = 2131427418;
        public static final int bradaria_hint_qq_login = 2131427419;
        public static final int bradaria_hint_tourist_login = 2131427420;
        public static final int bradaria_hint_wechat_login = 2131427421;
        public static final int bradaria_hint_wechat_pay = 2131427422;
        public static final int bradaria_input_edittext_email = 2131427423;
        public static final int bradaria_input_edittext_mail_fast = 2131427424;
        public static final int bradaria_input_edittext_name = 2131427425;
        public static final int bradaria_input_edittext_oldpas = 2131427426;
        public static final int bradaria_input_edittext_pas = 2131427427;
        public static final int bradaria_input_edittext_phone = 2131427428;
        public static final int bradaria_input_gift_code = 2131427429;
        public static final int bradaria_input_login_name = 2131427430;
        public static final int bradaria_input_login_password = 2131427431;
        public static final int bradaria_input_modify_nickname = 2131427432;
        public static final int bradaria_last_login_time = 2131427433;
        public static final int bradaria_modify_bind_newphone = 2131427434;
        public static final int bradaria_name_allow_word = 2131427435;
        public static final int bradaria_network_unavailable = 2131427436;
        public static final int bradaria_notice_nobindone = 2131427437;
        public static final int bradaria_notice_nobindthree = 2131427438;
        public static final int bradaria_notice_nobindtwo = 2131427439;
        public static final int bradaria_null_name_password = 2131427440;
        public static final int bradaria_please_waiting_request = 2131427441;
        public static final int bradaria_prompt_app_not_allow = 2131427442;
        public static final int bradaria_prompt_bind_success = 2131427443;
        public static final int bradaria_prompt_email_error = 2131427444;
        public static final int bradaria_prompt_email_null = 2131427445;
        public static final int bradaria_prompt_email_used = 2131427446;
        public static final int bradaria_prompt_get_verifycode_fail = 2131427447;
        public static final int bradaria_prompt_login_cancel = 2131427448;
        public static final int bradaria_prompt_login_fail = 2131427449;
        public static final int bradaria_prompt_login_success = 2131427450;
        public static final int bradaria_prompt_name_error = 2131427451;
        public static final int bradaria_prompt_net_not_connect = 2131427452;
        public static final int bradaria_prompt_nickname_null = 2131427453;
        public static final int bradaria_prompt_no_qq_app = 2131427454;
        public static final int bradaria_prompt_no_wechat_app = 2131427455;
        public static final int bradaria_prompt_not_support_qpay = 2131427456;
        public static final int bradaria_prompt_password_different = 2131427457;
        public static final int bradaria_prompt_password_error = 2131427458;
        public static final int bradaria_prompt_password_null = 2131427459;
        public static final int bradaria_prompt_phone_error = 2131427460;
        public static final int bradaria_prompt_phone_illegal = 2131427461;
        public static final int bradaria_prompt_phone_null = 2131427462;
        public static final int bradaria_prompt_phone_used = 2131427463;
        public static final int bradaria_prompt_phone_verifycode = 2131427464;
        public static final int bradaria_prompt_verifycode_error = 2131427465;
        public static final int bradaria_prompt_verifycode_null = 2131427466;
        public static final int bradaria_sdk_not_init = 2131427467;
        public static final int bradaria_send_mail_success = 2131427468;
        public static final int bradaria_switch_welcome = 2131427469;
        public static final int bradaria_text_agreement_1 = 2131427470;
        public static final int bradaria_text_agreement_2 = 2131427471;
        public static final int bradaria_text_checkout_account = 2131427472;
        public static final int bradaria_text_email_bind = 2131427473;
        public static final int bradaria_text_email_reset = 2131427474;
        public static final int bradaria_text_forget_pas = 2131427475;
        public static final int bradaria_text_input_unnecessary = 2131427476;
        public static final int bradaria_text_login_qq = 2131427477;
        public static final int bradaria_text_login_wechat = 2131427478;
        public static final int bradaria_text_new_reward_detail = 2131427479;
        public static final int bradaria_text_pay_head = 2131427480;
        public static final int bradaria_text_phone_bind = 2131427481;
        public static final int bradaria_text_phone_reset = 2131427482;
        public static final int bradaria_text_privacy_policy = 2131427483;
        public static final int bradaria_text_tourist_login = 2131427484;
        public static final int bradaria_text_user_agreement = 2131427485;
        public static final int bradaria_text_verify_code = 2131427486;
        public static final int bradaria_text_version = 2131427487;
        public static final int bradaria_title_account_bind = 2131427488;
        public static final int bradaria_title_game_notice = 2131427489;
        public static final int bradaria_title_gift_exchange = 2131427490;
        public static final int bradaria_title_login = 2131427491;
        public static final int bradaria_title_modify_nickname = 2131427492;
        public static final int bradaria_title_modify_password = 2131427493;
        public static final int bradaria_title_pay = 2131427494;
        public static final int bradaria_title_pay_finish = 2131427495;
        public static final int bradaria_title_pay_result = 2131427496;
        public static final int bradaria_title_phone_register = 2131427497;
        public static final int bradaria_title_register_normal = 2131427498;
        public static final int bradaria_title_reset_password = 2131427499;
        public static final int bradaria_title_reward = 2131427500;
        public static final int bradaria_title_user_agreement = 2131427501;
        public static final int bradaria_unknown_error = 2131427502;
        public static final int bradaria_user_not_login = 2131427503;

        private string() {
        }
    }

    public static final class style {
        public static final int AccountSelectDialog = 2131492864;
        public static final int AppTheme = 2131492870;
        public static final int CustomLoadingDialog = 2131493027;
        public static final int DialogActivityStyle = 2131493028;
        public static final int DialogLandActivityStyle = 2131493032;
        public static final int DialogOutAndInStyle = 2131493033;
        public static final int DialogPayStyle = 2131493034;
        public static final int BradariaAaActivityTheme = 2131493036;
        public static final int BradariaAaDialog = 2131493037;
        public static final int BradariaAaTitleTextStyle = 2131493038;
        public static final int MyDialogAnimation = 2131493039;
        public static final int MyDialogStyle = 2131493040;
        public static final int MyEditText = 2131493041;
        public static final int NewRewardDialog = 2131493042;
        public static final int NoticeBindDialog = 2131493043;
        public static final int NoticeBindDialogAnimation = 2131493044;
        public static final int TitleTextStyle = 2131493163;
        public static final int loginTheme = 2131493244;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131623939;

        private xml() {
        }
    }
}
