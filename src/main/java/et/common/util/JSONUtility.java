/*
 * Converts between json-lib JSON values and SuperVO value objects. The static block registers
 * morphers for UFDate, UFDateTime, UFDouble and StringBuffer in json-lib's global registry, so
 * toBean and toArray can build those types from JSON values. configJson builds one shared
 * JsonConfig for serialization. The URL-string methods decode and then parse, and the VO methods
 * map parsed JSON onto classes named at run time.
 */
package et.common.util;

import et.common.vo.base.SuperVO;
import et.common.vo.lang.UFDate;
import et.common.vo.lang.UFDateTime;
import et.common.vo.lang.UFDouble;
import et.common.vo.morpher.StringBufferMorpher;
import et.common.vo.morpher.UFDateMorpher;
import et.common.vo.morpher.UFDateTimeMorpher;
import et.common.vo.morpher.UFDoubleMorpher;
import et.common.vo.processor.SelfDefineProcessor;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;
import net.sf.json.util.JSONUtils;

public class JSONUtility {
	/**
	 * Created by the first configJson call and reused by every later call.
	 */
	private static JsonConfig jsonConfig = null;

	static {// 注册反序列化转换器
		// The registry is global, so these morphers affect every json-lib conversion in the JVM,
		// not only calls made through this class.
		JSONUtils.getMorpherRegistry().registerMorpher(
				UFDateMorpher.getInstance());
		JSONUtils.getMorpherRegistry().registerMorpher(
				UFDateTimeMorpher.getInstance());
		JSONUtils.getMorpherRegistry().registerMorpher(
				UFDoubleMorpher.getInstance());
		JSONUtils.getMorpherRegistry().registerMorpher(
				StringBufferMorpher.getInstance());
	}

	public static JsonConfig configJson() {
		if (jsonConfig == null) {
			// These names are VO metadata properties, so only data fields are serialized.
			String[] excludes = { "PKFieldName", "attributeNames", "dirty",
					"entityName", "fields", "foreignRelation",
					"parentPKFieldName", "tableName", "unitePrimarykey" };
			jsonConfig = new JsonConfig();
			jsonConfig.setExcludes(excludes);
			// False keeps json-lib's built-in default excludes in force in addition to the list
			// above.
			jsonConfig.setIgnoreDefaultExcludes(false);
			// A reference back to an object already being serialized is written as an empty value
			// instead of raising an exception.
			jsonConfig.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
			jsonConfig.registerJsonValueProcessor(UFDate.class,
					new SelfDefineProcessor());
			jsonConfig.registerJsonValueProcessor(UFDateTime.class,
					new SelfDefineProcessor());
			jsonConfig.registerJsonValueProcessor(UFDouble.class,
					new SelfDefineProcessor());
			jsonConfig.registerJsonValueProcessor(StringBuffer.class,
					new SelfDefineProcessor());
			jsonConfig.registerJsonValueProcessor(Boolean.class,
					new SelfDefineProcessor());
		}
		return jsonConfig;
	}

	/**
	 * 安全的josnObject 获得字符串
	 * 
	 * @param jsonObject
	 * @param key
	 * @return String
	 */
	public static String getString(JSONObject jsonObject, String key) {
		String ret = null;
		try {
			// json-lib throws when the key is absent, and the call also fails on a null object;
			// both cases yield null here.
			ret = jsonObject.getString(key);
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * 根据URL形式的字符串返回对象
	 * 
	 * @param urlString
	 * @return JSONObject
	 */
	public static JSONObject getJsonFromURLString(String urlString)
			throws UnsupportedEncodingException {
		if (urlString == null || urlString.trim().length() == 0) {
			return null;
		}
		try {
			// If decoding throws IllegalArgumentException, the undecoded text is parsed as it is.
			urlString = StringEncodingUtil.decodeURLString(urlString);
		} catch (IllegalArgumentException e) {
		}
		// Text that is not a JSON object makes fromObject throw.
		return JSONObject.fromObject(urlString);
	}

	/**
	 * 根据URL形式的字符串返回数组对象
	 * 
	 * @param urlString
	 * @return JSONArray
	 */
	public static JSONArray getJsonsFromURLString(String urlString)
			throws UnsupportedEncodingException {
		if (urlString == null || urlString.trim().length() == 0) {
			return null;
		}
		try {
			urlString = StringEncodingUtil.decodeURLString(urlString);
		} catch (IllegalArgumentException e) {
		}
		return JSONArray.fromObject(urlString);
	}

	/**
	 * 获得vo
	 * 
	 * @param jsonObject
	 * @param beanClassName
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static SuperVO getBeanFromJSONObject(JSONObject jsonObject,
			String beanClassName) throws ClassNotFoundException {
		if (jsonObject == null) {
			return null;
		}
		String tempvalue;
		// Keys are copied to an array first because the loop writes values back into the same
		// object.
		Set<String> keyset = jsonObject.keySet();
		Object[] keys = keyset.toArray();
		for (int j = 0; j < keys.length; j++) {
			tempvalue = jsonObject.getString(keys[j].toString());
			if (tempvalue != null) {
				// The caller's object is changed in place, for example " abc " is stored as "abc".
				jsonObject.put(keys[j].toString(), tempvalue.trim());
			}
		}
		Class beanClass = Class.forName(beanClassName);
		// Throws ClassCastException if the named class is not a SuperVO.
		return (SuperVO) JSONObject.toBean(jsonObject, beanClass);
	}

	/**
	 * 获得vo数组
	 * 
	 * @param jsonArray
	 * @param arrayClassName
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static SuperVO[] getArrayFromJSONArray(JSONArray jsonArray,
			String arrayClassName) throws ClassNotFoundException {
		if (jsonArray == null) {
			return null;
		} else {
			Class arrayClass = Class.forName(arrayClassName);
			// arrayClassName names the element class, not an array class.
			return (SuperVO[]) JSONArray.toArray(jsonArray, arrayClass);
		}
	}

	/**
	 * 获得map
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static HashMap getMapFromJSONObject(JSONObject jsonObject) {
		HashMap map = new HashMap();
		Set keyset = jsonObject.keySet();
		Object[] keys = keyset.toArray();
		for (int i = 0; i < keys.length; i++) {
			// A shallow copy: nested JSONObject and JSONArray values are shared with the source.
			map.put(keys[i], jsonObject.get(keys[i]));
		}
		return map;
	}

	/**
	 * 从jVOs(VO数组)获得JSONArray
	 * 
	 * @param o
	 * @return
	 */
	public static JSONArray getArrayFromVOS(Object o) {
		// Uses the shared config, so the excludes and value processors apply to each element.
		return JSONArray.fromObject(o, configJson());
	}

}
