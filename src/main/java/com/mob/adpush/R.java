package com.mob.adpush;

public final class R {

    public static final class drawable {
        public static final int adpush_close = 0x7f080056;
        public static final int adpush_close_white = 0x7f080057;
        public static final int adpush_gray_bg = 0x7f080058;
        public static final int adpush_msg_bg = 0x7f080059;
        public static final int adpush_white_close = 0x7f08005a;

        private drawable() {}
    }

    public static final class layout {
        public static final int adpush_in_app_msg_banner = 0x7f0c0021;
        public static final int adpush_in_app_msg_card = 0x7f0c0022;
        public static final int adpush_in_app_msg_nativ = 0x7f0c0023;
        public static final int adpush_in_app_msg_pure = 0x7f0c0024;
        public static final int adpush_notify_banner = 0x7f0c0025;
        public static final int adpush_notify_banner_no_padding = 0x7f0c0026;
        public static final int adpush_notify_base_card = 0x7f0c0027;
        public static final int adpush_notify_base_card_no_padding = 0x7f0c0028;
        public static final int adpush_notify_card = 0x7f0c0029;
        public static final int adpush_notify_card_no_padding = 0x7f0c002a;
        public static final int adpush_notify_nativ = 0x7f0c002b;
        public static final int adpush_notify_nativ_no_padding = 0x7f0c002c;
        public static final int adpush_notify_pure = 0x7f0c002d;
        public static final int adpush_notify_pure_no_padding = 0x7f0c002e;

        private layout() {}
    }

    public static final class id {
        public static final int ivClose = 0x7f0901d5;
        public static final int ivIcon = 0x7f0901d6;
        public static final int ivImg = 0x7f0901d7;
        public static final int llLogo = 0x7f0901fa;
        public static final int llView = 0x7f0901fb;
        public static final int tvAppName = 0x7f09046e;
        public static final int tvContent = 0x7f09046f;
        public static final int tvTime = 0x7f090470;
        public static final int tvTitle = 0x7f090471;

        private id() {}
    }

    public static final class anim {
        public static final int adpush_dialog_down = 0x7f01000e;
        public static final int adpush_dialog_up = 0x7f01000f;

        private anim() {}
    }

    public static final class style {
        public static final int AdPushDialogAnim = 0x7f130000;
        public static final int AdPushDialogStyle = 0x7f130001;

        private style() {}
    }

    private R() {}
}
