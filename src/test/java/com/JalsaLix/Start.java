/*
 * Launches MainActivity under Robolectric in the language named by the lang system property.
 * Through Host it prints the action-bar title and the rows of the first list. It then draws the
 * whole window into a PNG under target, which only works if the decor view already has a non-zero
 * size once Host.launch returns.
 */
package com.JalsaLix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: Android would start MainActivity; here Robolectric does, on a device of the language
 * given by -Dlang (default en). Prints the action bar title and the rows of the first list, and
 * writes the window to target/start-LANG.png. Run: mvn -q test -Dtest=Start -Dlang=ru
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String lang = System.getProperty("lang", "en");
        // Set before launch, so the activity is created with this locale's resources.
        RuntimeEnvironment.setQualifiers(lang);
        MainActivity activity = Host.launch();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        for (String row : Host.rows(activity)) {
            System.out.println("Row: " + row);
        }
        View window = activity.getWindow().getDecorView();
        // createBitmap throws if the window has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-" + lang + ".png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start-" + lang + ".png");
    }
}
