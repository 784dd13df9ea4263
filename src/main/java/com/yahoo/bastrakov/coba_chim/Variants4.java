/*
 * A multiple-choice quiz screen with four answers per card, built from six resource string arrays
 * and held in two parallel layouts. ShowNext asks WordCollectorArr for a card and fills whichever
 * layout is visible. The generator's question type alternates between 5 and 0 from card to card.
 * Every button shares one listener, which scores the tap, updates the title, and at each 30
 * answers shows a summary, moving on to Variants6 when accuracy is high enough. Only the two score
 * counters survive recreation.
 */
package com.yahoo.bastrakov.coba_chim;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Variants4 extends ActionBarActivity {

    /**
     * Buttons line up by index with the generated answer words, so the button at the right-answer
     * index is the correct one; the Ch and Ru arrays are parallel sets, one per layout.
     */
    private Button[] answerChBtns = new Button[4];
    private Button[] answerRuBtns = new Button[4];

    private TextView questionChTextView;
    private TextView questionRuTextView;
    private TextView chCommentTextView;
    private TextView ruCommentTextView;
    private TextView prevChTextView;
    private TextView prevRuTextView;
    private TextView bkrsChTextView;
    private TextView bkrsRuTextView;

    private LinearLayout mainChScreen;
    private LinearLayout mainRuScreen;

    private WordCollectorArr words;

    /**
     * Set by a correct tap and cleared by ShowNext; while it is set, further answer taps move to
     * the next card instead of scoring.
     */
    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    private int wordsCount = 1000;
    /**
     * Picks the question type handed to the generator (5 when true, 0 when false) and flips after
     * every card; in portrait it also decides which layout is shown.
     */
    private boolean isRuView = false;
    /**
     * Raised before each card so that the hint under the question cycles through latin, mass and
     * per_grp, starting with latin.
     */
    private int commentTypeFlag = 0;

    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants4);

        // Falls back to 1000 when the starting intent has no extra; the value goes to
        // WordCollectorArr and is carried on to Variants6.
        wordsCount = this.getIntent().getIntExtra("wordsCount",1000);

        words = new WordCollectorArr(getResources().getStringArray(R.array.code),
                getResources().getStringArray(R.array.latin),
                getResources().getStringArray(R.array.per_grp),
                getResources().getStringArray(R.array.mass),
                getResources().getStringArray(R.array.name),
                getResources().getStringArray(R.array.formula),
                wordsCount);


        // Only the counters are restored; the card, the view flag and the hint cycle start again,
        // and the title shows the score instead of the word counter.
        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        } else {
            setTitle("" + words.getWordCounter());
        }

        // Views must be looked up before ShowNext, which writes into them.
        InitComponents();

        ShowNext(-1);
    }

    /**
     * Both layouts share the same three listeners, so the handlers tell the screens apart only by
     * which button object was tapped.
     */
    private void InitComponents()  {

        mainChScreen = (LinearLayout)findViewById(R.id.var4ChMainScreen);
        questionChTextView = (TextView) findViewById(R.id.var4ChQuesionTextView);
        chCommentTextView = (TextView) findViewById(R.id.var4ChPinyinTextView);
        answerChBtns[0] = (Button) findViewById(R.id.var4ChButton0);
        answerChBtns[1] = (Button) findViewById(R.id.var4ChButton1);
        answerChBtns[2] = (Button) findViewById(R.id.var4ChButton2);
        answerChBtns[3] = (Button) findViewById(R.id.var4ChButton3);
        questionChTextView.setOnClickListener(mNextListener);
        int i;
        for(i = 0; i < answerChBtns.length; i++) {
            answerChBtns[i].setOnClickListener(mShowResultListener);
        }

        mainRuScreen = (LinearLayout)findViewById(R.id.var4RuMainScreen);
        questionRuTextView = (TextView) findViewById(R.id.var4RuQuesionTextView);
        ruCommentTextView = (TextView) findViewById(R.id.var4RuPinyinTextView);
        answerRuBtns[0] = (Button) findViewById(R.id.var4RuButton0);
        answerRuBtns[1] = (Button) findViewById(R.id.var4RuButton1);
        answerRuBtns[2] = (Button) findViewById(R.id.var4RuButton2);
        answerRuBtns[3] = (Button) findViewById(R.id.var4RuButton3);
        questionRuTextView.setOnClickListener(mNextListener);
        for(i = 0; i < answerRuBtns.length; i++) {
            answerRuBtns[i].setOnClickListener(mShowResultListener);
        }

        prevChTextView = (TextView) findViewById(R.id.var4ChPrevChTextView);
        prevChTextView.setOnClickListener(goPrev);
        prevRuTextView = (TextView) findViewById(R.id.var4RuPrevChTextView);
        prevRuTextView.setOnClickListener(goPrev);

        bkrsChTextView = (TextView) findViewById(R.id.var4ChBkrsTextView);
        bkrsChTextView.setOnClickListener(bkrsGo);
        bkrsRuTextView = (TextView) findViewById(R.id.var4RuBkrsTextView);
        bkrsRuTextView.setOnClickListener(bkrsGo);
    }

    /**
     * A findIndex of -1 draws the next card; any other value is passed to GenerateSomeQaWords to
     * rebuild a card around that word, as the previous-word link does.
     */
    private void ShowNext(int findIndex) {

        rightAnswerFound =false;

        if (findIndex == -1) {
            words.GenerateNextQaWords(4, isRuView ? 5 : 0);
        } else {
            words.GenerateSomeQaWords(4, isRuView ? 5 : 0, findIndex);
        }

        String s = words.getQuestionWord();
        String tempComment = "";
        // Pre-increment from 0: flag 1 gives latin, 2 falls to the default and gives mass, 3 % 3 =
        // 0 gives per_grp, then the cycle repeats; each array is indexed by the right answer's
        // position in the source arrays.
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

        //short, if chinese screen is hidden word is in russian...
        if (!isRuView && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){

            // Reached when the flag is false in portrait, so a type-0 card is shown on the Ru
            // layout; in landscape the Ch layout is used for every card, whatever the flag.
            mainChScreen.setVisibility(LinearLayout.INVISIBLE);
            mainRuScreen.setVisibility(LinearLayout.VISIBLE);

            questionRuTextView.setText(s);
            questionRuTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(s));

            ruCommentTextView.setText(tempComment);

            int index;
            // The loop is bounded by the Ch array's length, but both arrays hold four buttons, so
            // the indices match the four generated answers.
            for (index = 0; index < answerChBtns.length; index++) {
                answerRuBtns[index].setText(words.getAnswerWords()[index]);
                answerRuBtns[index].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[index]));
                // Clears any red or green left on the button by taps on the previous card.
                answerRuBtns[index].setBackgroundResource(R.drawable.simple_btn);
            }

        } else {

            mainChScreen.setVisibility(LinearLayout.VISIBLE);
            mainRuScreen.setVisibility(LinearLayout.INVISIBLE);

            questionChTextView.setText(s);
            questionChTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(s));

            chCommentTextView.setText(tempComment);

            int index;
            for (index = 0; index < answerChBtns.length; index++) {
                answerChBtns[index].setText(words.getAnswerWords()[index]);
                answerChBtns[index].setBackgroundResource(R.drawable.simple_btn);
                answerChBtns[index].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[index]));
            }
        }

        // The flip comes after drawing, so the next card uses the other question type.
        isRuView = isRuView ? false : true;

        // Both previous-word links get the same text, so whichever layout is visible shows it.
        prevChTextView.setText(words.getLastUsedString());
        prevRuTextView.setText(words.getLastUsedString());
    }

    View.OnClickListener mNextListener = new View.OnClickListener() {
        public void onClick(View v) {

            ShowNext(-1);
        }
    };

    View.OnClickListener mShowResultListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Scores only while a right index exists and has not yet been found; otherwise a tap
            // after a correct answer moves on, and any other tap does nothing.
            if (words.getRightAnswerIndex() != -1 && !rightAnswerFound) {
                // Because both sets share this listener, the tap counts as correct when it is the
                // right-index button of either layout.
                if (answerChBtns[words.getRightAnswerIndex()] != v &&
                        answerRuBtns[words.getRightAnswerIndex()] != v) {
                    v.setBackgroundColor(Color.RED);
                    wrongAnswers++;
                } else {
                    v.setBackgroundColor(Color.GREEN);
                    rightAnswerFound = true;
                    rightAnswers++;
                }
                setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            } else {
                if (rightAnswerFound) {
                    ShowNext(-1);
                }
                return;
            }
            // Fires at totals of 30, 60, 90 and so on.
            if ((rightAnswers + wrongAnswers) > 28
                    && (rightAnswers + wrongAnswers) % 30 == 0) {
                // Reached only after a scored tap, and each such tap adds exactly one to the
                // total, so each multiple of 30 triggers once.
                String resultCounter = Utils.CookMsg( rightAnswers, wrongAnswers, wordsCount, getApplicationContext());


                // Needs more than 70 answers, so the first chance is at 90, and a quarter of the
                // right answers (integer division) above the wrong ones: 80 right and 10 wrong
                // gives 20 > 10 and moves on, while 72 right and 18 wrong gives 18, which is not
                // above 18.
                if ((rightAnswers + wrongAnswers) > 70 && rightAnswers/4 > wrongAnswers) {
                    Intent myIntent = new Intent(v.getContext(), Variants6.class);
                    myIntent.putExtra("wordsCount", wordsCount);
                    startActivity(myIntent);
                    // finish() does not leave this handler, so the summary intent below is still
                    // started after Variants6.
                    finish();
                }

                startActivity(Utils.ShowMsg(resultCounter, rightAnswers, wrongAnswers, getApplicationContext()));
            }
        }
    };

    View.OnClickListener bkrsGo = new View.OnClickListener() {
        public void onClick(View view) {

            // The lookup term is the name of the current right answer, appended directly to the
            // infoUrl string.
            String keyWord = getResources().getStringArray(R.array.name)[words.getRightAnswerIndexInArray()];

            Context context = view.getContext();

            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.infoUrl) + keyWord));

            PackageManager packageManager = context.getPackageManager();
            // The intent is started only when some activity can handle it; without a handler,
            // startActivity would throw ActivityNotFoundException.
            ComponentName cn = browseIntent.resolveActivity(packageManager);
            if (cn != null) {
                startActivity(browseIntent);
            }
        }
    };

    View.OnClickListener goPrev = new View.OnClickListener() {
        public void onClick(View view) {
            // Forcing the flag to false makes the rebuilt card use type 0 and, in portrait, the Ru
            // layout; ShowNext then flips the flag to true.
            isRuView = false;
            ShowNext(words.getLastUsed());
        }
    };


    /**
     * Saved under the same keys that onCreate reads back.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }

}
