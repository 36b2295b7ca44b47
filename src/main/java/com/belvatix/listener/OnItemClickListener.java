/*
 * Callback taking the tapped view and its position in a list.
 */
package com.belvatix.listener;

import android.view.View;

public interface OnItemClickListener {

    void onClick(View view, int position);

}
