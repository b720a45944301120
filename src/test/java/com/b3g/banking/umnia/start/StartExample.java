/*
 * Runs a first start as a user would and prints, rather than asserts, what shows: each screen's
 * visible texts on standard output and a PNG of the final screen. SplashActivity is launched and
 * the main looper is advanced past the splash delay. French is picked if the language picker is
 * up, and the screen named by the started intent is built from that intent. Native graphics mode
 * makes view drawing produce real pixels in the saved bitmap.
 */
package com.b3g.banking.umnia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.SplashActivity;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.server.BankServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README: the phone's part of a first start. It starts the stand-in
 * server, launches the launcher, lets the splash delay pass, picks French when the language picker
 * shows, then prints each screen that shows with its visible texts and saves the last one as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        BankServer.get().reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The picker only appears once the looper has passed SPLASH_DELAY_MILLIS, so the looper is
        // advanced by that much before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.SPLASH_DELAY_MILLIS));
        print(splash);

        // The picker shows only when no language is stored; entry 0 is French, as StartTest
        // checks.
        if (splash.languageLayout.getVisibility() == View.VISIBLE) {
            RecyclerView languages = splash.findViewById(R.id.recyclerView);
            languages.getChildAt(0).performClick();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen's class is loaded by reflection from the intent's component, so this
        // works whichever screen the splash chose.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        print(screen);

        View decor = screen.getWindow().getDecorView();
        // The decor view must be laid out with a non-zero size here, as Bitmap.createBitmap
        // rejects a zero width or height.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist for the stream to open.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String text : StartTest.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
