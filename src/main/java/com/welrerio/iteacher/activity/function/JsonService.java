/*
 * Static shortcut that parses a JSON string by handing it to a fresh JsonFunction instance.
 */
package com.welrerio.iteacher.activity.function;

import com.welrerio.iteacher.bean.ShiYuDetailsBean;

public class JsonService {
    public static ShiYuDetailsBean getShiYuDetailsBean(String str){
        return new JsonFunction().parserShiYuDetailsInfo(str);
    }
}
