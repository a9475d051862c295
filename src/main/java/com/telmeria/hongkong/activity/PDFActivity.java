/*
 * Downloads a PDF from the "url" intent extra into a fixed file on external storage and then
 * displays it. initViews checks write permission. If permission is granted it starts the download;
 * otherwise it requests permission with code 201, and the permission callback starts the download
 * on a grant. startDownload shows a progress indicator and runs a DownloadTask through a
 * PdfDownloader, and the task copies the network stream to the file in the background.
 * onPostExecute then calls onDownloadFinished on the main thread, which hides the progress and
 * shows the file only if it exists. The file path "/download/pdf_file.pdf" is written out
 * separately in showPdf, onDownloadFinished and downloadFile, so all three must stay identical.
 */
package com.telmeria.hongkong.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.telmeria.hongkong.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class PDFActivity extends BaseActivity {
    /**
     * DownloadTask reads this field directly. It ignores its own params.
     */
    String pdfUrl;
    @BindView(R.id.pdfView)
    PDFView mPDFView;
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initViews() {

        url = getIntent().getStringExtra("url");
        pdfUrl = url;
        // 检查 SD Card 使用权限
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            // Request code 201 must match the case in onRequestPermissionsResult, or the download
            // never starts after the user answers.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    201);
        } else {
            startDownload();
        }
    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The download starts only when request 201 is granted.
            case 201:
                // An empty result, as when the dialog is dismissed, or a denial leaves the screen
                // without a download or a progress indicator.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                }
                break;
        }
    }

    private void startDownload() {
        // The matching dismissProgress happens in onDownloadFinished, after the task ends.
        showProgress("加载中...");
        new PdfDownloader(this, pdfUrl, "/download/pdf_file.pdf").start();
    }

    private void showPdf() {
       File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/download/pdf_file.pdf");
        // Pages scroll vertically, with swiping on, starting at page 0.
        mPDFView.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .defaultPage(0)
                .load();

    }

    /**
     * Called on the main thread from onPostExecute. A failed download has deleted the file, so
     * nothing from an earlier download is shown.
     */
    public void onDownloadFinished() {
        dismissProgress();
        // Same path that downloadFile writes and deletes.
        File pdfFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/download/pdf_file.pdf");

        if (pdfFile.exists()) {
            showPdf();
        }
    }

    /**
     * Holds the arguments and creates a new DownloadTask on every start. An AsyncTask instance can
     * be executed only once.
     */
    public class PdfDownloader {
        private BaseActivity activity;
        private DownloadTask task;

        private String url;
        private String savePath;

        public PdfDownloader(BaseActivity activity, String url, String savePath) {
            this.activity = activity;
            this.url = url;
            this.savePath = savePath;
        }

        public void start() {
            executeTask();
        }

        private void executeTask() {
            task = new DownloadTask();
            // Executed with no params, so doInBackground receives an empty array and the URL comes
            // from pdfUrl.
            task.execute();
        }
    }

    /**
     * doInBackground runs on a worker thread, and onPostExecute runs on the main thread, where the
     * views can be updated.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return downloadFile(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onDownloadDone(result);
        }

        protected String downloadFile(String... params) {
            try {
                Log.d("PDFActivity", "url = " + pdfUrl);
                URL url = new URL(pdfUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Try-with-resources closes both streams even when the copy fails. Input is
                // buffered in 8192-byte blocks and copied in 1024-byte chunks.
                try (InputStream input = new BufferedInputStream(connection.getInputStream(),
                        8192);
                     OutputStream output = new FileOutputStream(
                        Environment.getExternalStorageDirectory()
                                + "/download/pdf_file.pdf")) {
                    byte data[] = new byte[1024];
                    int count;
                    // read returns -1 at end of stream. Only count bytes are written, so a last
                    // read of 300 bytes writes exactly 300.
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // On any failure the file is deleted. onDownloadFinished then finds nothing and
                // shows nothing, so a partial file is never displayed.
                new File(Environment.getExternalStorageDirectory() + "/download/pdf_file.pdf").delete();
            }
            // The result is always null. onPostExecute does not use it.
            return null;
        }

        protected void onDownloadDone(String result) {
            onDownloadFinished();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // The home button finishes the activity, and the item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
