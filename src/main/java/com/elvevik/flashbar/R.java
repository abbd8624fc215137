package com.elvevik.flashbar;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static final int fbp_barColor = 0x7f040223;

        public static final int fbp_barSpinCycleTime = 0x7f040224;

        public static final int fbp_barWidth = 0x7f040225;

        public static final int fbp_circleRadius = 0x7f040226;

        public static final int fbp_fillRadius = 0x7f040227;

        public static final int fbp_linearProgress = 0x7f040228;

        public static final int fbp_progressIndeterminate = 0x7f040229;

        public static final int fbp_rimColor = 0x7f04022a;

        public static final int fbp_rimWidth = 0x7f04022b;

        public static final int fbp_spinSpeed = 0x7f04022c;
    }

    public static final class color {

        private color() {}

        public static final int modal = 0x7f0603ac;

        public static final int shadow_color = 0x7f0603f9;

        public static final int slate_black = 0x7f0603fa;

        public static final int translucent_black = 0x7f060407;

        public static final int warm_grey = 0x7f060409;

        public static final int white = 0x7f06040a;

        public static final int yellow = 0x7f06040b;
    }

    public static final class dimen {

        private dimen() {}

        public static final int fb_bottom_compensation_margin = 0x7f07034e;

        public static final int fb_button_text_size = 0x7f07034f;

        public static final int fb_content_padding_all = 0x7f070350;

        public static final int fb_icon_size = 0x7f070351;

        public static final int fb_margin_progress = 0x7f070352;

        public static final int fb_margin_right_icon = 0x7f070353;

        public static final int fb_margin_secondary_action = 0x7f070354;

        public static final int fb_margin_secondary_action_container = 0x7f070355;

        public static final int fb_message_text_size = 0x7f070356;

        public static final int fb_progress_size = 0x7f070357;

        public static final int fb_title_message_margin = 0x7f070358;

        public static final int fb_title_text_size = 0x7f070359;

        public static final int fb_top_compensation_margin = 0x7f07035a;
    }

    public static final class drawable {

        private drawable() {}

        public static final int fb_button_background_selector = 0x7f08032e;

        public static final int ic_info = 0x7f08035a;

        public static final int shadow_bottom = 0x7f0803f1;

        public static final int shadow_top = 0x7f0803f2;
    }

    public static final class id {

        private id() {}

        public static final int fbContent = 0x7f0a01fd;

        public static final int fbIcon = 0x7f0a01fe;

        public static final int fbLeftProgress = 0x7f0a01ff;

        public static final int fbMessage = 0x7f0a0200;

        public static final int fbNegativeAction = 0x7f0a0201;

        public static final int fbPositiveAction = 0x7f0a0202;

        public static final int fbPrimaryAction = 0x7f0a0203;

        public static final int fbRightProgress = 0x7f0a0204;

        public static final int fbRoot = 0x7f0a0205;

        public static final int fbSecondaryActionContainer = 0x7f0a0206;

        public static final int fbTitle = 0x7f0a0207;
    }

    public static final class integer {

        private integer() {}

        public static final int default_animation_duration = 0x7f0b0007;
    }

    public static final class layout {

        private layout() {}

        public static final int flash_bar_view = 0x7f0d0090;
    }

    public static final class string {

        private string() {}

        public static final int app_name = 0x7f130020;
    }

    public static final class style {

        private style() {}

        public static final int FbButtonStyle = 0x7f14016d;

        public static final int FbButtonTextStyle = 0x7f14016e;

        public static final int FbCircularIndeterminateProgressStyle = 0x7f14016f;

        public static final int FbMessageStyle = 0x7f140170;

        public static final int FbTitleTextStyle = 0x7f140171;
    }

    public static final class styleable {

        private styleable() {}

        public static final int[] FbProgress = { 0x7f040223, 0x7f040224, 0x7f040225,
                0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b,
                0x7f04022c };

        public static final int FbProgress_fbp_barColor = 0;

        public static final int FbProgress_fbp_barSpinCycleTime = 1;

        public static final int FbProgress_fbp_barWidth = 2;

        public static final int FbProgress_fbp_circleRadius = 3;

        public static final int FbProgress_fbp_fillRadius = 4;

        public static final int FbProgress_fbp_linearProgress = 5;

        public static final int FbProgress_fbp_progressIndeterminate = 6;

        public static final int FbProgress_fbp_rimColor = 7;

        public static final int FbProgress_fbp_rimWidth = 8;

        public static final int FbProgress_fbp_spinSpeed = 9;
    }
}
