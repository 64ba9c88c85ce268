/*
 * Reads and writes the token, product code, username, password and score in one private
 * preferences file named "mark_config". Each method opens the file on first use and caches it in a
 * static field, so later calls reuse it whatever context they pass. Every save uses `commit()`,
 * which writes synchronously on the calling thread and returns only when done. A getter returns ""
 * or 0f when its key has never been written.
 */
package com.belnevia.mark.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils
{
    /**
     * Set once by whichever method runs first; after that the context argument of every method
     * goes unused.
     */
    private static SharedPreferences mSharedPreferences = null;
    
    public static void saveSCC_ST(Context context, String SCC_ST)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        // The boolean result of `commit()` is discarded, so a failed write is not reported to the
        // caller.
        mSharedPreferences.edit().putString("SCC_ST", SCC_ST).commit();
    }
    
    public static String getSCC_ST(Context context)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        return mSharedPreferences.getString("SCC_ST", "");
    }
    
    public static void saveProductCode(Context context, String productCode)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        mSharedPreferences.edit().putString("PRODUCT_CODE", productCode).commit();
    }
    
    public static String getProductCode(Context context)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        return mSharedPreferences.getString("PRODUCT_CODE", "");
    }
    
    public static void saveUsername(Context context, String username)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        mSharedPreferences.edit().putString("mark_username", username).commit();
    }
    
    public static String getUsername(Context context)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        return mSharedPreferences.getString("mark_username", "");
    }
    
    public static void savePassword(Context context, String password)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        mSharedPreferences.edit().putString("mark_password", password).commit();
    }
    
    public static String getPassword(Context context)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        return mSharedPreferences.getString("mark_password", "");
    }
    
    /**
     * CreditAnimation compares this value with the new credit to decide whether to animate.
     */
    public static void saveScores(Context context, float scores)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        mSharedPreferences.edit().putFloat("mark_SCORES", scores).commit();
    }
    
    public static float getScores(Context context)
    {
        if (mSharedPreferences == null)
        {
            mSharedPreferences = context.getSharedPreferences("mark_config", Context.MODE_PRIVATE);
        }
        
        // The 0f default means a first credit of 0 is treated as already seen and unchanged.
        return mSharedPreferences.getFloat("mark_SCORES", 0f);
    }
    
}
