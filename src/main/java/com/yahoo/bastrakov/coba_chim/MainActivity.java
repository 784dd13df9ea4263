/*
 * Start screen where two rating bars choose a difficulty and a word count, and a button opens the
 * matching exercise activity with the count passed as the wordsCount extra. Difficulties 1 to 5
 * open Variants2, Variants4, Variants4a, Variants6 and Variants6Time. Any other value, including
 * the initial 0, opens Cards. The count rating is translated through the wordCountLevel table.
 */
package com.yahoo.bastrakov.coba_chim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

public class MainActivity extends ActionBarActivity {

	TextView textViewDif;
	TextView textViewCount;
	RatingBar ratingDif;
	RatingBar ratingCount;
	Button buttonRun;

	int wordsDifficult = 0;
	/**
	 * Word limits for count ratings 0 to 5; for example, a rating of 2 becomes 50.
	 */
	int wordCountLevel[] = { 10, 30, 50, 70, 90, 110 };
	/**
	 * Starts at 10, so pressing run without touching the count bar still passes a limit.
	 */
	int wordsCount = wordCountLevel[0];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		textViewDif = (TextView) findViewById(R.id.textViewDif);
		textViewCount = (TextView) findViewById(R.id.textViewCount);
		ratingDif = (RatingBar) findViewById(R.id.ratingDif);
		ratingDif.setOnRatingBarChangeListener(ratingDifChange);
		ratingCount = (RatingBar) findViewById(R.id.ratingCount);
		ratingCount.setOnRatingBarChangeListener(ratingCountChange);
		buttonRun = (Button) findViewById(R.id.buttonRun);
		buttonRun.setOnClickListener(mRun);
	}

	RatingBar.OnRatingBarChangeListener ratingDifChange = new RatingBar.OnRatingBarChangeListener() {

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			// The float rating is truncated to an int, so 2.5 gives difficulty 2.
			wordsDifficult = (int) rating;
		}
	};

	RatingBar.OnRatingBarChangeListener ratingCountChange = new RatingBar.OnRatingBarChangeListener() {

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			wordsCount = (int) rating;
			// A rating outside 0 to 5 matches no case, so wordsCount keeps the raw rating instead
			// of a table value.
			switch (wordsCount) {
			case 0:
				wordsCount = wordCountLevel[0];
				break;
			case 1:
				wordsCount = wordCountLevel[1];
				break;
			case 2:
				wordsCount = wordCountLevel[2];
				break;
			case 3:
				wordsCount = wordCountLevel[3];
				break;
			case 4:
				wordsCount = wordCountLevel[4];
				break;
			case 5:
				wordsCount = wordCountLevel[5];
				break;
			}
		}
	};

	View.OnClickListener mRun = new View.OnClickListener() {
		public void onClick(View v) {
			Class tempClass;
			switch (wordsDifficult) {
			case 1:
				tempClass = Variants2.class;
				break;
			case 2:
				tempClass = Variants4.class;
				break;
			case 3:
				tempClass = Variants4a.class;
				break;
			case 4:
				tempClass = Variants6.class;
				break;
			case 5:
				tempClass = Variants6Time.class;
				break;
			default:
				tempClass = Cards.class;
				break;
			}
			// Both settings are read when the button is clicked, so the most recent rating changes
			// apply.
			Intent myIntent = new Intent(v.getContext(), tempClass);
			myIntent.putExtra("wordsCount", wordsCount);
			startActivity(myIntent);
		}
	};

}
