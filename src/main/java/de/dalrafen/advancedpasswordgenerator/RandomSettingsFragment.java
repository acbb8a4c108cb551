/*
 * Shows and keeps the options for random passwords: a length spinner filled with every length from
 * MIN_PASSWORD_LENGTH to MAX_PASSWORD_LENGTH, plus check boxes for character groups. The widgets
 * are filled from the "randomSettings" preferences in onStart and written back in onStop, so each
 * time the fragment becomes visible it shows the last saved choices. Callers read the current
 * choices through getPasswordLength and getAllowedCharacters. Both look up widgets through
 * getView, so they only work while the fragment's view exists.
 */
package de.dalrafen.advancedpasswordgenerator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

public class RandomSettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.random_settings_fragment, container, false);

        Spinner spinnerNumCharacters = view.findViewById(R.id.spinnerNumCharacters);
        // The item at position p is MIN_PASSWORD_LENGTH + p, with position 0 holding
        // MIN_PASSWORD_LENGTH. getPasswordLength, loadSettings and saveSettings all rely on this
        // mapping between positions and lengths.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        for (int i = RandomPasswordGenerator.MIN_PASSWORD_LENGTH; i <= RandomPasswordGenerator.MAX_PASSWORD_LENGTH; i++) {
            adapter.add(i);
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNumCharacters.setAdapter(adapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, after onCreateView has filled the spinner, so setSelection finds
        // the adapter items already in place.
        loadSettings(getView());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving here keeps the choices when the user leaves the screen. getView still returns the
        // view at this point because onStop comes before onDestroyView.
        saveSettings(getView());
    }

    /**
     * Needs the view to exist. It adds MIN_PASSWORD_LENGTH back to the zero-based spinner position.
     */
    public int getPasswordLength() {
        Spinner spinnerNumCharacters = getView().findViewById(R.id.spinnerNumCharacters);
        return spinnerNumCharacters.getSelectedItemPosition() + RandomPasswordGenerator.MIN_PASSWORD_LENGTH;
    }

    public String getAllowedCharacters() {
        // Groups are appended in a fixed order: small letters, capital letters, numbers, then
        // special characters. If no box is checked, the result is the empty string.
        String allowedCharacters = "";
        boolean smallLetters = ((CheckBox) getView().findViewById(R.id.checkBoxSmallLetters)).isChecked();
        if (smallLetters) {
            allowedCharacters += AsciiCharacters.SMALL_LETTERS;
        }
        boolean capitalLetters = ((CheckBox) getView().findViewById(R.id.checkBoxCapitalLetters)).isChecked();
        if (capitalLetters) {
            allowedCharacters += AsciiCharacters.CAPITAL_LETTERS;
        }
        boolean numbers = ((CheckBox) getView().findViewById(R.id.checkBoxNumbers)).isChecked();
        if (numbers) {
            allowedCharacters += AsciiCharacters.NUMBERS;
        }
        boolean specialCharacters = ((CheckBox) getView().findViewById(R.id.checkBoxSpecialCharacters)).isChecked();
        if (specialCharacters) {
            allowedCharacters += AsciiCharacters.SPECIAL;
        }
        boolean avoidSimilar = ((CheckBox) getView().findViewById(R.id.checkBoxAvoidSimilar)).isChecked();
        if (avoidSimilar) {
            // Builds a new string without each character found in AsciiCharacters.SIMILAR and
            // keeps the order of the rest. subSequence(i, i + 1) supplies the one-character
            // CharSequence that String.contains expects.
            String allowedCharactersResult = "";
            String similarCharacters = AsciiCharacters.SIMILAR;
            for (int i = 0; i < allowedCharacters.length(); i++) {
                if (!similarCharacters.contains(allowedCharacters.subSequence(i, i + 1))) {
                    allowedCharactersResult += allowedCharacters.charAt(i);
                }
            }
            allowedCharacters = allowedCharactersResult;
        }
        return allowedCharacters;
    }

    private void loadSettings(View view) {
        Context context = getContext();
        SharedPreferences sharedPref = context.getSharedPreferences("randomSettings",
                Context.MODE_PRIVATE);
        // These defaults apply when a key has never been saved: length 12, small letters, capital
        // letters and numbers on, special characters and avoid-similar off.
        int numCharacters = sharedPref.getInt("numCharacters", 12);
        boolean smallLetters = sharedPref.getBoolean("smallLetters", true);
        boolean capitalLetters = sharedPref.getBoolean("capitalLetters", true);
        boolean numbers = sharedPref.getBoolean("numbers", true);
        boolean specialCharacters = sharedPref.getBoolean("specialCharacters", false);
        boolean avoidSimilar = sharedPref.getBoolean("avoidSimilar", false);

        Spinner spinnerNumCharacters = view.findViewById(R.id.spinnerNumCharacters);
        // Subtracting MIN_PASSWORD_LENGTH turns the stored length back into a zero-based position.
        // For example, the default 12 selects position 12 - MIN_PASSWORD_LENGTH.
        spinnerNumCharacters.setSelection(numCharacters - RandomPasswordGenerator.MIN_PASSWORD_LENGTH);
        ((CheckBox) view.findViewById(R.id.checkBoxSmallLetters)).setChecked(smallLetters);
        ((CheckBox) view.findViewById(R.id.checkBoxCapitalLetters)).setChecked(capitalLetters);
        ((CheckBox) view.findViewById(R.id.checkBoxNumbers)).setChecked(numbers);
        ((CheckBox) view.findViewById(R.id.checkBoxSpecialCharacters)).setChecked(specialCharacters);
        ((CheckBox) view.findViewById(R.id.checkBoxAvoidSimilar)).setChecked(avoidSimilar);
    }

    private void saveSettings(View view) {
        Context context = getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("randomSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // This uses the same position-to-length mapping as getPasswordLength, so the subtraction
        // in loadSettings later restores the same spinner item.
        int numCharacters = ((Spinner) view.findViewById(R.id.spinnerNumCharacters)).getSelectedItemPosition()
                + RandomPasswordGenerator.MIN_PASSWORD_LENGTH;
        boolean smallLetters = ((CheckBox) view.findViewById(R.id.checkBoxSmallLetters)).isChecked();
        boolean capitalLetters = ((CheckBox) view.findViewById(R.id.checkBoxCapitalLetters)).isChecked();
        boolean numbers = ((CheckBox) view.findViewById(R.id.checkBoxNumbers)).isChecked();
        boolean specialCharacters = ((CheckBox) view.findViewById(R.id.checkBoxSpecialCharacters)).isChecked();
        boolean avoidSimilar = ((CheckBox) view.findViewById(R.id.checkBoxAvoidSimilar)).isChecked();
        editor.putInt("numCharacters", numCharacters);
        editor.putBoolean("smallLetters", smallLetters);
        editor.putBoolean("capitalLetters", capitalLetters);
        editor.putBoolean("numbers", numbers);
        editor.putBoolean("specialCharacters", specialCharacters);
        editor.putBoolean("avoidSimilar", avoidSimilar);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so a following loadSettings already sees these values.
        editor.apply();
    }
}
