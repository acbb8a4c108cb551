package de.dalrafen.advancedpasswordgenerator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Main Activity of the password generator.
 * <p>
 * On user interaction passwords are generated. Four generator types are available:
 * <ul>
 * <li>Random passwords
 * <li>Pronounceable passwords
 * <li>Memorable passwords
 * <li>UUIDs
 * </ul>
 */
public class MainActivity extends FragmentActivity {
	/**
	 * Log tag shared by all lifecycle and loading messages of this activity.
	 */
	private static final String TAG = "APG";

	private RandomSettingsFragment randomSettingsFragment;
	private PronounceableSettingsFragment pronounceableSettingsFragment;
	private MemorableSettingsFragment memorableSettingsFragment;
	private UuidSettingsFragment uuidSettingsFragment;

	/**
	 * Filled once in onCreate and handed to every memorable generator that is created later.
	 */
	private String[] wordList;

	/**
	 * Called when the activity is first created.
	 * Performs this activity's initialization:
	 * <ul>
	 * <li>Setting up the user interface.
	 * <li>Creating the settings fragments (one per generator type).
	 * <li>Initializing the list of words for the memorable password generator.
	 * </ul>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");

		setContentView(R.layout.activity_main);

		// One instance per generator type is kept for the activity's lifetime. switchGenerator
		// only swaps which one is attached, and generatePassword reads settings from these same
		// instances.
		randomSettingsFragment = new RandomSettingsFragment();
		randomSettingsFragment.setArguments(getIntent().getExtras());

		pronounceableSettingsFragment = new PronounceableSettingsFragment();
		pronounceableSettingsFragment.setArguments(getIntent().getExtras());
		
		memorableSettingsFragment = new MemorableSettingsFragment();
		memorableSettingsFragment.setArguments(getIntent().getExtras());

		uuidSettingsFragment = new UuidSettingsFragment();
		uuidSettingsFragment.setArguments(getIntent().getExtras());

		/*
		 * Switch the settings fragment whenever the user selects a new generator.
		 */
		
		Spinner spinner = findViewById(R.id.spinnerGeneratorType);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.generatorTypes, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		// This also fires after setSelection in loadSettings, so the attached fragment always
		// follows the restored spinner position.
		spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
				switchGenerator(pos);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		// Reads the whole resource on the main thread before the buttons are wired, so the
		// memorable generator never sees an unset list.
		loadWordList();
		
		/* Set onClick listeners of user interface buttons */
		
		Button button = findViewById(R.id.buttonGenerate);
		button.setOnClickListener((View view) -> {
			generatePassword();
		});

		ImageButton buttonCopy = findViewById(R.id.buttonCopy);
		buttonCopy.setOnClickListener((View v) -> {
			copyPassword();
		});

