package com.valnotia.efun.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * Envelope of every server reply, parsed with fastjson. status "0" means success; "-4" and "-5"
 * mean the login has expired. data is left untyped, so callers turn it into their own bean with
 * JSON.parseObject(JSON.toJSONString(getData()), X.class). A result built with new JsonResult()
 * (a failed request) has all three fields null. Some callers read the fields directly.
 */
@Getter
@Setter
public class JsonResult {
    public String status = "";
    public String msg;
    public Object data;
}
