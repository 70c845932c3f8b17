package com.galrador.adeelnasir.emtts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galrador.adeelnasir.emtts.Views.Landing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its host here: Landing under Robolectric, pointed at the replacement SOAP
 * server. Prints the texts on its screen and writes target/landing.png. Not part of the test
 * run: the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Landing landing = Robolectric.buildActivity(Landing.class).setup().get();
        View screen = landing.getWindow().getDecorView();
        System.out.println("Landing shows: " + texts(screen));
        // The size comes from the layout that setup() ran. NATIVE graphics make draw() paint real
        // pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream fails if target/ is
        // missing there. PNG ignores the quality of 100.
        try (OutputStream out = new FileOutputStream("target/landing.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/landing.png");
    }
}
