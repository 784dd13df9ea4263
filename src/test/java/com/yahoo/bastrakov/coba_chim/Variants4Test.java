/*
 * Tests the four-answer quiz with 50 words, whose cards move between two layouts. A symbol card
 * shows names as its answers, and the card after it asks for a name with masses as its answers.
 * Tapping the right answer again deals the next card without scoring again. A summary opens every
 * thirtieth answer, and a clean run moves on to Variants6.
 */
package com.yahoo.bastrakov.coba_chim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Variants4Test {

    /**
     * These are the answer button ids of the two layouts, listed in the order Quiz.answer expects:
     * list 0 goes with the first question id.
     */
    private static final int[] RU_BUTTONS = {R.id.var4RuButton0, R.id.var4RuButton1, R.id.var4RuButton2,
            R.id.var4RuButton3};
    private static final int[] CH_BUTTONS = {R.id.var4ChButton0, R.id.var4ChButton1, R.id.var4ChButton2,
            R.id.var4ChButton3};

    private Variants4 quiz = Quiz.start(Variants4.class, 50).get();
    private View ruScreen = Quiz.view(quiz, R.id.var4RuMainScreen);
    private TextView ruQuestion = Quiz.view(quiz, R.id.var4RuQuesionTextView);
    private TextView chQuestion = Quiz.view(quiz, R.id.var4ChQuesionTextView);
    private Button[] ruButtons = Quiz.buttons(quiz, RU_BUTTONS);
    private Button[] chButtons = Quiz.buttons(quiz, CH_BUTTONS);

    @Test
    public void cardsAlternateSymbolToNameAndNameToMassAndATapAfterTheRightOneAdvances() {
        Resources res = quiz.getResources();
        assertEquals(View.VISIBLE, ruScreen.getVisibility());
        int first = Quiz.element(quiz, ruQuestion.getText());
        assertEquals(res.getStringArray(R.array.code)[first], ruQuestion.getText().toString());
        Button wrong = Quiz.pick(ruQuestion, ruButtons, false);
        wrong.performClick();
        assertEquals(Color.RED, Quiz.color(wrong));
        Button right = Quiz.pick(ruQuestion, ruButtons, true);
        assertEquals(res.getStringArray(R.array.name)[first], right.getText().toString());
        right.performClick();
        assertEquals(Color.GREEN, Quiz.color(right));
        assertEquals("Result: -1/+1", quiz.getTitle().toString());

        // A second tap on the already right button leaves the score as it is and hides the first
        // layout, showing the next card.
        right.performClick();
        assertEquals("Result: -1/+1", quiz.getTitle().toString());
        assertEquals(View.INVISIBLE, ruScreen.getVisibility());
        int second = Quiz.element(quiz, chQuestion.getText());
        assertEquals(res.getStringArray(R.array.name)[second], chQuestion.getText().toString());
        assertEquals(res.getStringArray(R.array.mass)[second],
                Quiz.pick(chQuestion, chButtons, true).getText().toString());
        TextView previous = Quiz.view(quiz, R.id.var4ChPrevChTextView);
        // The previous field on the second layout shows the first card's symbol, and tapping it
        // puts that symbol back on the first layout.
        assertEquals(res.getStringArray(R.array.code)[first], previous.getText().toString());
        previous.performClick();
        assertEquals(res.getStringArray(R.array.code)[first], ruQuestion.getText().toString());
    }

    /**
     * Quiz.answer checks which question view is shown before each card, so it follows the cards as
     * they swap layouts.
     */
    private List<String> answer(int right, int wrong) {
        Quiz.answer(quiz, right, wrong, new int[] {R.id.var4RuQuesionTextView, R.id.var4ChQuesionTextView},
                RU_BUTTONS, CH_BUTTONS);
        return Quiz.started(quiz);
    }

    @Test
    public void aSummaryOpensAtEveryThirtiethAnswerAndAGoodRunMovesOnToVariants6() {
        // 29 answers open nothing and the thirtieth opens one summary, and 30 more open another at
        // 60 with the quiz still open. Answers 61 to 90 start Variants6, then a summary at 90, and
        // the quiz finishes.
        assertEquals(Collections.emptyList(), answer(29, 0));
        assertEquals(List.of("AdActivity"), answer(1, 0));
        assertEquals(List.of("AdActivity"), answer(30, 0));
        assertFalse(quiz.isFinishing());
        assertEquals(List.of("Variants6", "AdActivity"), answer(30, 0));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void rightOverFourNotAboveWrongStays() {
        // 72 right is four times 18 wrong. After these 90 answers the quiz stays open, whereas 90
        // clean answers made it move on.
        answer(72, 18);
        assertFalse(quiz.isFinishing());
    }
}
