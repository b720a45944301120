/*
 * Fills plain Java objects from JSON text by reflection. Each declared field is matched to the
 * JSON key of the same name, and the value goes through the setter named set plus the capitalised
 * field name. parseObject handles one object and parseArray a list of them; they call each other
 * for nested objects and lists, so the type tree is walked to any depth. Interface-typed fields
 * are taken as lists whose element type is the field's generic argument. Each target class needs a
 * no-argument constructor and a setter whose parameter type equals the field type, and any failure
 * is thrown to the caller.
 */
package com.ralnevio.documentreader.api.internal.customization;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonObjectMapper {

    public static Object parseObject(String json, Class<?> clazz) throws Exception {
        JSONObject jsonObject = new JSONObject(json);

        // clazz.newInstance needs a no-argument constructor reachable from this package.
        Object object = clazz.newInstance();

        Field[] fields = object.getClass().getDeclaredFields();

        for (Field field : fields) {
            String fieldName = field.getName();
            Field declaredField = object.getClass().getDeclaredField(fieldName);

            // An interface type is treated as a parameterized list, with the first type argument
            // as the element class. The key is read as text, so a missing key gives an empty
            // string and new JSONArray throws.
            if (declaredField.getType().isInterface()) {
                Method setter = object.getClass().getDeclaredMethod("set" + capitalize(field.getName()), field.getType());

                String arrayStringJson = jsonObject.optString(field.getName());
                Type type = declaredField.getGenericType();

                Type actualType = ((ParameterizedType)type).getActualTypeArguments()[0];
                Object fieldObject = parseArray(arrayStringJson, (Class<?>) actualType);
                setter.invoke(object, fieldObject);
            } else {
                // Missing keys and empty strings are skipped, leaving the field's default, such as
                // null or 0.
                if (jsonObject.optString(field.getName()).length() > 0) {
                    Method setter = object.getClass().getDeclaredMethod("set" + capitalize(field.getName()), field.getType());

                    // Values that are not JSON objects pass straight through, except that Double
                    // setters get getDouble, so an integer such as 1 becomes 1.0. The Integer from
                    // opt fits Integer and int setters, because invoke unboxes it.
                    if (jsonObject.optJSONObject(field.getName()) == null) { // is primitive
                        if (setter.getParameterTypes()[0] == Double.class) { // Double
                            setter.invoke(object, jsonObject.getDouble(field.getName()));
                        } else { // everything else
                            setter.invoke(object, jsonObject.opt(field.getName()));
                        }
                    } else { // is custom object
                        // A nested object is reparsed from its text using the field's own class.
                        setter.invoke(object,
                                parseObject(jsonObject.optString(field.getName()), field.getType()));
                    }
                }
            }
        }

        return object;
    }

    public static Object parseArray(String json, Class<?> clazz) throws Exception {
        // Each element must be a JSON object, or getJSONObject throws. Fields are handled by the
        // same rules as in parseObject, and the result is an ArrayList of new instances in array
        // order.
        JSONArray jsonArray = new JSONArray(json);

        List<Object> objects = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            Object object = clazz.newInstance();

            Field[] fields = object.getClass().getDeclaredFields();

            for (Field field : fields) {
                if (field.getType().isInterface()) {
                    Method setter = object.getClass().getDeclaredMethod("set" + capitalize(field.getName()), field.getType());

                    String arrayStringJson = jsonObject.optString(field.getName());
                    Type type = field.getGenericType();

                    Type actualType = ((ParameterizedType)type).getActualTypeArguments()[0];
                    Object fieldObject = parseArray(arrayStringJson, (Class<?>) actualType);
                    setter.invoke(object, fieldObject);
                } else {
                    if (jsonObject.optString(field.getName()).length() > 0) {
                        Method setter = object.getClass().getDeclaredMethod("set" + capitalize(field.getName()), field.getType());

                        if (jsonObject.optJSONObject(field.getName()) == null) { // is primitive
                            if (setter.getParameterTypes()[0] == Double.class) { // Double
                                setter.invoke(object, jsonObject.getDouble(field.getName()));
                            } else { // everything else
                                setter.invoke(object, jsonObject.opt(field.getName()));
                            }
                        } else { // is custom object
                            setter.invoke(object,
                                    parseObject(jsonObject.optString(field.getName()), field.getType()));
                        }
                    }
                }
            }

            objects.add(object);
        }

        return objects;
    }

    /**
     * Uppercases the first character only, so objects becomes Objects and setObjects is called.
     */
    public static String capitalize(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
