/*
 * Drives the PDF screen from a site page through the JS bridge and checks how it downloads a PDF
 * from the local backend into the download folder of external storage and shows it. Each test
 * starts the screen through open(), which builds the bridge intent with TestSupport.fromPage and
 * runs the activity through setup, so a download can begin during creation. assertShown polls the
 * main looper until the PDFView has a file, then checks the fixed target path, the first page and
 * the bytes written. Whether the storage permission is already held decides if the download starts
 * at once or only after a permission result.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.github.barteksc.pdfviewer.PDFView;
import com.telmeria.hongkong.activity.PDFActivity;
import com.telmeria.hongkong.api.ApiUrls;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PdfScreenTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        // The folder must exist before the screen writes pdf_file.pdf into it.
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
    }

    private static PDFActivity open() {
        // Joined to ApiUrls.siteUrl, this names a PDF the backend serves, whose content stream
        // shows its own file name as text.
        return open("files/plan-terms.pdf");
    }

    private static PDFActivity open(String path) {
        Intent intent = TestSupport.fromPage(PDFActivity.class, bridge -> bridge.openPdf(ApiUrls.siteUrl + path));
        return Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
    }

    private static void assertShown(PDFActivity activity) throws Exception {
        PDFView view = activity.findViewById(R.id.pdfView);
        // The download completes off the main thread, so waitFor keeps idling the main looper
        // until the view gets its file, failing after ten seconds.
        TestSupport.waitFor(() -> view.getFile() != null);
        File expected = new File(Environment.getExternalStorageDirectory(), "download/pdf_file.pdf");
        assertEquals(expected.getAbsolutePath(), view.getFile().getAbsolutePath());
        assertEquals(0, view.getCurrentPage());
        // ISO-8859-1 maps every byte to one char, so the binary PDF survives the conversion and
        // the text-show operator can be searched as a plain string.
        assertTrue(new String(Files.readAllBytes(expected.toPath()), "ISO-8859-1").contains("(plan-terms.pdf) Tj"));
    }

    @Test
    public void withTheStoragePermissionThePdfIsDownloadedAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PDFActivity activity = open();
        // With the permission already granted the screen must not ask for it again.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertShown(activity);

        // The toolbar home item must finish the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedDownloadShowsNoEarlierFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File earlier = new File(Environment.getExternalStorageDirectory(), "download/pdf_file.pdf");
        // Seeds an old file at the same target path, so the test can tell whether a failed
        // download leaves it there to be shown.
        Files.write(earlier.toPath(), "an earlier plan".getBytes("ISO-8859-1"));
        PDFActivity activity = open("files/missing");
        // The progress dialog closing marks the end of the failed download.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((PDFView) activity.findViewById(R.id.pdfView)).getFile());
        // A failed download removes the target file instead of keeping the earlier one.
        assertFalse(earlier.exists());
    }

    @Test
    public void withoutItThePermissionIsAskedAndTheAnswerStartsTheDownload() throws Exception {
        PDFActivity activity = open();
        // 201 is the request code the screen uses for storage; the result below must carry the
        // same code or the screen ignores it.
        assertEquals(201, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Simulates the user granting the permission; in this test the download starts only from
        // this callback.
        activity.onRequestPermissionsResult(201, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertShown(activity);
    }
}
