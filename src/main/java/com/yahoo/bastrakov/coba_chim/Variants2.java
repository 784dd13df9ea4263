/*
 * Two-choice quiz. Each round shows a question word, a hint that rotates between three resource
 * arrays, and two answer buttons, all filled from a WordCollectorArr built over the same parallel
 * arrays that Cards uses. Tapping a button scores it as right or wrong until the right button is
 * found; every tenth scored answer opens AdActivity with a summary from Utils, and a strong enough
 * record after more than 50 answers also moves on to Variants4. Tapping the question starts a new
 * round, the previous-word label replays the last used entry, and another label opens a web lookup
 * for the current entry's name. Both score counts survive recreation.
 */
package com.yahoo.bastrakov.coba_chim;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Variants2 extends ActionBarActivity {

	private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
	private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";
	private TextView questionTextView;
	private TextView commentTextView;
	private Button[] answerBtns = new Button[2];
	private TextView prevTextView;
	private TextView bkrsTextView;
	private WordCollectorArr words;
	private boolean rightAnswerFound = false;
	private int rightAnswers = 0;
	private int wrongAnswers = 0;
	private int wordsCount = 1000;
	/**
	 * Rotates the hint. It is incremented before use, so the first round takes 1 % 3 = 1 (latin),
	 * the next takes mass, then per_grp, and the cycle repeats.
	 */
	private int commentTypeFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_variants2);

		wordsCount = getIntent().getIntExtra("wordsCount", 1000);

		words = new WordCollectorArr(getResources().getStringArray(R.array.code),
				getResources().getStringArray(R.array.latin),
				getResources().getStringArray(R.array.per_grp),
				getResources().getStringArray(R.array.mass),
				getResources().getStringArray(R.array.name),
				getResources().getStringArray(R.array.formula), wordsCount);

		if (savedInstanceState != null) {
			rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
			wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
			// A restored activity shows the running score in its title instead of the word count.
			this.setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
		} else {
			this.setTitle("" + words.getWordCounter());
		}
		questionTextView = (TextView) findViewById(R.id.var2QuesionTextView);
		commentTextView = (TextView) findViewById(R.id.var2PinyinTextView);

		answerBtns[0] = (Button) findViewById(R.id.var2Button0);
		answerBtns[1] = (Button) findViewById(R.id.var2Button1);

		prevTextView = (TextView) findViewById(R.id.var2PrevChTextView);
		prevTextView.setOnClickListener(goPrev);
		bkrsTextView = (TextView) findViewById(R.id.var2BkrsTextView);
		bkrsTextView.setOnClickListener(bkrsGo);

		ShowNext(-1);

		questionTextView.setOnClickListener(mNextListener);

		answerBtns[0].setOnClickListener(mShowResultListener);
		answerBtns[1].setOnClickListener(mShowResultListener);
	}

	/**
	 * -1 requests a fresh round from GenerateNextQaWords; any other value is passed as the index
	 * to GenerateSomeQaWords, with 2 answers requested either way.
	 */
	private void ShowNext(int findIndex) {
		if (findIndex == -1) {
			words.GenerateNextQaWords(2, 0);
		} else {
			words.GenerateSomeQaWords(2, 0, findIndex);
		}
		questionTextView.setText(words.getQuestionWord());

		String tempComment;
		switch (++commentTypeFlag % 3) {
		case 0:
			tempComment = getResources().getStringArray(R.array.per_grp)[words.getRightAnswerIndexInArray()];
			break;
		case 1:
			tempComment = getResources().getStringArray(R.array.latin)[words.getRightAnswerIndexInArray()];
			break;
		default:
			tempComment = getResources().getStringArray(R.array.mass)[words.getRightAnswerIndexInArray()];
			break;
		}

		commentTextView.setText(tempComment);

		answerBtns[0].setText(words.getAnswerWords()[0]);
		answerBtns[1].setText(words.getAnswerWords()[1]);

		// Each button gets the style that Utils.FontSizeFromTextLength picks for its own text
		// length, independently of the other button.
		answerBtns[0].setTextAppearance(this,
				Utils.FontSizeFromTextLength(words.getAnswerWords()[0]));
		answerBtns[1].setTextAppearance(this,
				Utils.FontSizeFromTextLength(words.getAnswerWords()[1]));

		// Resets the round: scoring is enabled again, and both buttons lose the green or red color
		// from the last answer.
		rightAnswerFound = false;
		answerBtns[0].setBackgroundResource(R.drawable.simple_btn);
		answerBtns[1].setBackgroundResource(R.drawable.simple_btn);
		prevTextView.setText(words.getLastUsedString());
	}

	View.OnClickListener mNextListener = new View.OnClickListener() {
		public void onClick(View v) {
			ShowNext(-1);
		}
	};

	View.OnClickListener goPrev = new View.OnClickListener() {
		public void onClick(View v) {
			ShowNext(words.getLastUsed());
		}
	};

	View.OnClickListener bkrsGo = new View.OnClickListener() {
		public void onClick(View v) {
			// Reads the current entry's name by its row index and appends it to the infoUrl string
			// to form the lookup address.
			String keyWord = getResources().getStringArray(R.array.name)[words
					.getRightAnswerIndexInArray()];
			Context context = v.getContext();
			Intent browseIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.infoUrl) + keyWord));
			PackageManager pm = context.getPackageManager();
			// The view intent is only started when some activity can handle it, which avoids the
			// exception that startActivity throws when none can.
			ComponentName cn = browseIntent.resolveActivity(pm);
			if (cn != null) {
				startActivity(browseIntent);
			}
		}
	};

	View.OnClickListener mShowResultListener = new View.OnClickListener() {
		public void onClick(View v) {
			// A right index of -1, or an answer already found, turns the tap into a no-op; wrong
			// taps keep counting until the right button is hit.
			if (words.getRightAnswerIndex() != -1 && !rightAnswerFound) {
				// The right index selects a button, which is compared by identity with the tapped
				// view.
				if (answerBtns[words.getRightAnswerIndex()] == v) {
					v.setBackgroundColor(Color.GREEN);
					rightAnswerFound = true;
					rightAnswers++;
				} else {
					v.setBackgroundColor(Color.RED);
					wrongAnswers++;
				}
				Variants2.this.setTitle("Result: -" + wrongAnswers + "/+"
						+ rightAnswers);
			} else {
				return;
			}
			// Fires when the total reaches 10, 20, 30 and so on.
			if (rightAnswers + wrongAnswers > 8
					&& (rightAnswers + wrongAnswers) % 10 == 0) {
				String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers,
						wordsCount, getApplicationContext());

				// Promotion needs more than 50 answers, with right answers divided by 3 above the
				// wrong count. At 60 answers, 50 right and 10 wrong gives 16 > 10, so it advances;
				// 45 right and 15 wrong gives 15, so it does not.
				if (rightAnswers + wrongAnswers > 50
						&& rightAnswers / 3 > wrongAnswers) {
					Intent myIntent = new Intent(v.getContext(),
							Variants4.class);
					myIntent.putExtra("wordsCount", wordsCount);

					startActivity(myIntent);
					finish();
				}

				// Runs on every tenth answer, including after a promotion, in which case the
				// summary is started after Variants4.
				startActivity(Utils.ShowMsg(resultCounter, rightAnswers,
						wrongAnswers, getApplicationContext()));

			}
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both counts are stored so that onCreate can restore the score and the title.
		outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
		outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);

	}

}
