/*
 * Wraps one private SharedPreferences file as a single shared instance that stores the
 * cookies-dialog flag and an interaction counter.
 */
package renrario.members.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    private final String SHARED_PREFERENCES_FILENAME = "preferencesRingtonesFile";

    private final String PREFERENCES_FIRST_RUN = "preferences_first_run";
    private final String PREFERENCES_NUMBER_INTERACTIONS = "preferences_number_interactions";

    private Context context;
    private SharedPreferences sharedPreferences;

    protected static PreferencesManager instance;

    private PreferencesManager(Context c) {
        context = c;
        sharedPreferences = c.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
    }

    public static PreferencesManager getInstance(Context c) {
        // Only the first call's context is used to open the file. Later calls return the same
        // instance and ignore their argument.
        if (instance == null) instance = new PreferencesManager(c);

        return instance;
    }

    public boolean isShowCookiesDialog() {
        // The default of true means a fresh install shows the cookies dialog until false is
        // stored.
        return sharedPreferences.getBoolean(PREFERENCES_FIRST_RUN, true);
    }

    public void setShowCookiesDialog(boolean value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read straight afterwards sees the new value.
        sharedPreferences.edit().putBoolean(PREFERENCES_FIRST_RUN, value).apply();
    }

    public int getNumberOfInteractions() {
        // Returns 0 when no count has been stored yet.
        return sharedPreferences.getInt(PREFERENCES_NUMBER_INTERACTIONS, 0);
    }

    public void setNumberOfInteractions(int numberOfInteractions) {
        sharedPreferences.edit().putInt(PREFERENCES_NUMBER_INTERACTIONS, numberOfInteractions).apply();
    }
}
