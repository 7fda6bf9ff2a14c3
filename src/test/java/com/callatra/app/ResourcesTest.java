/*
 * Uses reflection over the generated R classes to check resources. Each id must map back to the
 * type and entry name of the field holding it. Each raw or drawable entry named with the
 * node_modules_ prefix must open as a file of the expected kind.
 */
package com.callatra.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // R fields are static, so getInt reads them with a null receiver.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names may contain dots that R field names write as underscores, so an
                // entry Theme.App.SplashScreen matches the field Theme_App_SplashScreen.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void bundledFontsAndImagesAreThePackagesFiles() throws Exception {
        for (Field field : R.raw.class.getDeclaredFields()) {
            if (!field.getName().startsWith("node_modules_")) continue;
            byte[] header = new byte[4];
            try (InputStream in = res.openRawResource(field.getInt(null))) {
                // readFully throws if the resource is shorter than four bytes, which fails the
                // test.
                new DataInputStream(in).readFully(header);
            }
            assertArrayEquals(field.getName(), new byte[] {0, 1, 0, 0}, header);
        }
        for (Field field : R.drawable.class.getDeclaredFields()) {
            if (!field.getName().startsWith("node_modules_")) continue;
            try (InputStream in = res.openRawResource(field.getInt(null))) {
                BufferedImage image = ImageIO.read(in);
                // ImageIO.read returns null when no reader can decode the stream, and the width
                // check also rejects one-pixel-wide images.
                assertTrue(field.getName(), image != null && image.getWidth() > 1);
            }
        }
    }
}
