/*
 * Converts a JSON string into a ShiYuDetailsBean with Gson, creating a new Gson on every call and
 * getting the target type from a TypeToken.
 */
package com.welrerio.iteacher.activity.function;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;

import java.lang.reflect.Type;

public class JsonFunction {

    private Gson gson;

    public ShiYuDetailsBean parserShiYuDetailsInfo(String str){

        gson = new Gson();
        Type type=new TypeToken<ShiYuDetailsBean>(){}.getType();
        ShiYuDetailsBean shiYuDetailsBean=gson.fromJson(str,type);

        return shiYuDetailsBean;
    }
}
