/*
 * Stores and reads two user string settings, a background value and a font value, in a private
 * SharedPreferences file named "HMPrefs". Getters return null until the matching setter has run,
 * and setters write synchronously through commit.
 */
package telvonor.gsb.custom;

import android.content.Context;
import android.content.SharedPreferences;

public class configuration {

    private final String SHARED_PREFS_FILE = "HMPrefs";
    private final String KEY_BACKGROUND = "background";
    private final String KEY_FONT = "font";

    private Context mContext;

    public configuration(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each getter and setter reopens the preferences through the stored Context, so all of them
     * share this one file.
     */
    private SharedPreferences getSettings() {
        return mContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
    }

    public String getBackgroundUser(){
        return getSettings().getString(KEY_BACKGROUND, null);
    }

    public void setBackgroundUser(String color){
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putString(KEY_BACKGROUND, color);
        editor.commit();
    }

    public String getFontUser(){
        return getSettings().getString(KEY_FONT, null);
    }

    public void setFontUser(String color){
        SharedPreferences.Editor editor = getSettings().edit();
        editor.putString(KEY_FONT, color);
        editor.commit();
    }

}
