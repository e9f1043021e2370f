/*
 * Runs a PrintDocumentAdapter through its two steps in order: layout with the stored attributes,
 * then, once that layout finishes, a write of all pages to the given descriptor. It reports the
 * outcome through CallbackPrint.
 */
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

/**
 * Writes a print adapter's document (e.g. a WebView's) to a file descriptor as PDF. It sits in
 * android.print because the layout and write callbacks have package-private constructors.
 * Written from its caller, util/PdfView.createWebPrintJob.
 */
public class PdfPrint {

    public interface CallbackPrint {
        void success(String result);
        void onFailure();
    }

    private final PrintAttributes printAttributes;

    public PdfPrint(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    public void print(final PrintDocumentAdapter printAdapter, final ParcelFileDescriptor output, final CallbackPrint callback) {
        // No previous attributes, cancellation signal or extras are passed; the last argument is
        // the extras Bundle.
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                // Writing starts only after layout has finished, and each write gets a fresh
                // signal that nothing here cancels.
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                super.onWriteFinished(pages);
                                // An empty page list counts as failure. On success the callback
                                // gets the descriptor's string form, not the PDF itself.
                                if (pages.length > 0) {
                                    callback.success(output.toString());
                                } else {
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                // Write and layout failures drop the error text and go to
                                // onFailure.
                                callback.onFailure();
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                callback.onFailure();
            }
        }, null);
    }
}
