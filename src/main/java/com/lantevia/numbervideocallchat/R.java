package com.lantevia.numbervideocallchat;

public final class R {

    public static final class color {
        public static final int backgroundColor = 2131099709;
        public static final int black = 2131099714;
        public static final int colorPrimary = 2131099731;
        public static final int colorPrimaryLight = 2131099732;
        public static final int colorPrimaryVariant = 2131099733;
        public static final int foregroundColor = 2131099789;
        public static final int ic_launcher_new_background = 2131099804;
        public static final int lineColor = 2131099805;
        public static final int pink = 2131100328;
        public static final int purple_200 = 2131100337;
        public static final int purple_500 = 2131100338;
        public static final int purple_700 = 2131100339;
        public static final int teal_200 = 2131100352;
        public static final int teal_700 = 2131100353;
        public static final int warningColor = 2131100356;
        public static final int white = 2131100357;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131165312;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int adclose = 2131230850;
        public static final int background = 2131230988;
        public static final int bangladesh = 2131230989;
        public static final int baseline_wifi_off_24 = 2131230990;
        public static final int blur_overlay = 2131230991;
        public static final int business = 2131231000;
        public static final int button_style_1 = 2131231001;
        public static final int button_style_2 = 2131231002;
        public static final int card_shap = 2131231003;
        public static final int card_style_1 = 2131231004;
        public static final int chat = 2131231005;
        public static final int cover = 2131231025;
        public static final int customadimg = 2131231026;
        public static final int dating = 2131231027;
        public static final int dialogbuttonbg = 2131231033;
        public static final int english = 2131231034;
        public static final int exitgif = 2131231035;
        public static final int female = 2131231036;
        public static final int fillsquarebod = 2131231037;
        public static final int food = 2131231038;
        public static final int googleplayicon = 2131231043;
        public static final int hindi = 2131231044;
        public static final int ic_actiov_termsaccept = 2131231045;
        public static final int ic_baseline_double_arrow_right = 2131231047;
        public static final int ic_internet = 2131231050;
        public static final int ic_launcher_background = 2131231052;
        public static final int ic_launcher_foreground = 2131231053;
        public static final int ic_rateus = 2131231061;
        public static final int ic_reportn = 2131231062;
        public static final int ic_share = 2131231064;
        public static final int india = 2131231065;
        public static final int join_16 = 2131231066;
        public static final int join_24 = 2131231067;
        public static final int loadinggif = 2131231068;
        public static final int male = 2131231080;
        public static final int notiback = 2131231129;
        public static final int notice_acceptbtn = 2131231130;
        public static final int numbercall = 2131231143;
        public static final int numbericon = 2131231144;
        public static final int numberlisticon = 2131231145;
        public static final int pakistan = 2131231146;
        public static final int reportbg = 2131231147;
        public static final int right_arrow = 2131231148;
        public static final int right_arrow_16 = 2131231149;
        public static final int rounded_corners = 2131231150;
        public static final int rounded_corners2 = 2131231151;
        public static final int share_click_effect = 2131231152;
        public static final int skip = 2131231153;
        public static final int splash = 2131231154;
        public static final int terms_button = 2131231155;
        public static final int urdu = 2131231159;
        public static final int webicon = 2131231160;
        public static final int whatsapp = 2131231161;
        public static final int whatsapp_business = 2131231162;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Bangladesh = 2131361795;
        public static final int Female = 2131361798;
        public static final int India = 2131361799;
        public static final int Male = 2131361801;
        public static final int NameText = 2131361803;
        public static final int Pakistan = 2131361804;
        public static final int Skip = 2131361810;
        public static final int WPlayout = 2131361813;
        public static final int accept = 2131361815;
        public static final int accept_button = 2131361816;
        public static final int ad = 2131361873;
        public static final int ad1btn = 2131361874;
        public static final int ad1img = 2131361875;
        public static final int ad1ly = 2131361876;
        public static final int ad1progress = 2131361877;
        public static final int ad1text = 2131361878;
        public static final int ad2btn = 2131361879;
        public static final int ad2img = 2131361880;
        public static final int ad2progress = 2131361881;
        public static final int ad2text = 2131361882;
        public static final int adbygoogle = 2131361888;
        public static final int adimg = 2131361890;
        public static final int admobbannerad = 2131361893;
        public static final int ads = 2131361894;
        public static final int adtext = 2131361895;
        public static final int adtxt = 2131361896;
        public static final int adtxt2 = 2131361897;
        public static final int adtxtd = 2131361898;
        public static final int app_name = 2131361952;
        public static final int banner_ad = 2131361983;
        public static final int bannerad = 2131361988;
        public static final int bottom = 2131361996;
        public static final int buttonly1 = 2131362007;
        public static final int buttonly2 = 2131362008;
        public static final int category_list = 2131362013;
        public static final int checkagain = 2131362022;
        public static final int closead = 2131362031;
        public static final int closebtn = 2131362032;
        public static final int continuebtn = 2131362043;
        public static final int countrieslayout = 2131362049;
        public static final int countrytext = 2131362050;
        public static final int data = 2131362058;
        public static final int dialogParent = 2131362072;
        public static final int doyou = 2131362082;
        public static final int errorimg = 2131362104;
        public static final int first_check = 2131362120;
        public static final int gendergridlayout = 2131362136;
        public static final int genderlayout = 2131362137;
        public static final int gendertext = 2131362138;
        public static final int getnumbericon = 2131362139;
        public static final int gif = 2131362142;
        public static final int gifdata = 2131362143;
        public static final int home_business_btn = 2131362157;
        public static final int home_dating_btn = 2131362158;
        public static final int home_food_btn = 2131362159;
        public static final int image_card_view = 2131362170;
        public static final int loadinad = 2131362197;
        public static final int loadindata = 2131362198;
        public static final int loading = 2131362199;
        public static final int mainGrid = 2131362202;
        public static final int main_toolbar = 2131362204;
        public static final int moreappbtn = 2131362241;
        public static final int moreappimg = 2131362242;
        public static final int moreapptext = 2131362243;
        public static final int msg = 2131362248;
        public static final int my_template = 2131362273;
        public static final int native_ad_layout = 2131362274;
        public static final int nobtn = 2131362291;
        public static final int number_list = 2131362298;
        public static final int pick_whatsapp_business_card = 2131362321;
        public static final int pick_whatsapp_card = 2131362322;
        public static final int pick_whatsapp_close_btn = 2131362323;
        public static final int progressbar = 2131362333;
        public static final int progressbarimg = 2131362334;
        public static final int rateusbtn = 2131362336;
        public static final int rateusimg = 2131362337;
        public static final int rateustext = 2131362338;
        public static final int report = 2131362342;
        public static final int reporticon = 2131362344;
        public static final int reporttext = 2131362345;
        public static final int restartapp = 2131362347;
        public static final int row_country_image = 2131362359;
        public static final int row_country_name = 2131362360;
        public static final int row_country_progressBar = 2131362361;
        public static final int row_user_image = 2131362364;
        public static final int row_user_name = 2131362365;
        public static final int row_user_progressBar = 2131362366;
        public static final int second_check = 2131362402;
        public static final int share_button = 2131362407;
        public static final int spinAndWinReward = 2131362429;
        public static final int startAppBanner = 2131362441;
        public static final int startAppMrec = 2131362442;
        public static final int startapp2btn = 2131362446;
        public static final int startappbtn = 2131362447;
        public static final int startappimg = 2131362448;
        public static final int startappimg2 = 2131362449;
        public static final int startapptext = 2131362450;
        public static final int startapptext2 = 2131362451;
        public static final int termsweb = 2131362475;
        public static final int termtextview = 2131362476;
        public static final int timer = 2131362495;
        public static final int toolbar = 2131362501;
        public static final int toolbar_title = 2131362502;
        public static final int top = 2131362503;
        public static final int version = 2131362520;
        public static final int view_group_more_card = 2131362523;
        public static final int view_number_card = 2131362524;
        public static final int view_number_country = 2131362525;
        public static final int view_number_image = 2131362526;
        public static final int view_number_more_btn = 2131362527;
        public static final int view_number_more_card = 2131362528;
        public static final int view_number_name = 2131362529;
        public static final int view_number_show = 2131362530;
        public static final int web = 2131362539;
        public static final int yesbtn = 2131362551;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_categories = 2131558428;
        public static final int activity_countries = 2131558429;
        public static final int activity_custom_inter = 2131558430;
        public static final int activity_gender = 2131558431;
        public static final int activity_number_list = 2131558432;
        public static final int activity_splash = 2131558433;
        public static final int activity_start = 2131558434;
        public static final int activity_terms_policy = 2131558435;
        public static final int activity_view_number = 2131558436;
        public static final int app_pick_dialog = 2131558438;
        public static final int exitdialog = 2131558475;
        public static final int nointernetdialog = 2131558547;
        public static final int noticedailog = 2131558548;
        public static final int reportdialog = 2131558555;
        public static final int restartappdialog = 2131558556;
        public static final int row_category = 2131558557;
        public static final int row_number = 2131558558;
        public static final int toolbar = 2131558563;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int error = 2131886083;
        public static final int loading = 2131886084;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951698;
        public static final int business = 2131951736;
        public static final int default_web_client_id = 2131951760;
        public static final int first_check = 2131951769;
        public static final int gcm_defaultSenderId = 2131951770;
        public static final int google_api_key = 2131951771;
        public static final int google_app_id = 2131951772;
        public static final int google_crash_reporting_api_key = 2131951773;
        public static final int google_storage_bucket = 2131951774;
        public static final int main = 2131951789;
        public static final int project_id = 2131951889;
        public static final int second_check = 2131951901;
        public static final int termtext = 2131951905;

        private string() {
        }
    }

    public static final class style {
        public static final int FullScreenTheme = 2132017469;
        public static final int Theme_LanteViaNumberForChat = 2132017724;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    private R() {
    }
}
