/*
 * Reads a token reply keyed on a numeric "code" rather than a "Result" flag and fills
 * TokenParseEntity field by field with org.json instead of through fastjson.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.galmelio.parseentity.TokenParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token解析
 */
public class TokenParseTask extends
        BaseTaskService<TokenParseEntity>
{
    public TokenParseTask(Context context, IGetServiceData iGS, Handler sHandler)
    {
        super(context, iGS, sHandler);
    }

    @Override
    public TokenParseEntity getBaseParseentity(String backjson)
    {
        TokenParseEntity entity = new TokenParseEntity();

        try
        {
            JSONObject jsonObj = new JSONObject(backjson);
            // Any code other than 200 gives Result false with no message set here; a missing code
            // key throws and ends in the catch.
            if (jsonObj.getInt("code")==200)
            {
                entity.setResult(true);
                entity.setMsg("已获取到Token");

                entity.setCode(200);
                // Result is already true when these reads run; if token or userId is absent,
                // getString throws and the catch resets Result to false, so
                // {"code":200,"token":"t"} ends as a failure.
                entity.setToken(jsonObj.getString("token"));
                entity.setUserId(jsonObj.getString("userId"));
            }else
            {
                entity.setResult(false);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            entity.setResult(false);
        }
        return entity;
    }
}
