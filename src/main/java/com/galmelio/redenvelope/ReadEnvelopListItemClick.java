/*
 * Callback that receives each row view clicked in RedEncelopeListAdapter.
 */
package com.galmelio.redenvelope;

import android.view.View;

public interface ReadEnvelopListItemClick
{
    public void item_click(View v);
}
