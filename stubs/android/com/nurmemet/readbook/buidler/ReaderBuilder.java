/*
 * Stand-in for the nurmemet readbook library (not served by a reachable registry): a text reader
 * view that pages the builder's text to its own size and turns pages on a tap or a swipe.
 */
package com.nurmemet.readbook.buidler;

import android.content.Context;

import com.nurmemet.readbook.utils.NurReaderController;

/** What the reader shows: the text (getData), a heading (getTitle), and where it opens. */
public abstract class ReaderBuilder {
    private NurReaderController controller;
    private boolean stackFromEnd;

    public ReaderBuilder(Context context) {
    }

    public abstract String getData();

    public abstract String getTitle();

    public void setController(NurReaderController controller) {
        this.controller = controller;
    }

    public NurReaderController getController() {
        return controller;
    }

    /** True opens the text at its last page. */
    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }

    public boolean isStackFromEnd() {
        return stackFromEnd;
    }
}
