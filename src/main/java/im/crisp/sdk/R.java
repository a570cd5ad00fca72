package im.crisp.sdk;

/**
 * Resources used in {@code View}
 *
 */
public final class R {

    private R() {}

    public static final class id {
        private id() {}
        public static final int crisp_view_webview = 2131296349;
    }

    public static final class layout {
        private layout() {}
        public static final int crisp_view = 2131492921;
    }

    public static final class attr {
        private attr() {}
        public static final int primary_color = 2130903517;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] Crisp = {
            2130903517 /*primary_color*/
        };

        public static final int Crisp_primary_color = 0;
    }

    public static final class anim {
        private anim() {}
        public static final int slide_up_dialog = 2130771985;
        public static final int slide_down_dialog = 2130771984;
    }

    public static final class color {
        private color() {}
        public static final int crisp_white = 2131034181;
    }
}
