/*
 * Each model is stored under its simple class name in the model_cache preferences file, so that
 * name must be unique among cached models. write and clear use apply, which updates what read sees
 * at once and writes to disk in the background.
 */
package com.torvelix.droid.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvelix.droid.AppContext;

/**
 * Keeps a model as Gson JSON in SharedPreferences, so it survives restarts.
 */
class ModelCache {
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return AppContext.getInstance().getSharedPreferences("model_cache", Context.MODE_PRIVATE);
    }

    /** Null when nothing is cached. */
    static <T> T read(Class<T> type) {
        return GSON.fromJson(prefs().getString(type.getSimpleName(), null), type);
    }

    static void write(Object model) {
        prefs().edit().putString(model.getClass().getSimpleName(), GSON.toJson(model)).apply();
    }

    static void clear(Class<?> type) {
        prefs().edit().remove(type.getSimpleName()).apply();
    }
}
