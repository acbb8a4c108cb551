/*
 * Holds the options of the pronounceable generator: a length from 8 to 256 and three on/off
 * switches for capitals, numbers and special characters. onCreateView builds the length spinner,
 * onStart restores the stored choices from the "pronounceableSettings" preferences, and onStop
 * saves them back. The getters read the current views, so they need the fragment's view to exist.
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

/** Settings fragment of the pronounceable password generator */
public class PronounceableSettingsFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/* Inflate the layout for this fragment */
		View view = inflater.inflate(R.layout.pronounceable_settings_fragment, container, false);

		/*
		Configure spinner to choose the password length.
		*/
		Spinner spinner = view.findViewById(R.id.spinnerNumCharacters);

		// Position i holds length i + 8, giving 249 entries; every conversion in this class adds
		// or subtracts 8.
		ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getContext(), android.R.layout.simple_spinner_item);

		for (int i = 8; i <= 256; i++) adapter.add(i);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restores after onCreateView so the spinner already has entries to select from.
		loadSettings(getView());
	}

	@Override
	public void onStop() {
		super.onStop();
		saveSettings(getView());
	}

	public int getPasswordLength() {
		Spinner spinner = getView().findViewById(R.id.spinnerNumCharacters);
		// Position 4 gives a length of 12, the default used on first run.
		return spinner.getSelectedItemPosition() + 8;
	}

	public boolean getCapital() {
		CheckBox checkBox = getView().findViewById(R.id.checkBoxCapitalLetters);
		return checkBox.isChecked();
	}

	public boolean getNumbers() {
		CheckBox checkBox = getView().findViewById(R.id.checkBoxNumbers);
		return checkBox.isChecked();
	}

	public boolean getSpecial() {
		CheckBox checkBox = getView().findViewById(R.id.checkBoxSpecialCharacters);
		return checkBox.isChecked();
	}

	/**
	 * Restore settings of this fragment from persistent storage.
	 */
	private void loadSettings(View view) {
		SharedPreferences settings = getContext().getSharedPreferences("pronounceableSettings", Context.MODE_PRIVATE);
		// The default of 12 selects position 4; saveSettings only writes values read from the
		// spinner, so stored lengths stay within 8 to 256.
		int numCharacters = settings.getInt("numCharacters", 12);
		boolean capitalLetters = settings.getBoolean("capitalLetters", true);
		boolean numbers = settings.getBoolean("numbers", true);
		boolean specialCharacters = settings.getBoolean("specialCharacters", false);

		Spinner spinner = view.findViewById(R.id.spinnerNumCharacters);
		spinner.setSelection(numCharacters - 8);

		CheckBox checkBox = view.findViewById(R.id.checkBoxCapitalLetters);
		checkBox.setChecked(capitalLetters);

		checkBox = view.findViewById(R.id.checkBoxNumbers);
		checkBox.setChecked(numbers);

		checkBox = view.findViewById(R.id.checkBoxSpecialCharacters);
		checkBox.setChecked(specialCharacters);
	}

	/**
	 * Save settings of this fragment to persistent storage.
	 */
	private void saveSettings(View view) {
		SharedPreferences settings = getContext().getSharedPreferences("pronounceableSettings",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		Spinner spinner = view.findViewById(R.id.spinnerNumCharacters);
		// Stores the length itself rather than the position, matching the subtraction in
		// loadSettings.
		editor.putInt("numCharacters", spinner.getSelectedItemPosition() + 8);

		CheckBox checkBox = view.findViewById(R.id.checkBoxCapitalLetters);
		editor.putBoolean("capitalLetters", checkBox.isChecked());

		checkBox = view.findViewById(R.id.checkBoxNumbers);
		editor.putBoolean("numbers", checkBox.isChecked());

		checkBox = view.findViewById(R.id.checkBoxSpecialCharacters);
		editor.putBoolean("specialCharacters", checkBox.isChecked());

		// apply queues the write in the background and returns immediately.
		editor.apply();
	}
}
