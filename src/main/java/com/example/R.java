package com.example;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 2130837506;

        public static int purple_200 = 2130837511;

        public static int purple_500 = 2130837512;

        public static int purple_700 = 2130837513;

        public static int teal_200 = 2130837514;

        public static int teal_700 = 2130837515;

        public static int white = 2130837518;
    }

    public static final class drawable {
        private drawable() {}

        public static int cover_artwork = 2130968576;

        public static int cover_guldasta = 2130968577;

        public static int cover_riyaz = 2130968578;

        public static int ic_launcher_art = 2130968585;

        public static int ic_launcher_background = 2130968586;

        public static int ic_launcher_foreground = 2130968587;
    }

    public static final class font {
        private font() {}

        public static int noto_naskh_arabic = 2131034112;

        public static int noto_nastaliq_urdu = 2131034113;

        public static int plus_jakarta_sans = 2131034114;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131296256;

        public static int ic_launcher_round = 2131296257;
    }

    public static final class string {
        private string() {}

        public static int about_description = 2131361792;

        public static int app_name = 2131361794;

        public static int app_name_en = 2131361795;

        public static int app_subtitle = 2131361796;
    }

    public static final class style {
        private style() {}

        public static int Theme_MyApplication = 2131427338;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131558400;

        public static int data_extraction_rules = 2131558401;
    }
}
