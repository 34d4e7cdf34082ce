package com.zalmetra.olseramobile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalmetra.olseramobile.utils.GlobalVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import stub.StubServer;

/**
 * The app's start under Robolectric, its host: the stub web API on this machine, the launcher
 * activity, the sync, then the main screen with its menu open, saved as target/main-screen.png.
 * Run it with the README's start command; it is no test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0);
        GlobalVars.api_url = server.apiUrl();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent synced = ServerTestCase.awaitStartedActivity();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, synced).setup().get();
            activity.findViewById(R.id.navMenu).performClick();
            ServerTestCase.await(() -> true);

            ListAdapter menu = ((ListView) activity.findViewById(R.id.actions)).getAdapter();
            for (int i = 0; i < menu.getCount(); i++) {
                System.out.println("menu: " + menu.getItem(i));
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved the main screen to target/main-screen.png");
        } finally {
            server.stop();
        }
    }
}
