// Stand-in for Minecraft's GsonHelper: typed reads from JSON objects with clear errors.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    public static JsonObject m_13930_(JsonObject json, String key) {
        JsonElement element = require(json, key, "a JsonObject");
        // Errors here print the whole element; Minecraft's GsonHelper names only its JSON type.
        if (!element.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject, was " + element);
        return element.getAsJsonObject();
    }

    public static JsonArray m_13933_(JsonObject json, String key) {
        JsonElement element = require(json, key, "a JsonArray");
        if (!element.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray, was " + element);
        return element.getAsJsonArray();
    }

    public static boolean m_13855_(JsonObject json, String key, boolean fallback) {
        if (!json.has(key)) return fallback;
        JsonElement element = json.get(key);
        // A string such as "true" is rejected here; Minecraft's GsonHelper accepts any JSON
        // primitive and lets Gson convert it.
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isBoolean()) {
            throw new JsonSyntaxException("Expected " + key + " to be a Boolean, was " + element);
        }
        return element.getAsBoolean();
    }

    public static String getAsString(JsonObject json, String key) {
        JsonElement element = require(json, key, "a string");
        if (!element.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + element);
        return element.getAsString();
    }

    public static int getAsInt(JsonObject json, String key, int fallback) {
        if (!json.has(key)) return fallback;
        JsonElement element = json.get(key);
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + key + " to be an Int, was " + element);
        }
        return element.getAsInt();
    }

    private static JsonElement require(JsonObject json, String key, String what) {
        if (json == null || !json.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find " + what);
        return json.get(key);
    }
}
