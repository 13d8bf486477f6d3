package com.galmelio.listener;

import android.view.View;

/**
 * A click on a view inside the list row at position.
 */
public interface MyClickListener {
	void onMyClick(View view, int position);
}
