package com.cynolin.twa;

public final class R {
    private R() {
    }

    public static final class array {
        public static int additional_trusted_origins = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int backgroundColor = 2131099677;
        public static int black = 2131099682;
        public static int colorPrimary = 2131099699;
        public static int colorPrimaryDark = 2131099700;
        public static int ic_indiabulls_sammaan_launcher_background = 2131099749;
        public static int ic_religare_launcher_background = 2131099750;
        public static int navigationColor = 2131100375;
        public static int navigationColorDark = 2131100376;
        public static int purple_200 = 2131100387;
        public static int purple_500 = 2131100388;
        public static int purple_700 = 2131100389;
        public static int teal_200 = 2131100402;
        public static int teal_700 = 2131100403;
        public static int themeColor = 2131100404;
        public static int white = 2131100407;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_indiabulls_sammaan_launcher = 2131230858;
        public static int ic_launcher_background = 2131230860;
        public static int ic_launcher_foreground = 2131230861;
        public static int sammaan_capital = 2131230943;
        public static int splash = 2131230944;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_indiabulls_sammaan_launcher = 2131623936;
        public static int ic_indiabulls_sammaan_launcher_foreground = 2131623937;
        public static int ic_indiabulls_sammaan_launcher_round = 2131623938;
        public static int ic_launcher = 2131623939;
        public static int ic_launcher_round = 2131623940;
        public static int ic_religare_launcher = 2131623941;
        public static int ic_religare_launcher_foreground = 2131623942;
        public static int ic_religare_launcher_round = 2131623943;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int asset_statements = 2131820574;
        public static int gcm_defaultSenderId = 2131820595;
        public static int google_api_key = 2131820596;
        public static int google_app_id = 2131820597;
        public static int google_crash_reporting_api_key = 2131820598;
        public static int google_storage_bucket = 2131820599;
        public static int project_id = 2131820711;
        public static int provider_authority = 2131820712;
        public static int religare_app_name = 2131820713;
        public static int sammaan_capital = 2131820714;
        public static int sammaan_capital_home_loans = 2131820715;
        public static int sammaan_capital_sales = 2131820716;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_NoToolbar = 2131886705;
        public static int Theme_Twaandroid = 2131886707;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int filepaths = 2132017154;
        public static int launcher = 2132017157;

        private xml() {
        }
    }
}