		ImageButton buttonShare = findViewById(R.id.buttonShare);
		buttonShare.setOnClickListener((View v) -> {
			sharePassword();
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart");
		// Paired with saveSettings in onStop, so the chosen generator type survives leaving and
		// returning.
		loadSettings();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "onResume");
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		Log.i(TAG, "onPostResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop");
		((TextView) findViewById(R.id.textPassword)).setText("");
		((TextView) findViewById(R.id.textHyphenated)).setText("");
		saveSettings();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "onRestart");
		// onRestart runs before onStart, so this password is built from the settings the views
		// have held since onStop.
		generatePassword();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.i(TAG, "onSaveInstanceState");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.i(TAG, "onRestoreInstanceState");
	}

	/**
	 * Changes the currently displayed settings fragment.
	 * <p>
	 * One settings fragment exists per generator. This method is called when the user
	 * selects a new generator from the list.
	 * @param pos Position of the selected generator in the list
	 */
	private void switchGenerator(int pos) {
		Log.i(TAG, "switchGenerator");

		/*
		 * It would be desirable to only change the children of mainLinearLayout.
		 * This way all fragments could be added once at startup and an ID could be assigned
		 * to each. The user could then switch between generators without having to reload
		 * settings.
		 */

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// Positions follow the order of R.array.generatorTypes: random, pronounceable, memorable,
		// UUID. generatePassword's switch must use the same order. Any other position commits an
		// empty transaction.
		switch (pos) {
		case 0:
			fragmentTransaction.replace(R.id.mainLinearLayout, randomSettingsFragment);
			break;
		case 1:
			fragmentTransaction.replace(R.id.mainLinearLayout, pronounceableSettingsFragment);
			break;
		case 2:
			fragmentTransaction.replace(R.id.mainLinearLayout, memorableSettingsFragment);
			break;
		case 3:
			fragmentTransaction.replace(R.id.mainLinearLayout, uuidSettingsFragment);
			break;
		}

		// commit is asynchronous, so the new fragment is attached some time after this returns.
		fragmentTransaction.commit();
	}

	/**
	 * Generates a new password.
	 * <p>
	 * The selected generator is taken from the user interface. Depending on this generator,
	 * specific settings are then read and the new password is generated. The password is
	 * finally written to the corresponding user interface elements.
	 */
	private void generatePassword() {
		Spinner spinner = findViewById(R.id.spinnerGeneratorType);

		// Stays empty for a position outside 0 to 3, e.g. -1 when nothing is selected, so both
		// text views are cleared.
		Password password = new Password();
		int generatorId = spinner.getSelectedItemPosition();

		switch (generatorId)
		{
		case 0: {
			String allowedCharacters = randomSettingsFragment.getAllowedCharacters();
			RandomPasswordGenerator randomPasswordGenerator = new RandomPasswordGenerator(allowedCharacters);
			// Only the selected fragment is attached, and its getters read its views. That is why
			// each case reads only the fragment matching the spinner position.
			password = randomPasswordGenerator.generate(randomSettingsFragment.getPasswordLength());
			break;
		}
		case 1: {
			PronounceablePasswordGenerator pronounceablePasswordGenerator =
					new PronounceablePasswordGenerator(pronounceableSettingsFragment.getCapital(),
							pronounceableSettingsFragment.getNumbers(),
							pronounceableSettingsFragment.getSpecial());
			password = pronounceablePasswordGenerator.generate(pronounceableSettingsFragment.getPasswordLength());
			break;
		}
		case 2: {
			MemorablePasswordGenerator memorablePasswordGenerator =
					new MemorablePasswordGenerator(wordList, memorableSettingsFragment.getCapitalize(),
							memorableSettingsFragment.getNumberOfDigits(),
							memorableSettingsFragment.getNumberOfSpecial());
			password = memorablePasswordGenerator.generate(memorableSettingsFragment.getNumberOfWords());
			break;
		}
		case 3: {
			UuidGenerator uuidGenerator = new UuidGenerator();
			// No settings are read for UUIDs; 0 fills the count parameter of generate.
			password = uuidGenerator.generate(0);
			break;
		}
		}

		((TextView) findViewById(R.id.textPassword)).setText(password.word);
		((TextView) findViewById(R.id.textHyphenated)).setText(password.hyphenated);
	}

	/**
	 * Copies the generated password to the device's clipboard.
	 * Also triggers a notification to inform the user about the successful copy operation.
	 */
	private void copyPassword() {
		// Copies what is displayed rather than generating anew. After onStop this is empty until a
		// new password is shown.
		String password = ((TextView) findViewById(R.id.textPassword)).getText().toString();
		ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("password", password);
		clipboardManager.setPrimaryClip(clipData);
		Toast.makeText(this, R.string.password_copied, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Share the generated password.
	 * Opens a new dialog letting the user choose which applications should be offered for
	 * sharing the password.
	 */
	private void sharePassword() {
		String password = ((TextView) findViewById(R.id.textPassword)).getText().toString();

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, password);
		sendIntent.setType("text/plain");
		// createChooser asks for the target app on every share instead of reusing a default one.
		Intent shareIntent = Intent.createChooser(sendIntent, getResources().getText(R.string.share_password));
		startActivity(shareIntent);
	}

	/**
	 * Creates a word list from a list of words stored as a resource.
	 * While reading the words, all words not in the range of 3 to 8 characters are
	 * discarded as well as all words containing a hyphen or an apostrophe.
	 * The resulting list is then stored in a global variable for further access.
	 */
	private void loadWordList() {
		Log.i(TAG, "loadWordList start");

		InputStream inputStream = getResources().openRawResource(R.raw.wordlist2of12);
		// Without an explicit charset the reader uses the platform default, which is UTF-8 on
		// Android.
		BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

		List<String> list = new ArrayList<String>();

		// A read error ends the loop; the words gathered so far are kept.
		try {
			while (true) {
				String line = in.readLine();
				if (line == null)
					break;
				// Bounds are inclusive: "cat" (3) is kept, "elephants" (9) is dropped.
				if (line.length() >= 3 && line.length() <= 8) {
					// A hyphen inside a word would be indistinguishable from the separators of the
					// hyphenated form.
					if (!line.contains("-") && !line.contains("'"))
						list.add(line);
				}
			}
		}
		catch (Exception e) {
		}
		finally {
			// Closing the reader also closes the resource stream.
			try {
				in.close();
			}
			catch (Exception e) {
			}
		}

		wordList = list.toArray(new String[list.size()]);

		Log.i(TAG, "loadWordList end");
	}

	/**
	 * Restore settings of this activity from persistent storage.
	 */
	private void loadSettings() {
		// The file name must match saveSettings. If the key is absent, position 0 (random) is
		// used.
		SharedPreferences settings = getSharedPreferences("", MODE_PRIVATE);
		int generatorType = settings.getInt("generatorType", 0);
		Spinner spinner = findViewById(R.id.spinnerGeneratorType);
		// Triggers onItemSelected, which attaches the matching settings fragment.
		spinner.setSelection(generatorType);
	}

	/**
	 * Save settings of this activity to persistent storage.
	 */
	private void saveSettings() {
		SharedPreferences settings = getSharedPreferences("", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Spinner spinner = findViewById(R.id.spinnerGeneratorType);
		editor.putInt("generatorType", spinner.getSelectedItemPosition());
		// apply writes in the background; onStop does not wait for the write to finish.
		editor.apply();
	}
}
