/*
 * Common contract: GetJsonData performs one request and returns its JSON reply.
 */
package com.galmelio.webservice;

public interface IGetServiceData
{
    public String GetJsonData();
}
