/*
 * Callback contract for passing a clicked view to a listener.
 */
package com.galmelio.agent;

import android.view.View;

public interface AgentClick {
	public void click(View v);
}
