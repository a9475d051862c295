/*
 * Stand-in for the PDF renderer com.github.barteksc.pdfviewer.PDFView, which is not served: a View
 * for the layout that takes the file and the page to show and draws a plain page. No PDF rendering.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;
    private int page;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return file;
    }

    public int getCurrentPage() {
        return page;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        if (file == null) {
            return;
        }
        int margin = getWidth() / 12;
        paint.setColor(Color.WHITE);
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(getWidth() / 24f);
        canvas.drawText(file.getName() + "  " + (page + 1), margin * 2, margin * 3, paint);
    }

    public class Configurator {
        private final File source;
        private int defaultPage;

        Configurator(File source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enable) {
            // Both swipe settings are ignored here; in the library they decide whether pages can
            // be swiped and in which direction.
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public void load() {
            // Loading here only keeps the file and page and redraws, while the library decodes and
            // renders the document in the background.
            file = source;
            page = defaultPage;
            invalidate();
        }
    }
}
