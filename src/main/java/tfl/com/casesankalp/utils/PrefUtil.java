/*
 * Every PrefUtil opens the same private preferences file by name, so instances built from
 * different contexts read and write one store. Each getter returns false when its key has never
 * been written. Each setter saves with apply, which changes the in-memory values at once and
 * writes them to disk in the background, so a getter called right after a setter already sees the
 * new value.
 */
package tfl.com.casesankalp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags in one preferences file. The case module's logout clears "is_logged_in" in the
 * same file, so both packages see one logged-in state.
 */
public class PrefUtil {
    private static final String PREFS_NAME = "sonalika";
    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String IS_EDITING = "is_editing";
    private static final String IS_SPINNER = "is_spinner";
    private static final String TERMS_AGREED = "terms_agreed";
    /**
     * getHasRedemptionHistory and setHasRedemptionHistory use this key. Changing its text would
     * lose the flag already stored on devices, which would then read false.
     */
    private static final String IS_ADAPTER_COUNT = "is_adapter_count";

    private final SharedPreferences preferences;

    public PrefUtil(Context context) {
        // Built on each construction, and cheap to repeat, because the platform returns the same
        // preferences object for the same file name.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getIsLoggedIn() {
        return preferences.getBoolean(IS_LOGGED_IN, false);
    }

    public void setIsLoggedIn(boolean value) {
        preferences.edit().putBoolean(IS_LOGGED_IN, value).apply();
    }

    public boolean getIsEditing() {
        return preferences.getBoolean(IS_EDITING, false);
    }

    public void setIsEditing(boolean value) {
        preferences.edit().putBoolean(IS_EDITING, value).apply();
    }

    public boolean getIsSpinner() {
        return preferences.getBoolean(IS_SPINNER, false);
    }

    public void setIsSpinner(boolean value) {
        preferences.edit().putBoolean(IS_SPINNER, value).apply();
    }

    public void setTermsAgreed(boolean value) {
        preferences.edit().putBoolean(TERMS_AGREED, value).apply();
    }

    public boolean getHasRedemptionHistory() {
        return preferences.getBoolean(IS_ADAPTER_COUNT, false);
    }

    public void setHasRedemptionHistory(boolean value) {
        preferences.edit().putBoolean(IS_ADAPTER_COUNT, value).apply();
    }
}
