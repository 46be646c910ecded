package com.wx.jzt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import services.CheckActionService;
import services.CheckUpdateService;

/**
 * The start, as the README runs it (mvn test -Dtest=StartApp): the backend stand-in, the splash, the main screen with
 * its start-up services, and a PNG of each of the five tabs under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Net.backend();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(logo).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Robolectric.buildService(CheckUpdateService.class).create();
        Robolectric.buildService(CheckActionService.class).create();
        File dir = new File("target/screens");
        dir.mkdirs();
        ViewGroup tabs = main.findViewById(R.id.tl_table);
        String[] names = {"home", "ranking", "finance-market", "news", "mine"};
        for (int i = 0; i < names.length; i++) {
            tabs.getChildAt(i).performClick();
            Net.until(() -> false, 3000);
            View root = main.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream(new File(dir, (i + 1) + "-" + names[i] + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
