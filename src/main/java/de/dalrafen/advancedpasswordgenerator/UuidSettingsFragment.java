/*
 * Inflates the UUID settings layout and ties load and save helpers to onStart and onStop, both
 * opening the private "uuidSettings" preferences file. No view values are read or stored, and the
 * UUID generator ignores the length in any case.
 */
package de.dalrafen.advancedpasswordgenerator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class UuidSettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing in the inflated layout is bound or filled here.
        return inflater.inflate(R.layout.uuid_settings_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadSettings(getView());
    }

    @Override
    public void onStop() {
        super.onStop();
        saveSettings(getView());
    }

    private void loadSettings(View view) {
        Context context = getContext();
        SharedPreferences sharedPref = context.getSharedPreferences("uuidSettings",
                Context.MODE_PRIVATE);
    }

    private void saveSettings(View view) {
        Context context = getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("uuidSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // No values are put before apply, so the stored file keeps its contents.
        editor.apply();
    }
}
