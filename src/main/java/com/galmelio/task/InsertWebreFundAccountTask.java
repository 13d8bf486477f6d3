/*
 * Parses the server reply into a BaseDataResponse, the same type that MentouParseTask and
 * OperateFocusParseTask return. org.json reads the reply once to test "Result". When the flag is
 * true, fastjson builds a new BaseDataResponse from the same text; when it is false, only the
 * failure flag and the server message are set.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertWebreFundAccountTask extends BaseTaskService<BaseDataResponse>{

	public InsertWebreFundAccountTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}
	@Override
	public  BaseDataResponse getBaseParseentity(String backjson) {
		BaseDataResponse parseModle;
        // The entity exists before the try, so both the false branch and the catch have an object
        // to mark as failed.
        parseModle = new  BaseDataResponse();
          try {
            JSONObject jsonObj = new JSONObject(backjson);
            boolean result = jsonObj.getBoolean("Result");
            if(result){
                 parseModle = JSON.parseObject(backjson,  BaseDataResponse.class);
             }else{
                parseModle.setResult(false);
                parseModle.setMsg(jsonObj.getString("Msg"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // Reached on malformed text or a missing "Result" or "Msg" key; any message already
            // set is replaced by the fixed fallback.
            parseModle.setResult(false);
            parseModle.setMsg("网络不佳");
        }

        return parseModle;
	}

}
