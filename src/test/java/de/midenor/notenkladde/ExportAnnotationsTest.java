/*
 * Checks that set export draws stored pen strokes into the PDF only when the annotations box is
 * checked. The test writes a blank white PNG piece, one stroke file in the red layer, and a
 * library JSON with that layer and a one-piece set. It opens the set and saves it twice through
 * the create-document flow. Each saved PDF is then rendered with PDFBox, and the strongly red
 * pixels are counted.
 */
package de.midenor.notenkladde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

/** A set's score page with a stroke is saved as a PDF with its annotations when asked, without them otherwise. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportAnnotationsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Saves the set as name with the annotations choice and counts the red pixels of its pages. */
    static int saveRed(Activity activity, Uri tree, File dir, String name, boolean annotations) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // export opens the export dialog through the set's menu; the annotations box is then set
        // before saving.
        Dialog dialog = ExportTest.export(activity);
        ((CompoundButton) dialog.findViewById(R.id.annotations_checkbox)).setChecked(annotations);
        dialog.findViewById(R.id.save_button).performClick();
        NavigationTest.idle0();
        Intent create = shadow.getNextStartedActivityForResult().intent;
        // The document Uri names a path under the tree, so the PDF appears in dir under name.
        shadow.receiveResult(create, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildDocumentUriUsingTree(tree, "root/" + name)));
        // Saving writes the file later, so the helper waits until the file is there and not empty.
        ExportTest.until(() -> new File(dir, name).length() > 0);
        NavigationTest.idle0();
        int red = 0;
        try (PDDocument pdf = Loader.loadPDF(new File(dir, name))) {
            for (int p = 0; p < pdf.getNumberOfPages(); p++) {
                // renderImage at its default scale draws one image pixel per PDF point.
                BufferedImage page = new PDFRenderer(pdf).renderImage(p);
                for (int y = 0; y < page.getHeight(); y++) for (int x = 0; x < page.getWidth(); x++) {
                    int rgb = page.getRGB(x, y);
                    // A pixel counts when red is above 160 while green and blue are both below 90:
                    // (200, 40, 40) counts, while white and greys never do.
                    if ((rgb >> 16 & 255) > 160 && (rgb >> 8 & 255) < 90 && (rgb & 255) < 90) red++;
                }
            }
        }
        return red;
    }

    @Test
    public void strokesAreExportedOnlyWhenAsked() throws Exception {
        File dir = tmp.getRoot();
        new File(dir, "images").mkdirs();
        new File(dir, "annotations").mkdirs();
        BufferedImage white = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        // Every pixel of the piece is white, so the page image itself adds no red.
        for (int y = 0; y < 300; y++) for (int x = 0; x < 200; x++) white.setRGB(x, y, 0xFFFFFF);
        javax.imageio.ImageIO.write(white, "png", new File(dir, "images/b.png"));
        // One pen stroke on page 1, drawn in layer red, which the library JSON below declares.
        Files.writeString(new File(dir, "annotations/b1.json").toPath(), "{\"schemaVersion\":3,\"strokes\":[{\"page\":1,\"layer\":\"red\",\"brush\":\"pen\","
                + "\"color\":\"#D32F2F\",\"width\":30.0,\"points\":[[100.0,700.0,1.0],[900.0,800.0,1.0]]}]}");
        Files.writeString(new File(dir, "notenkladde.json").toPath(), "{\"schemaVersion\":2,\"entries\":["
                + ExportTest.piece("b1", "image", "png", "images/b.png", "Beta") + "],\"annotationLayers\":[{\"id\":\"red\",\"name\":\"Red\","
                + "\"color\":\"#D32F2F\"}],\"setLists\":[{\"id\":\"s1\",\"name\":\"Gig\","
                + "\"createdAt\":\"2024-01-01T00:00:00Z\",\"works\":[{\"work\":\"b1\"}]}]}");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Uri tree = HostDocs.install(dir);
        // The sets screen's message button opens the folder picker, which NavigationTest.answer
        // then answers with the tree.
        activity.findViewById(R.id.sets_message_button).performClick();
        NavigationTest.answer(shadowOf(activity), tree);
        NavigationTest.idle0();
        shadowOf(activity).clickMenuItem(R.id.setsFragment);
        NavigationTest.idle0();
        ((RecyclerView) activity.findViewById(R.id.sets_list)).getChildAt(0).performClick();
        NavigationTest.idle0();

        // More than 500 red pixels must show with annotations on.
        assertTrue(saveRed(activity, tree, dir, "On.pdf", true) > 500);
        // Exactly zero without them, so nothing else on any exported page (cover, contents,
        // credits) may draw in that red range.
        assertEquals(0, saveRed(activity, tree, dir, "Off.pdf", false));
    }
}
