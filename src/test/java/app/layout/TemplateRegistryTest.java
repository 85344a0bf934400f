/*
 * Robolectric tests of the collage templates. The first checks that TemplateRegistry holds as many
 * templates as the nine series produce, with each frame path appearing once, and returns the same
 * list on every call, while a series builds new templates on each getLayouts call. The second
 * checks, for those series plus Series1000, that each template previews its own frame, and that
 * each cell has no image yet and a decodable mask that fits inside the frame at the cell's offset.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;

@RunWith(RobolectricTestRunner.class)
public class TemplateRegistryTest {

    /** Fresh templates of the nine series the registry holds. */
    private static List<CollageLayout> registrySeries() {
        List<CollageLayout> all = new ArrayList<>();
        // Each getLayouts call builds new templates, as the first test's last check shows for
        // Series200.
        for (List<CollageLayout> series : Arrays.asList(Series100Layouts.INSTANCE.getLayouts(), Series200Layouts.INSTANCE.getLayouts(),
                Series300Layouts.INSTANCE.getLayouts(), Series400Layouts.INSTANCE.getLayouts(), Series500Layouts.INSTANCE.getLayouts(),
                Series600Layouts.INSTANCE.getLayouts(), Series700Layouts.INSTANCE.getLayouts(), Series800Layouts.INSTANCE.getLayouts(),
                Series900Layouts.INSTANCE.getLayouts())) {
            all.addAll(series);
        }
        return all;
    }

    private static BitmapFactory.Options size(String assetPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size and MIME type are decoded, not the pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(assetPath.substring("assets://".length()))) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }

    @Test
    public void registryHoldsEverySeriesOnceInOneOrderAndSeriesGiveFreshTemplates() {
        List<CollageLayout> templates = TemplateRegistry.getInstance().getTemplates();
        HashSet<String> frames = new HashSet<>();
        for (CollageLayout template : templates) {
            frames.add(template.getFramePath());
        }

        assertEquals(registrySeries().size(), templates.size());
        // Distinct frame paths show that no template appears twice.
        assertEquals(templates.size(), frames.size());
        assertSame(templates, TemplateRegistry.getInstance().getTemplates());
        assertNotSame(Series200Layouts.INSTANCE.getLayouts().get(0), Series200Layouts.INSTANCE.getLayouts().get(0));
    }

    @Test
    public void everyTemplateHasItsFrameAndAnEmptySlotWithAMaskInsideIt() throws IOException {
        List<CollageLayout> templates = registrySeries();
        // Series1000 is not part of the registry, but its assets are checked too.
        templates.addAll(Series1000Layouts.INSTANCE.getLayouts());
        for (CollageLayout template : templates) {
            BitmapFactory.Options frame = size(template.getFramePath());
            assertEquals(template.getFramePath(), template.getPreviewPath());
            assertTrue(template.getCells().size() > 0);
            for (CollageCell cell : template.getCells()) {
                BitmapFactory.Options mask = size(cell.maskPath);
                assertNull(cell.imagePath);
                // outMimeType stays null when the mask cannot be decoded as an image.
                assertNotNull(cell.maskPath, mask.outMimeType);
                // The mask, placed at the cell's x, must end within the frame's width; the next
                // line checks the height the same way.
                assertTrue(cell.maskPath, cell.x + mask.outWidth <= frame.outWidth);
                assertTrue(cell.maskPath, cell.y + mask.outHeight <= frame.outHeight);
            }
        }
    }
}
