/*
 * Lets the user pick the options for the word-based generator and keeps them across sessions.
 * onCreateView fills three spinners with integer ranges, onStart copies stored SharedPreferences
 * values into the views, and onStop writes the views back, so the adapters are filled before any
 * selection is restored. The public getters read the live views and turn each spinner position
 * back into a count, so they work only while the fragment has a view.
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

/** Settings fragment of the memorable password generator */
public class MemorableSettingsFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/* Inflate the layout for this fragment */
		View view = inflater.inflate(R.layout.memorable_settings_fragment, container, false);

		/* Setup spinner with possible numbers of words to use */
		Spinner spinnerNumWords = view.findViewById(R.id.spinnerNumWords);

		// Spinner item i holds the value MIN_NUM_WORDS + i; getNumberOfWords, loadSettings and
		// saveSettings all rely on this offset, so position 2 means 4 words.
		ArrayAdapter<Integer> numWordsAdapter = new ArrayAdapter<Integer>(getContext(), android.R.layout.simple_spinner_item);

		// Adds 11 entries, 2 through 12, matching the range the generator declares.
		for (int i = MemorablePasswordGenerator.MIN_NUM_WORDS;
			 i <= MemorablePasswordGenerator.MAX_NUM_WORDS;
			 i++)
			numWordsAdapter.add(i);

		numWordsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerNumWords.setAdapter(numWordsAdapter);

		/*
		Configure spinner for the number of digits to add.
		*/
		Spinner spinnerNumDigits = view.findViewById(R.id.spinnerNumDigits);

		ArrayAdapter<Integer> numDigitsAdapter = new ArrayAdapter<Integer>(getContext(), android.R.layout.simple_spinner_item);

		// Digit counts 1 to 10 sit at positions 0 to 9, so the value is always position + 1.
		for (int i = 1; i <= 10; i++) numDigitsAdapter.add(i);

		numDigitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerNumDigits.setAdapter(numDigitsAdapter);

		/*
		Configure spinner for the number of special symbols to add.
		*/
		Spinner spinnerNumSpecial = view.findViewById(R.id.spinnerNumSpecial);

		ArrayAdapter<Integer> numSpecialAdapter = new ArrayAdapter<Integer>(getContext(), android.R.layout.simple_spinner_item);

		// Uses the same 1-to-10 layout as the digit spinner; getNumberOfSpecial and the settings
		// code assume the +1 offset.
		for (int i = 1; i <= 10; i++) numSpecialAdapter.add(i);

		numSpecialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerNumSpecial.setAdapter(numSpecialAdapter);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after onCreateView, so the adapters are already filled when loadSettings selects
		// positions in them.
		loadSettings(getView());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Persists the current selections each time the fragment stops; no other method here calls
		// saveSettings.
		saveSettings(getView());
	}

	public int getNumberOfWords() {
		Spinner spinner = getView().findViewById(R.id.spinnerNumWords);
		// Selected position 3 gives 3 + 2 = 5 words.
		return spinner.getSelectedItemPosition() + MemorablePasswordGenerator.MIN_NUM_WORDS;
	}

	public boolean getCapitalize() {
		CheckBox checkBox = getView().findViewById(R.id.checkBoxCapitalize);
		return checkBox.isChecked();
	}

	public int getNumberOfDigits() {
		CheckBox checkBox = getView().findViewById(R.id.checkBoxAddNumbers);
		// An unchecked box yields 0, which the generator treats as no digit block, and the spinner
		// value is then ignored.
		if (checkBox.isChecked()) {
			Spinner spinner = getView().findViewById(R.id.spinnerNumDigits);
			return spinner.getSelectedItemPosition() + 1;
		}
		return 0;
	}

	public int getNumberOfSpecial() {
		CheckBox checkBox = getView().findViewById(R.id.checkBoxAddSpecial);
		// Returns 0 when disabled, so the generator inserts no special-symbol block.
		if (checkBox.isChecked()) {
			Spinner spinner = getView().findViewById(R.id.spinnerNumSpecial);
			return spinner.getSelectedItemPosition() + 1;
		}
		return 0;
	}

	/**
	 * Restore settings of this fragment from persistent storage.
	 */
	private void loadSettings(View view) {
		SharedPreferences settings = getContext().getSharedPreferences("memorableSettings",
				Context.MODE_PRIVATE);
		// Defaults apply on first run: 4 words maps to spinner position 2, and 2 digits or symbols
		// map to position 1.
		int numWords = settings.getInt("numWords", 4);
		boolean capitalize = settings.getBoolean("capitalize", true);
		boolean addNumbers = settings.getBoolean("addNumbers", false);
		int numDigits = settings.getInt("numDigits", 2);
		boolean addSpecial = settings.getBoolean("addSpecial", false);
		int numSpecial = settings.getInt("numSpecial", 2);

		Spinner spinner = view.findViewById(R.id.spinnerNumWords);
		spinner.setSelection(numWords - MemorablePasswordGenerator.MIN_NUM_WORDS);

		CheckBox checkBox = view.findViewById(R.id.checkBoxCapitalize);
		checkBox.setChecked(capitalize);

		checkBox = view.findViewById(R.id.checkBoxAddNumbers);
		checkBox.setChecked(addNumbers);

		// A stored 0 would select position -1, so it is replaced by the default of 2; saveSettings
		// itself always stores at least 1.
		if (numDigits == 0) numDigits = 2;
		spinner = view.findViewById(R.id.spinnerNumDigits);
		spinner.setSelection(numDigits - 1);

		checkBox = view.findViewById(R.id.checkBoxAddSpecial);
		checkBox.setChecked(addSpecial);

		if (numSpecial == 0) numSpecial = 2;
		spinner = view.findViewById(R.id.spinnerNumSpecial);
		spinner.setSelection(numSpecial - 1);
	}

	/**
	 * Save settings of this fragment to persistent storage.
	 */
	private void saveSettings(View view) {
		SharedPreferences settings = getContext().getSharedPreferences("memorableSettings",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Spinner spinner = view.findViewById(R.id.spinnerNumWords);
		// Stores the value, not the position, so loadSettings must subtract the same offset.
		editor.putInt("numWords", spinner.getSelectedItemPosition() + MemorablePasswordGenerator.MIN_NUM_WORDS);

		CheckBox checkBox = view.findViewById(R.id.checkBoxCapitalize);
		editor.putBoolean("capitalize", checkBox.isChecked());

		checkBox = view.findViewById(R.id.checkBoxAddNumbers);
		editor.putBoolean("addNumbers", checkBox.isChecked());

		spinner = view.findViewById(R.id.spinnerNumDigits);
		// The count is saved even when its checkbox is off, so re-enabling the option brings back
		// the last chosen count.
		editor.putInt("numDigits", spinner.getSelectedItemPosition() + 1);

		checkBox = view.findViewById(R.id.checkBoxAddSpecial);
		editor.putBoolean("addSpecial", checkBox.isChecked());

		spinner = view.findViewById(R.id.spinnerNumSpecial);
		editor.putInt("numSpecial", spinner.getSelectedItemPosition() + 1);

		// apply writes the changes to disk in the background and returns without reporting whether
		// the write succeeded.
		editor.apply();
	}
}
