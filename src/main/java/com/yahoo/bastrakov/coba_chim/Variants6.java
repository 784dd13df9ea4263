/*
 * A six-answer quiz screen that alternates between two layouts, drawing type-0 and type-5 cards in
 * turn from WordCollectorArr. A per-card miss counter changes the next draw: after three or more
 * wrong taps, the next card is rebuilt around the word just asked. Every button shares one
 * listener, which scores, updates the title and, at every 50 answers, shows a summary and draws a
 * new card. A high enough accuracy past 100 answers moves on to Variants6Time.
 */
package com.yahoo.bastrakov.coba_chim;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Variants6 extends ActionBarActivity {

    /**
     * Six buttons per layout, index-aligned with the six generated answers, so the right-answer
     * index selects the correct button on either layout.
     */
    private Button[] answerChBtns = new Button[6];
    private Button[] answerRuBtns = new Button[6];

    private TextView questionChTextView;
    private TextView questionRuTextView;
    private TextView chPinyinTextView;

    private LinearLayout mainChScreen;
    private LinearLayout mainRuScreen;

    private WordCollectorArr words;

    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    /**
     * Counts wrong taps on the current card only; ShowNext reads it before resetting it to decide
     * whether to repeat the word.
     */
    private int cardWrongAnswers = 0;
    private int wordsCount = 1000;
    /**
     * Flipped between generating and displaying, so a card generated while false (type 0) appears
     * on the Ch layout, and one generated while true (type 5) on the Ru layout.
     */
    private boolean isChView = false;

    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants6);

        wordsCount = this.getIntent().getIntExtra("wordsCount",1000);

        words = new WordCollectorArr(getResources().getStringArray(R.array.code),
                getResources().getStringArray(R.array.latin),
                getResources().getStringArray(R.array.per_grp),
                getResources().getStringArray(R.array.mass),
                getResources().getStringArray(R.array.name),
                getResources().getStringArray(R.array.formula),
                wordsCount);


        // Only the counters are restored; the miss counter and the layout flag start again from
        // zero and false.
        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        } else {
            setTitle("" + words.getWordCounter());
        }

        // Views are looked up first, because ShowNext writes into them.
        InitComponents();

        ShowNext();
    }

    private void InitComponents()  {

        mainChScreen = (LinearLayout)findViewById(R.id.var6ChMainScreen);
        questionChTextView = (TextView) findViewById(R.id.var6ChQuesionTextView);
        chPinyinTextView = (TextView) findViewById(R.id.var6ChPinyinTextView);
        answerChBtns[0] = (Button) findViewById(R.id.var6ChButton0);
        answerChBtns[1] = (Button) findViewById(R.id.var6ChButton1);
        answerChBtns[2] = (Button) findViewById(R.id.var6ChButton2);
        answerChBtns[3] = (Button) findViewById(R.id.var6ChButton3);
        answerChBtns[4] = (Button) findViewById(R.id.var6ChButton4);
        answerChBtns[5] = (Button) findViewById(R.id.var6ChButton5);
        questionChTextView.setOnClickListener(mNextListener);
        int i;
        for(i = 0; i < answerChBtns.length; i++) {
            answerChBtns[i].setOnClickListener(mShowResultListener);
        }

        mainRuScreen = (LinearLayout)findViewById(R.id.var6RuMainScreen);
        questionRuTextView = (TextView) findViewById(R.id.var6RuQuesionTextView);
        answerRuBtns[0] = (Button) findViewById(R.id.var6RuButton0);
        answerRuBtns[1] = (Button) findViewById(R.id.var6RuButton1);
        answerRuBtns[2] = (Button) findViewById(R.id.var6RuButton2);
        answerRuBtns[3] = (Button) findViewById(R.id.var6RuButton3);
        answerRuBtns[4] = (Button) findViewById(R.id.var6RuButton4);
        answerRuBtns[5] = (Button) findViewById(R.id.var6RuButton5);
        questionRuTextView.setOnClickListener(mNextListener);
        for(i = 0; i < answerRuBtns.length; i++) {
            answerRuBtns[i].setOnClickListener(mShowResultListener);
        }

    }

    private void ShowNext() {

        rightAnswerFound =false;

        // after more than two wrong answers on a card, generate around the last right word
        if (cardWrongAnswers>2) {
            // Read before generating, so this is the previous card's word; three or more misses
            // bring that word back on the new card.
            int lastRightIndex = words.getRightAnswerIndexInArray();
            words.GenerateSomeQaWords(6, isChView ? 5 : 0, lastRightIndex);
        }
        else    {
            words.GenerateNextQaWords(6, isChView ? 5 : 0);
        }

        // Reset only after the check above has used it.
        cardWrongAnswers = 0;
        isChView = isChView ? false : true;

        if (isChView){

            mainChScreen.setVisibility(LinearLayout.VISIBLE);
            mainRuScreen.setVisibility(LinearLayout.INVISIBLE);

            String q = words.getQuestionWord();

            questionChTextView.setText(q);
            questionChTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(q));

            int index;
            for (index = 0; index < answerChBtns.length; index++) {
                answerChBtns[index].setText(words.getAnswerWords()[index]);
                answerChBtns[index].setBackgroundResource(R.drawable.simple_btn);
                // Buttons 2 and 3 have their font size chosen as if their text were five
                // characters longer; the displayed text itself is unchanged.
                if (index != 2 &&  index != 3){
                    answerChBtns[index].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[index]));
                }   else    {
                    answerChBtns[index].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[index] + "     "));
                }
            }

        } else {

            mainChScreen.setVisibility(LinearLayout.INVISIBLE);
            mainRuScreen.setVisibility(LinearLayout.VISIBLE);

            questionRuTextView.setText(words.getQuestionWord());
            questionRuTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(words.getQuestionWord()));

            // Cleared on every Ru card.
            chPinyinTextView.setText("");

            int index;
            // The loop is bounded by the Ch array's length; both arrays hold six buttons, so the
            // indices match.
            for (index = 0; index < answerChBtns.length; index++) {
                String s = words.getAnswerWords()[index];
                answerRuBtns[index].setText(s);
                answerRuBtns[index].setBackgroundResource(R.drawable.simple_btn);
                answerRuBtns[index].setTextAppearance(this, Utils.FontSizeFromTextLength(s));
            }
        }
    }

    View.OnClickListener mNextListener = new View.OnClickListener() {
        public void onClick(View v) {
            ShowNext();
        }
    };

    View.OnClickListener mShowResultListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Scores only while a right index exists and has not been found; after a correct
            // answer, the next tap draws a new card.
            if (words.getRightAnswerIndex() != -1 && !rightAnswerFound) {
                // Because both layouts share this listener, a tap is correct when it is the
                // right-index button of either layout.
                if (answerChBtns[words.getRightAnswerIndex()] != v &&
                        answerRuBtns[words.getRightAnswerIndex()] != v) {
                    v.setBackgroundColor(Color.RED);
                    // Counts toward the three misses that make ShowNext repeat this card's word.
                    cardWrongAnswers++;
                    wrongAnswers++;
                } else {
                    v.setBackgroundColor(Color.GREEN);
                    rightAnswerFound = true;
                    rightAnswers++;
                }
                setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            } else {
                // There is no return here, so the milestone check below runs after every tap,
                // scored or not.
                if (rightAnswerFound) {
                    ShowNext();
                }
            }
            // Totals of 50, 100, 150 and so on; since unscored taps also reach this check, a tap
            // that scores nothing while the total sits on a multiple of 50 shows the summary
            // again.
            if ((rightAnswers + wrongAnswers) > 48
                    && (rightAnswers + wrongAnswers) % 50 == 0) {

                String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, wordsCount, getApplicationContext());

                startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers, getApplicationContext()));

                // Needs more than 100 answers, so the first chance is at 150, and a tenth of the
                // right answers (integer division) above the wrong ones: 140 right and 10 wrong
                // gives 14 > 10, while 135 right and 15 wrong gives 13, which is not above 15.
                if ((rightAnswers + wrongAnswers) > 100 && rightAnswers/10 > wrongAnswers) {
                    Intent myIntent = new Intent(v.getContext(), Variants6Time.class);
                    myIntent.putExtra("wordsCount", wordsCount);
                    startActivity(myIntent);
                    finish();
                }

                // Draws a new card whether the milestone tap was right or wrong, and runs even
                // after finish() above; it also reopens scoring.
                ShowNext();
            }
        }
    };

    /**
     * Saved under the keys that onCreate reads back.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }

}
