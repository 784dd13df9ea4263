/*
 * Flash-card screen that reads entries from six parallel string resource arrays into a
 * WordCollectorArr, limited by the wordsCount extra. Each tap on the main layout calls ShowNext,
 * which alternates between two states: drawing a new card with its name shrunk, then revealing the
 * same card with the name enlarged. Once the card counter passes 50, it opens Variants2 with the
 * same wordsCount and finishes. The counter survives recreation through the saved instance state.
 */
package com.yahoo.bastrakov.coba_chim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Cards extends ActionBarActivity {

	private static final String CLICK_COUNTER_SAVER = "clickCounter";
	private TextView cardCodeTextView;
	private TextView cardLatinTextView;
	private TextView cardPerGrpTextView;
	private TextView cardMassTextView;
	private TextView cardNameTextView;
	private TextView cardFormulaTextView;
	private RelativeLayout mainScreen;
	/**
	 * True when the next ShowNext call should draw a new card; false when it should reveal the
	 * name on the current one.
	 */
	private Boolean isQuestionScreen = true;
	/**
	 * Counts new cards shown rather than raw taps, because only the new-card branch of ShowNext
	 * increments it.
	 */
	private int clickCounter = 0;
	private WordCollectorArr words;
	/**
	 * Defaults to 1000 when the caller passes no wordsCount extra.
	 */
	private int wordsCount = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cards);
		cardCodeTextView = (TextView) findViewById(R.id.cardCodeTextView);
		cardLatinTextView = (TextView) findViewById(R.id.cardLatinTextView);
		cardPerGrpTextView = (TextView) findViewById(R.id.cardPerGrpTextView);
		cardMassTextView = (TextView) findViewById(R.id.cardMassTextView);
		cardNameTextView = (TextView) findViewById(R.id.cardNameTextView);
		cardFormulaTextView = (TextView) findViewById(R.id.cardFormulaTextView);

		wordsCount = getIntent().getIntExtra("wordsCount", 1000);

		words = new WordCollectorArr(getResources().getStringArray(R.array.code),
				getResources().getStringArray(R.array.latin),
				getResources().getStringArray(R.array.per_grp),
				getResources().getStringArray(R.array.mass),
				getResources().getStringArray(R.array.name),
				getResources().getStringArray(R.array.formula), wordsCount);

		if (savedInstanceState != null) {
			clickCounter = savedInstanceState.getInt(CLICK_COUNTER_SAVER);
		} else {
			// The word-count title is only set on a fresh start; ShowNext replaces it with the
			// card title right away.
			setTitle("" + words.getWordCounter());
		}

		// Called once here so the first card appears before any tap; isQuestionScreen starts true,
		// so this call takes the new-card branch.
		ShowNext();

		mainScreen = (RelativeLayout) findViewById(R.id.cardMainScreen);
		mainScreen.setOnClickListener(mainScreenAct);
	}

	private void ShowNext() {
		if (isQuestionScreen) {
			isQuestionScreen = false;
			clickCounter++;
			this.setTitle("Cards " + clickCounter);
			// Asks the collector for one answer word; the row index it picks is then used to read
			// that same row from each parallel array.
			words.GenerateNextQaWords(1, 0);
			cardCodeTextView.setText(words.getQuestionWord());
			cardLatinTextView.setText(getResources().getStringArray(
					R.array.latin)[words.getRightAnswerIndexInArray()]);
			cardPerGrpTextView.setText(getResources().getStringArray(
					R.array.per_grp)[words.getRightAnswerIndexInArray()]);
			cardMassTextView.setText(getResources().getStringArray(
					R.array.mass)[words.getRightAnswerIndexInArray()]);
			cardNameTextView.setText(words.getAnswerWords()[0]);
			// Size 4 leaves the name on screen but too small to read, until the next tap restores
			// size 32.
			cardNameTextView.setTextSize(4);
			cardFormulaTextView.setText(getResources().getStringArray(
					R.array.formula)[words.getRightAnswerIndexInArray()]);
		} else {
			// Reveal branch: the card stays the same and only the name is enlarged.
			isQuestionScreen = true;
			cardNameTextView.setTextSize(32);
		}
	}

	View.OnClickListener mainScreenAct = new View.OnClickListener() {
		public void onClick(View v) {
			ShowNext();
			// Checked after ShowNext, so from a fresh start the counter reaches 51 on the 100th
			// tap: it starts at 1 and rises by one every second tap.
			if (clickCounter > 50) {
				String resultCounter = String.format("%d clicks",
						clickCounter);
				Toast.makeText(getApplicationContext(), "Прокликано " + resultCounter, Toast.LENGTH_LONG)
						.show();
				Intent myIntent = new Intent(v.getContext(), Variants2.class);
				myIntent.putExtra("wordsCount", wordsCount);

				startActivity(myIntent);
				// Finishing here means Back from Variants2 does not return to this screen.
				finish();
			}
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(CLICK_COUNTER_SAVER, clickCounter);
	}

}
