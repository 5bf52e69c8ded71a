/*
 * A single Robolectric test that sets up the activity through its start lifecycle, then alternates
 * short sleeps with idling the main looper so that background loads can post their results. It
 * then walks the view tree depth first, printing visible texts or their hints, and draws the decor
 * view into a bitmap that is saved as a PNG. Native graphics mode makes the drawing produce real
 * pixels.
 */
package com.jalrora.irverb;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part: starts IrrVerbActivity as Android would, lets the list load, prints the texts
 * the screen shows from top to bottom and writes the window to target/screen.png.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        IrrVerbActivity activity = Robolectric.buildActivity(IrrVerbActivity.class).setup().get();
        // Fifty rounds of 100 ms give background threads about five seconds, and idling after each
        // sleep runs whatever they posted to the main thread.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        printTexts(window);
        // The decor view must already be laid out, since a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must exist, and try-with-resources closes the stream even if
        // compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden branches are skipped
        // as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "";
            // An empty field prints its hint in parentheses; for example, a blank box with the
            // hint Search prints (Search).
            if (text.getHint() != null && shown.isEmpty()) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                System.out.println(shown);
            }
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, which for stacked layouts gives the
            // top-to-bottom order of the printout.
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
