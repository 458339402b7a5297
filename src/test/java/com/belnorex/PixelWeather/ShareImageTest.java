/*
 * Checks that BaseShardActivity.toConformBitmap puts the footer mipmap under a screenshot, whole
 * and centred on white. Native graphics makes the pixels real, so the test can sample the blue
 * shot, the white margins and the footer's edge columns.
 */
package com.belnorex.PixelWeather;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.belnorex.PixelWeather.base.BaseShardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** Pixels need Robolectric's native graphics, a sandbox of its own apart from the stand-in servers'. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class ShareImageTest {

    // A share image gets the footer image centred below it, whole, with white beside it.
    @Test
    public void shareImageKeepsItsFooterWholeWithWhiteMargins() {
        Bitmap footer = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.mipmap.icon_shard_img);
        // Three footer widths leave one footer width of margin on each side of a centred footer: a
        // 300-pixel footer on a 900-pixel shot would span x 300 to 599.
        int footerWidth = footer.getWidth(), footerHeight = footer.getHeight(), w = footerWidth * 3, h = 100;
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        Bitmap image = BaseShardActivity.toConformBitmap(shot);
        int y = h + footerHeight / 2;
        assertEquals(h + footerHeight, image.getHeight());
        assertEquals(Color.BLUE, image.getPixel(w / 2, h / 2));
        assertEquals(Color.WHITE, image.getPixel(footerWidth / 2, y));
        assertEquals(Color.WHITE, image.getPixel(w - footerWidth / 2, y));
        // The footer's first column must land at x = footerWidth and its last at 2·footerWidth −
        // 1, so it is neither shifted nor scaled.
        assertEquals(footer.getPixel(0, footerHeight / 2), image.getPixel(footerWidth, y));
        assertEquals(footer.getPixel(footerWidth - 1, footerHeight / 2), image.getPixel(2 * footerWidth - 1, y));
    }
}
