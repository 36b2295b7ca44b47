/*
 * Reports when a list scrolled by a LinearLayoutManager should hide or show some element, with the
 * subclass deciding what onHide and onShow do. Each scroll callback first checks the distance
 * built up from earlier calls, then adds the new dy, so a change fires on the callback after the
 * distance passes 20 pixels.
 */
package com.belvatix.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The list's layout manager must be a LinearLayoutManager, or the cast in onScrolled throws
 * ClassCastException.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Sums dy only in the direction that would flip the state: down while visible, up while
     * hidden. It is reset to 0 each time the state flips, so every change needs a fresh run of
     * more than 20 pixels.
     */
    private int scrollDistance = 0;
    private boolean visible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // When the first item is on screen, the element is shown whatever the distance, and
        // scrollDistance is not reset here.
        if (firstVisibleItemPosition == 0) {
            if (!visible) {
                onShow();
                visible = true;
            }
        } else {
            // For example, while visible, two callbacks of dy 15 bring the sum to 30, so the next
            // callback past the top item calls onHide.
            if (scrollDistance > 20 && visible) {
                onHide();
                visible = false;
                scrollDistance = 0;
            } else if (scrollDistance < -20 && !visible) {
                onShow();
                visible = true;
                scrollDistance = 0;
            }
        }


        // Scrolling against the pending change is ignored rather than subtracted, so a small
        // reverse scroll does not cancel distance already built up.
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
