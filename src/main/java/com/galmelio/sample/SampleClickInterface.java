/*
 * Declares the callback for row clicks that the list adapter does not handle itself.
 */
package com.galmelio.sample;

import android.view.View;

public interface SampleClickInterface {
	public void my_click(View v);
}
