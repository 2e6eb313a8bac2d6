// Stand-in for the Banner library (com.youth.banner): the banner style that shows no page indicator.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
