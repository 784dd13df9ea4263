/*
 * Runs a timed six-choice quiz that alternates between two layouts: one round shows a code and
 * asks for its name, the next shows a name and asks for its mass, all drawn from a
 * WordCollectorArr built from resource string arrays. onCreate builds the word set, binds both
 * sets of buttons, shows the first question and starts a one-second timer whose ticks run on the
 * UI thread through a Handler. A button click and a timer expiry both update the shared
 * right/wrong tallies, then call ShowNext, which resets secondsCounter. Once the tallies add up to
 * 100 answers the result activity starts and this one finishes.
 */
package com.yahoo.bastrakov.coba_chim;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Variants6Time extends ActionBarActivity {
    /**
     * One button per answer slot on each layout; both arrays hold six, matching the six answers
     * ShowNext asks WordCollectorArr for.
     */
    private Button[] answerChBtns = new Button[6];
    private Button[] answerRuBtns = new Button[6];

    private TextView questionChTextView;
    private TextView chPinyinTextView;
    private LinearLayout mainChScreen;

    private TextView questionRuTextView;
    private LinearLayout mainRuScreen;

    // Saving variables
    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";

    /**
     * Running tallies shared by the click listener and the timer; their sum reaching 100 ends the
     * quiz, and onSaveInstanceState carries them across recreation.
     */
    private int rightAnswers = 0;
    private int wrongAnswers = 0;

    private WordCollectorArr words;
    /**
     * Cap on how many entries WordCollectorArr keeps; read from the launching intent with 1000 as
     * the default, and passed on to Utils.CookMsg for the result text.
     */
    private int wordsCount = 1000;
    /**
     * ShowNext reads this to choose the question type and then flips it, so the two layouts
     * alternate.
     */
    private boolean isChView = false;
    /**
     * Seconds spent on the current question; ShowNext zeroes it and the timer ends the question
     * when it reaches 5.
     */
    private int secondsCounter = 0;
    private Timer myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants6_time);

        wordsCount = getIntent().getIntExtra("wordsCount", 1000);

        words = new WordCollectorArr(
                getResources().getStringArray(R.array.code),
                getResources().getStringArray(R.array.latin),
                getResources().getStringArray(R.array.per_grp),
                getResources().getStringArray(R.array.mass),
                getResources().getStringArray(R.array.name),
                getResources().getStringArray(R.array.formula),
                wordsCount);


        // On recreation the tallies are restored and the title shows the score; on a fresh start
        // the title shows how many words are in play.
        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);

            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);

        } else {
            setTitle("" + words.getWordCounter());
        }


        // Order matters: ShowNext fills the views found by InitComponents, and the timer started
        // last also calls ShowNext.
        InitComponents();

        ShowNext();

        RunTimer();
    }

    private void InitComponents() {
        //
        // Chinese
        //
        mainChScreen = (LinearLayout) findViewById(R.id.var6ChMainScreen);

        questionChTextView = (TextView) findViewById(R.id.var6ChQuesionTextView);
        chPinyinTextView = (TextView) findViewById(R.id.var6ChPinyinTextView);

        answerChBtns[0] = (Button) findViewById(R.id.var6ChButton0);
        answerChBtns[1] = (Button) findViewById(R.id.var6ChButton1);
        answerChBtns[2] = (Button) findViewById(R.id.var6ChButton2);
        answerChBtns[3] = (Button) findViewById(R.id.var6ChButton3);
        answerChBtns[4] = (Button) findViewById(R.id.var6ChButton4);
        answerChBtns[5] = (Button) findViewById(R.id.var6ChButton5);

        // Every button on both layouts shares one listener, which tells right from wrong by
        // comparing the clicked view with the button at the correct slot.
        for(int i=0; i<answerChBtns.length; i++){
            answerChBtns[i].setOnClickListener(mShowResultListener);
        }

        //
        //Russian
        //
        mainRuScreen = (LinearLayout) findViewById(R.id.var6RuMainScreen);

        questionRuTextView = (TextView) findViewById(R.id.var6RuQuesionTextView);

        answerRuBtns[0] = (Button) findViewById(R.id.var6RuButton0);
        answerRuBtns[1] = (Button) findViewById(R.id.var6RuButton1);
        answerRuBtns[2] = (Button) findViewById(R.id.var6RuButton2);
        answerRuBtns[3] = (Button) findViewById(R.id.var6RuButton3);
        answerRuBtns[4] = (Button) findViewById(R.id.var6RuButton4);
        answerRuBtns[5] = (Button) findViewById(R.id.var6RuButton5);

        for(int i=0; i<answerRuBtns.length; i++){
            answerRuBtns[i].setOnClickListener(mShowResultListener);
        }

    }

    /**
     * With isChView false the call uses type 0 (code question, name answers) and, after the flip,
     * shows the Chinese layout; on the next call isChView is true, so type 5 (name question, mass
     * answers) goes to the Russian layout.
     */
    private void ShowNext() {
        secondsCounter = 0;

        words.GenerateNextQaWords(6, isChView? 5: 0);
        isChView = !isChView;


        if(isChView) {
            //
            //Chinese
            //
            mainChScreen.setVisibility(View.VISIBLE);
            mainRuScreen.setVisibility(View.INVISIBLE);

            String q = words.getQuestionWord();
            questionChTextView.setText(q);

            questionChTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(q));

            for(int i = 0; i<answerChBtns.length; i++){
                answerChBtns[i].setText(words.getAnswerWords()[i]);
                answerChBtns[i].setBackgroundResource(R.drawable.simple_btn);


                // Buttons 2 and 3 are sized as if their text were five characters longer, so the
                // length-based size choice treats them as longer labels.
                if(i == 2 || i == 3) {
                    answerChBtns[i].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[i] + "     "));
                } else {
                    answerChBtns[i].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[i]));
                }
            }

        } else {
            //
            //Russian
            //
            mainChScreen.setVisibility(View.INVISIBLE);
            mainRuScreen.setVisibility(View.VISIBLE);

            questionRuTextView.setText(words.getQuestionWord());
            questionRuTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(words.getQuestionWord()));

            // The pinyin view is emptied whenever the Russian layout is shown; nothing in this
            // class sets it to other text.
            chPinyinTextView.setText("");

            // Both button arrays hold six entries, so this bound also fits answerRuBtns.
            for(int i = 0; i<answerChBtns.length; i++){
                String s = words.getAnswerWords()[i];

                answerRuBtns[i].setText(s);
                answerRuBtns[i].setBackgroundResource(R.drawable.simple_btn);

                answerRuBtns[i].setTextAppearance(this, Utils.FontSizeFromTextLength(s));
            }

        }
    }

    View.OnClickListener mShowResultListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            String resultCounter;

            // The correct slot is checked on both layouts; a match on either counts as right, and
            // any other button counts as wrong.
            if (answerChBtns[words.getRightAnswerIndex()] == v) {
                rightAnswers++;

            } else if(answerRuBtns[words.getRightAnswerIndex()] == v) {
                rightAnswers++;

            } else {
                wrongAnswers++;
            }

            // Title reads seconds used, then the wrong and right tallies, e.g. "3! -2/+7".
            setTitle(secondsCounter + "! -" + wrongAnswers + "/+" + rightAnswers);

            // ShowNext runs before the 100-answer check, so a new question loads even on the final
            // answer, just before the result screen replaces this one.
            ShowNext();
            // Shows the result after 100 answers
            if (rightAnswers + wrongAnswers >= 100) {
                resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, wordsCount, getApplicationContext());
                startActivity(Utils.ShowMsg(resultCounter, rightAnswers,
                        wrongAnswers, getApplicationContext()));
                finish();
            }
        }
    };

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread; without this it would keep posting ticks that call ShowNext on a
        // destroyed activity.
        myTimer.cancel();
        super.onDestroy();
    }

    /**
     * Ticks every 1000 ms with no initial delay; the Handler is created here on the UI thread, so
     * each posted tick touches the views and counters only on that thread.
     */
    private void RunTimer() {
        myTimer = new Timer();
        final Handler uiHandler = new Handler();
        myTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The question ends on the fifth tick after ShowNext reset the counter, so
                        // between four and five seconds later; the first question gets about four
                        // because a tick fires at once.
                        secondsCounter++;
                        // Time is up: count as wrong and move on
                        if (secondsCounter >= 5) {

                            // A timeout counts as a wrong answer and goes through the same
                            // 100-answer finish as a click.
                            wrongAnswers++;
                            ShowNext();
                            if (rightAnswers + wrongAnswers >= 100) {
                                String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, wordsCount, getApplicationContext());
                                startActivity(Utils.ShowMsg(resultCounter, rightAnswers,
                                        wrongAnswers, getApplicationContext()));
                                finish();
                            }
                        }
                        // Runs on every tick, so right after a timeout it shows 0 seconds because
                        // ShowNext has already reset the counter.
                        setTitle(secondsCounter + "! -" + wrongAnswers + "/+" + rightAnswers);
                    }
                });
            }
        }, 0L, 1000L);
    }
}
