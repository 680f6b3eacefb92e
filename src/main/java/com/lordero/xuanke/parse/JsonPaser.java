package com.lordero.xuanke.parse;

import com.alibaba.fastjson.JSON;

public class JsonPaser {
	public static <T> T paseJson2Entity(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}
}
