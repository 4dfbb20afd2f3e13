package com.taobao.gcanvas;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int sdk_name = 2131891607;
    }

    public static final class id {

        private id() {
        }

        public static final int center = 2131296600;
        public static final int centerCrop = 2131296601;
        public static final int centerInside = 2131296602;
        public static final int fitCenter = 2131296901;
        public static final int fitEnd = 2131296902;
        public static final int fitStart = 2131296903;
        public static final int fitXY = 2131296905;
        public static final int none = 2131297552;
    }
}
