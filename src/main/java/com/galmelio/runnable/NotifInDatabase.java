/*
 * When run, inserts the NotifyDataBase given at construction into NotifiListTable, using the
 * application context.
 */
package com.galmelio.runnable;

import com.galmelio.database.NotifiListTable;
import com.galmelio.entity.NotifyDataBase;
import com.galmelio.utils.BaseApplication;

public class NotifInDatabase implements Runnable {
	NotifyDataBase noteBase;
	
	public NotifInDatabase(NotifyDataBase base) {
		noteBase = base;
	}
	@Override
	public void run() {
		NotifiListTable.insertMsg(BaseApplication.getInstance().getApplicationContext(), noteBase);
	}

}
