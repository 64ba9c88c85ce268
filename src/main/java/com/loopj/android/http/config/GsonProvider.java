/*
 * Holds one shared Gson instance, created when the class loads, for every caller.
 */
package com.loopj.android.http.config;

import com.google.gson.Gson;

public final class GsonProvider {

    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }

}
