package com.vc.qr;

public final class R {
    public static final class drawable {
        public static final int icon_back_normal=0x7f02025b;
        public static final int icon_back_pressed=0x7f02025c;
        public static final int qr_code_bg=0x7f0202a1;
        public static final int scan_line=0x7f020308;
        public static final int selector_back=0x7f02030c;
        public static final int shadow=0x7f020313;
        public static final int ic_launcher=0x7f020223;
    }
    public static final class id {
        public static final int capture_preview=0x7f0e00a4;
        public static final int capture_container=0x7f0e00a5;
        public static final int iv_actionbar_left=0x7f0e00a3;
        public static final int capture_crop_view=0x7f0e00a7;
        public static final int capture_scan_line=0x7f0e00a8;
        public static final int capture_mask_top=0x7f0e00a6;
        public static final int capture_mask_left=0x7f0e00aa;
        public static final int capture_mask_right=0x7f0e00ab;
        public static final int capture_mask_bottom=0x7f0e00a9;
        public static final int btn_scan_barcode=0x7f0e00f4;
        public static final int btn_add_qrcode=0x7f0e00f7;
        public static final int et_qr_string=0x7f0e00f6;
        public static final int logo=0x7f0e00f8;
        public static final int iv_qr_image=0x7f0e00f9;
        public static final int return_scan_result=0x7f0e000f;
        public static final int decode=0x7f0e0005;
        public static final int quit=0x7f0e000d;
        public static final int decode_failed=0x7f0e0006;
        public static final int decode_succeeded=0x7f0e0007;
        public static final int restart_preview=0x7f0e000e;
        public static final int rl_actionbar=0x7f0e00a2;
        public static final int tv_scan_result=0x7f0e00f5;
    }
    public static final class raw {
        public static final int beep=0x7f060000;
    }
    public static final class layout {
        public static final int activity_capture=0x7f03001b;
        public static final int activity_test=0x7f03003c;
    }
    public static final class string {
        public static final int app_name=0x7f070247;
        public static final int hello_world=0x7f070287;
    }
}
