/*
 * Stand-in for the carousel library com.youth.banner 1.x, which is not served (2.x is another
 * API): only the members the app calls, under the names it calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Image loader: shows one image path in the view the banner made for it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
