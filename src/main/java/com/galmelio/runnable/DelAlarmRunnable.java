/*
 * Applies one ProductAlarmTable change when run. ActId -1 calls DelBeginAlarmItem, otherwise mType
 * 0 deletes that activity's alarms and any other mType calls UpRemind for it. Every exception is
 * swallowed.
 */
package com.galmelio.runnable;

import com.galmelio.database.ProductAlarmTable;
import com.galmelio.utils.BaseApplication;

public class DelAlarmRunnable implements Runnable {
	int ActId = -1;
	/** 是否只是更新单个商品的活动提醒，如果ActId=-1就没用 **/
	int mType = 0;

	/**
	 * 构造函数，Id解释：<br>
	 * Id>0，活动ID<br>
	 * Id==-1：所有活动 <br>
	 * mType==1: 更新提醒 mType==0: 删除提醒
	 * **/
	public DelAlarmRunnable(int Id, int type) {
		ActId = Id;
		mType = type;
	}

	@Override
	public void run() {
		try {
			// mType is ignored when ActId is -1.
			if (ActId == -1)
				ProductAlarmTable.DelBeginAlarmItem(BaseApplication.getInstance().getApplicationContext());
			else
				if(mType == 0)
					ProductAlarmTable.DelProductAlarmByActId(ActId, BaseApplication.getInstance().getApplicationContext());
				else
					ProductAlarmTable.UpRemind(BaseApplication.getInstance().getApplicationContext(), ActId);
		} catch (Exception e) {
		}
	}

}
