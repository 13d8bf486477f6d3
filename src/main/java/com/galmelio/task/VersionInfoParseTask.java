/*
 * Parses the app-version reply into a VersionParseEntity, mapping the full JSON with fastjson when
 * Result is true and otherwise keeping only the server's Msg.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.VersionParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

public class VersionInfoParseTask extends BaseTaskService<VersionParseEntity>
{
    public VersionInfoParseTask(Context mcontext, IGetServiceData iGS, Handler sHandler)
    {
        super(mcontext, iGS, sHandler);
    }

    @Override
    public VersionParseEntity getBaseParseentity(String backjson)
    {
        VersionParseEntity versionParse = new VersionParseEntity();
        try
        {
            JSONObject jsonObject = new JSONObject(backjson);
            // Writes the whole reply to standard output before any field is read.
            System.out.println("version=" + jsonObject);
            boolean result = jsonObject.getBoolean("Result");
            if (result)
            {
                versionParse = JSON.parseObject(backjson, VersionParseEntity.class);
            } else
            {
                versionParse.setResult(false);
                versionParse.setMsg(jsonObject.getString("Msg"));
            }
        } catch (Exception e)
        {
            // Catches every Exception, not only org.json's, so a failure inside the fastjson
            // mapping also ends as a failure entity with a fixed message.
            e.printStackTrace();
            versionParse.setResult(false);
            versionParse.setMsg("网络异常");
        }
        return versionParse;
    }

}
