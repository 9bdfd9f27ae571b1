/*
 * Shows a PDF in a PDFView: the title and source address arrive as the intent extras PDF_TITLE and
 * PDF_URL, and initData parses the address into a Uri and loads it.
 */
package com.talvenix.mobile.ui.pdf;

import android.net.Uri;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseActivity;

public class PDFPreviewer extends BaseActivity {

    @BindView(R.id.previewer)
    PDFView previewer;

    @Override
    protected void initData() {
        String name = getIntent().getStringExtra("PDF_TITLE");
        String url = getIntent().getStringExtra("PDF_URL");
        mTvTitle.setText(name);

        // Uri.parse throws NullPointerException when the PDF_URL extra is absent.
        Uri uri = Uri.parse(url);

        previewer.fromUri(uri).load();

    }


    @Override
    protected void setListener() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.pdf_preview_layout);
    }
}
