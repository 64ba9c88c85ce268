/*
 * Holds one Gson instance, built when the class loads, that every caller of `getInstance` shares.
 */
package com.belnevia.mark.util;

import com.google.gson.Gson;

public final class GsonProvider
{
    private static final Gson gson = new Gson();
    
    public static Gson getInstance()
    {
        return gson;
    }
}
