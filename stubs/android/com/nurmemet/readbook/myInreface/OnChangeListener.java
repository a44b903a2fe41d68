/*
 * Stand-in for the nurmemet readbook library (not served by a reachable registry): a text reader
 * view that pages the builder's text to its own size and turns pages on a tap or a swipe.
 */
package com.nurmemet.readbook.myInreface;

public interface OnChangeListener {
    /** currentPage counts from 1; progress is currentPage / totalPage. */
    void onChange(int currentPage, int totalPage, float progress);
}
