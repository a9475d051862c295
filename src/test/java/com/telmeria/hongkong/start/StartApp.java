/*
 * Starts the local shop backend and an IPCC server with three agent numbers, installs the keystore
 * and grants location and storage permissions before building the chosen activity. A screen other
 * than MainActivity is preceded by MainActivity, and a phone service the screen started is created
 * by hand, since Robolectric only records service starts. After idling for the set number of
 * seconds it walks the view tree for visible texts, then lays the window out at a fixed pixel size
 * and draws it into a PNG. The servers are stopped in finally whatever fails in between.
 */
package com.telmeria.hongkong.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbetia.ipcc.softphone.service.HollyPhoneService;
import com.telbetia.ipcc.softphone.service.PhoneConstants;
import com.telmeria.hongkong.activity.MainActivity;

import devicekeystore.AndroidKeyStoreProvider;

import ipcc.IpccServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import shopbackend.ShopBackend;

/**
 * The start, not a test: launches an activity of the app (MainActivity unless -Dactivity names
 * another, extras from -Dextras=key=value,...) against the stand-in servers, prints the texts it
 * shows and writes a PNG of its window. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Reads the system properties activity, extras and seconds, with seconds defaulting to 5.
     */
    @Test
    public void start() throws Exception {
        ShopBackend backend = ShopBackend.start();
        IpccServer ipcc = IpccServer.start("8001", "8002", "8003");
        try {
            AndroidKeyStoreProvider.install();
            // The phone code reads this static address, so it is set before any screen can start
            // the phone service.
            PhoneConstants.serverAddress = "127.0.0.1";
            Application app = RuntimeEnvironment.getApplication();
            // Granted up front so no screen stops at a permission request.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            new File(Environment.getExternalStorageDirectory(), "download").mkdirs();

            String name = System.getProperty("activity", "MainActivity");
            // Only simple names from the activity package resolve; asSubclass throws when the
            // class is not an Activity.
            Class<? extends Activity> type = Class.forName("com.telmeria.hongkong.activity." + name).asSubclass(Activity.class);
            Intent intent = new Intent(app, type);
            // Each piece splits at its first '=', so "url=a=b" gives key "url" and value "a=b";
            // pieces without '=' are skipped, including the single empty piece of an unset
            // property, and every value is a string.
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            if (type != MainActivity.class) {
                // As a user does: the app opens on its main screen, which loads the site config.
                Robolectric.buildActivity(MainActivity.class).setup();
                idle(2);
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // peek leaves the recorded service intent queued and returns null when no service was
            // started.
            Intent service = shadowOf(app).peekNextStartedService();
            if (service != null && HollyPhoneService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(HollyPhoneService.class, service).create();
            }
            // Long.getLong parses the property as a number and falls back to 5 when it is unset or
            // not numeric.
            idle(Long.getLong("seconds", 5));

            View root = activity.getWindow().getDecorView();
            System.out.println("== " + name + " shows:");
            printTexts(root);
            // 720 by 1280 pixels matches 360 by 640 dp at the xhdpi factor of two from the Config
            // qualifiers.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            // Native graphics mode makes this draw real pixels into the bitmap.
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("user.dir"), "target/start/" + name + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== window written to " + png.getAbsolutePath());
        } finally {
            ipcc.stop();
            backend.stop();
        }
    }

    private static void idle(long seconds) throws InterruptedException {
        // Unlike waitFor this always runs the full time, idling every 50 ms so results posted by
        // background threads are handled.
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited in order, so texts print depth first, top of the tree first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
