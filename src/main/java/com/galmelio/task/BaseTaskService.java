/*
 * Runs one fetch-and-parse cycle on whatever thread executes it: iGS.GetJsonData supplies the
 * text, the subclass's getBaseParseentity turns it into an entity, and the Handler receives a
 * Message. Success sends what 1 with the entity under "netdata", and any exception sends what 0
 * with no data.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galmelio.parseentity.BaseParseentity;
import com.galmelio.webservice.IGetServiceData;

public abstract class BaseTaskService<T extends BaseParseentity> implements
		Runnable {

	/**
	 * Holds the last parsed entity; a failed run leaves the earlier value in place.
	 */
	T bpEntity;
	protected IGetServiceData iGS;
	private Handler sHandler;
	private Context context;

	public BaseTaskService() {
		super();
	}

	public BaseTaskService(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super();
		this.context = context;
		this.iGS = iGS;
		this.sHandler = sHandler;
	}

	public abstract T getBaseParseentity(String backjson);

	@Override
	public void run() {

		Message msg = new Message();

		try {

			String backjson = iGS.GetJsonData();

			bpEntity = getBaseParseentity(backjson);
			Bundle bundle = new Bundle();

			bundle.putSerializable("netdata", bpEntity);
			msg.what = 1;
			msg.setData(bundle);
			sHandler.sendMessage(msg);

		} catch (Exception e) {

			msg.what = 0;
			sHandler.sendMessage(msg);
		}
	}

}
