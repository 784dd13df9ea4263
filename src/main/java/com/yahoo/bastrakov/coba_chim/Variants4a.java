/*
 * A single-layout quiz screen with four answers per card. Each card uses a question type drawn at
 * random, and a correct tap locks scoring until the card changes. The title tracks the score, each
 * 30 answers bring up a summary, and a high enough accuracy past 70 answers hands over to
 * Variants6. Only the score counters are kept across recreation.
 */
package com.yahoo.bastrakov.coba_chim;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class Variants4a extends ActionBarActivity {

    /**
     * The index matches the generated answer words, so the button at the right-answer index is the
     * correct one.
     */
    private Button[] answerBtns = new Button[4];

    private TextView questionTextView;

    private WordCollectorArr words;

    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    private int wordsCount = 1000;
    /**
     * Drawn again for each card from 0 to 6 and used as the generator's question type, so
     * consecutive cards follow no fixed alternation.
     */
    private int questionTypeFlag = 0;
    private Random random = new Random();

    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants4a);

        wordsCount = this.getIntent().getIntExtra("wordsCount",1000);

        words = new WordCollectorArr(getResources().getStringArray(R.array.code),
                getResources().getStringArray(R.array.latin),
                getResources().getStringArray(R.array.per_grp),
                getResources().getStringArray(R.array.mass),
                getResources().getStringArray(R.array.name),
                getResources().getStringArray(R.array.formula),
                wordsCount);


        // Only the counters come back after recreation; a fresh card is drawn, and the title shows
        // the score rather than the word counter.
        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        } else {
            setTitle("" + words.getWordCounter());
        }

        // Views are looked up first, because ShowNext writes into them.
        InitComponents();

        ShowNext(-1);
    }

    private void InitComponents()  {

        questionTextView = (TextView) findViewById(R.id.var4QuesionTextView);
        answerBtns[0] = (Button) findViewById(R.id.var4Button0);
        answerBtns[1] = (Button) findViewById(R.id.var4Button1);
        answerBtns[2] = (Button) findViewById(R.id.var4Button2);
        answerBtns[3] = (Button) findViewById(R.id.var4Button3);
        questionTextView.setOnClickListener(mNextListener);
        for(int i = 0; i < answerBtns.length; i++) {
            answerBtns[i].setOnClickListener(mShowResultListener);
        }


    }

    private void ShowNext(int findIndex) {

        // Reopens scoring for the new card.
        rightAnswerFound =false;

        questionTypeFlag = random.nextInt(7);

        words.GenerateNextQaWords(4, questionTypeFlag);

        questionTextView.setText(words.getQuestionWord());
        questionTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(words.getQuestionWord()));

        for (int i = 0; i < answerBtns.length; i++) {

            answerBtns[i].setText(words.getAnswerWords()[i]);
            // Clears the red or green left by taps on the previous card.
            answerBtns[i].setBackgroundResource(R.drawable.simple_btn);
            answerBtns[i].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[i]));

        }
    }

    View.OnClickListener mNextListener = new View.OnClickListener() {
        public void onClick(View v) {
            ShowNext(-1);
        }
    };

    View.OnClickListener mShowResultListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Scores only while a right index exists and has not been found; a tap after a correct
            // answer advances, and any other tap does nothing.
            if (words.getRightAnswerIndex() != -1 && !rightAnswerFound) {
                // The tapped view is compared by identity with the button at the right-answer
                // index.
                if (answerBtns[words.getRightAnswerIndex()] == v) {
                    v.setBackgroundColor(Color.GREEN);
                    rightAnswerFound = true;
                    rightAnswers++;
                } else {
                    v.setBackgroundColor(Color.RED);
                    wrongAnswers++;
                }
                setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            } else {
                if (rightAnswerFound) {
                    ShowNext(-1);
                }
                return;
            }
            // Triggers at 30, 60, 90 and so on.
            if ((rightAnswers + wrongAnswers) > 28
                    && (rightAnswers + wrongAnswers) % 30 == 0) {
                // Reached only after a scored tap, which adds one to the total, so each multiple
                // of 30 triggers once.
                String resultCounter = Utils.CookMsg( rightAnswers, wrongAnswers, wordsCount, getApplicationContext());

                // The first chance is at 90 answers; integer division means 80 right and 10 wrong
                // passes (20 > 10), while 72 right and 18 wrong does not (18 is not above 18).
                if ((rightAnswers + wrongAnswers) > 70 && rightAnswers/4 > wrongAnswers) {
                    Intent myIntent = new Intent(v.getContext(), Variants6.class);
                    myIntent.putExtra("wordsCount", wordsCount);
                    startActivity(myIntent);
                    finish();
                }

                // This still runs after finish() above, so the summary is started after Variants6.
                startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers, getApplicationContext()));
            }
        }
    };


    /**
     * Saved under the keys that onCreate restores.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }

}
