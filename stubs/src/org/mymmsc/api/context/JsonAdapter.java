// Stand-in for org.mymmsc.api's JsonAdapter: fills a class's fields from JSON by name, ignoring
// case; the JSON itself is read by fastjson.
package org.mymmsc.api.context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fills a new instance of the given class from a parsed JSON object by reflection: each key sets
 * the non-static field of that name, case ignored, up the superclasses; arrays become lists,
 * nested objects new beans, other values go through fastjson's cast, and null never overwrites a
 * primitive.
 */
public class JsonAdapter {
	private final JSONObject json;

	private JsonAdapter(JSONObject json) {
		this.json = json;
	}

	/** Returns null when the text is no JSON object. */
	public static JsonAdapter parse(String json) {
		try {
			JSONObject obj = JSON.parseObject(json);
			return obj == null ? null : new JsonAdapter(obj);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public <T> T get(Class<T> clazz) {
		return clazz.cast(toBean(json, clazz));
	}

	private static Object toBean(JSONObject obj, Class<?> clazz) {
		try {
			Object bean = clazz.getDeclaredConstructor().newInstance();
			fill(bean, obj);
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	// A key that names no field but holds an object is looked into for the fields.
	private static void fill(Object bean, JSONObject obj) throws IllegalAccessException {
		for (Map.Entry<String, Object> e : obj.entrySet()) {
			Field f = field(bean.getClass(), e.getKey());
			if (f != null) {
				Object value = convert(e.getValue(), f.getGenericType());
				if (value != null || !f.getType().isPrimitive()) {
					f.setAccessible(true);
					f.set(bean, value);
				}
			} else if (e.getValue() instanceof JSONObject) {
				fill(bean, (JSONObject) e.getValue());
			}
		}
	}

	private static Field field(Class<?> clazz, String name) {
		for (Class<?> c = clazz; c != null && !c.getName().startsWith("java."); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(name)) {
					return f;
				}
			}
		}
		return null;
	}

	private static Object convert(Object value, Type type) {
		Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		if (value instanceof JSONArray && List.class.isAssignableFrom(raw)) {
			Type element = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
			List<Object> list = new ArrayList<Object>();
			for (Object o : (JSONArray) value) {
				list.add(convert(o, element));
			}
			return list;
		}
		if (value instanceof JSONObject && !raw.isInterface() && !raw.getName().startsWith("java.")) {
			return toBean((JSONObject) value, raw);
		}
		return TypeUtils.cast(value, raw, ParserConfig.getGlobalInstance());
	}
}
