/*
 * Stand-in for the carousel library com.youth.banner 1.x, which is not served (2.x is another
 * API): only the members the app calls, under the names it calls.
 */
package com.youth.banner.listener;

/** Banner click listener. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
