/*
 * Starts the back end through TestServer.start, launches SplashActivity and follows the app from
 * screen to screen, building each started activity from its own intent. It stops when a screen
 * starts nothing within 5 seconds. It then prints the visible texts of the last screen and saves a
 * PNG drawing of it to target/start-screen.png. Native graphics mode makes the drawn bitmap hold
 * real pixels.
 */
package com.lanvedex.fenxiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvedex.fenxiao.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: the server stand-in, then the launcher, followed to the screen a user sees. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @After
    public void landLateAnswers() {
        TestServer.settle();
    }

    @Test
    public void start() throws Exception {
        TestServer.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        // Each pass consumes one started intent. The loop ends only when waitForNext returns null,
        // that is, when the current screen starts nothing within 5000 ms.
        while ((next = waitForNext(screen)) != null) {
            // Passing next to buildActivity hands the intent's extras to the new screen.
            // asSubclass turns the loaded class into the Activity type buildActivity needs.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size after setup; Bitmap.createBitmap throws
        // if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the lambda stores it in the
     * one-slot array for the caller. The AssertionError that waitFor throws on timeout is read as
     * "no further screen" and turned into null.
     */
    private static Intent waitForNext(Activity screen) {
        Intent[] next = new Intent[1];
        try {
            TestServer.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 5000);
        } catch (AssertionError noOtherScreen) {
            return null;
        }
        return next[0];
    }

    /**
     * Walks the tree depth first. An INVISIBLE or GONE view cuts off its whole subtree, and any
     * non-empty TextView, including its subclasses such as buttons and edit fields, prints one
     * indented line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
