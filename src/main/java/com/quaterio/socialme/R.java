package com.quaterio.socialme;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int brightkite=0x7f020000;
        public static final int facebook=0x7f020001;
        public static final int flickr=0x7f020002;
        public static final int formspring=0x7f020003;
        public static final int foursquare=0x7f020004;
        public static final int friendfeed=0x7f020005;
        public static final int gowalla=0x7f020006;
        public static final int gowalla1=0x7f020007;
        public static final int ic_launcher_marketplace=0x7f020008;
        public static final int ic_launcher_settings=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int linkedin=0x7f02000b;
        public static final int twitter=0x7f02000c;
    }
    public static final class id {
        public static final int ad=0x7f050000;
        public static final int ad2=0x7f050009;
        public static final int contentlayout=0x7f050002;
        public static final int linearLayout1=0x7f050001;
        public static final int market=0x7f050004;
        public static final int option_logo=0x7f050005;
        public static final int option_name=0x7f050006;
        public static final int option_status=0x7f050007;
        public static final int progressBar2=0x7f050008;
        public static final int set=0x7f050003;
        public static final int webview=0x7f05000a;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int menu=0x7f030001;
        public static final int option_row=0x7f030002;
        public static final int options=0x7f030003;
        public static final int web=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
