/*
 * Tests the six-answer quiz with 90 words. After three wrong picks, the next card asks about the
 * same element on the second layout. A summary opens every fiftieth answer, and a clean run of 100
 * moves on to Variants6Time. The tests for Variants6Time and recreation reuse the button id lists,
 * since that screen has the same layout ids.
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
public class Variants6Test {

    /** The answer buttons of both screens, which Variants6 and Variants6Time share. */
    static final int[] CH_BUTTONS = {R.id.var6ChButton0, R.id.var6ChButton1, R.id.var6ChButton2,
            R.id.var6ChButton3, R.id.var6ChButton4, R.id.var6ChButton5};
    /**
     * These are the buttons of the second layout, used while the first layout is hidden.
     */
    static final int[] RU_BUTTONS = {R.id.var6RuButton0, R.id.var6RuButton1, R.id.var6RuButton2,
            R.id.var6RuButton3, R.id.var6RuButton4, R.id.var6RuButton5};

    private Variants6 quiz = Quiz.start(Variants6.class, 90).get();
    private View chScreen = Quiz.view(quiz, R.id.var6ChMainScreen);
    private TextView chQuestion = Quiz.view(quiz, R.id.var6ChQuesionTextView);
    private TextView ruQuestion = Quiz.view(quiz, R.id.var6RuQuesionTextView);
    private Button[] chButtons = Quiz.buttons(quiz, CH_BUTTONS);
    private Button[] ruButtons = Quiz.buttons(quiz, RU_BUTTONS);

    @Test
    public void afterThreeWrongPicksTheNextCardAsksTheSameWord() {
        Resources res = quiz.getResources();
        assertEquals(View.VISIBLE, chScreen.getVisibility());
        int element = Quiz.element(quiz, chQuestion.getText());
        assertEquals(res.getStringArray(R.array.code)[element], chQuestion.getText().toString());
        Button right = Quiz.pick(chQuestion, chButtons, true);
        assertEquals(res.getStringArray(R.array.name)[element], right.getText().toString());
        int wrong = 0;
        // Clicks the first three wrong buttons in layout order and skips the right one. Each click
        // turns its button red and counts, giving -3/+0.
        for (Button button : chButtons) {
            if (button != right && wrong < 3) {
                button.performClick();
                assertEquals(Color.RED, Quiz.color(button));
                wrong++;
            }
        }
        assertEquals("Result: -3/+0", quiz.getTitle().toString());

        // After three misses, tapping the question hides the first layout and asks about the same
        // element by name, with its mass among the answers.
        chQuestion.performClick();
        assertEquals(View.INVISIBLE, chScreen.getVisibility());
        assertEquals(res.getStringArray(R.array.name)[element], ruQuestion.getText().toString());
        assertEquals(res.getStringArray(R.array.mass)[element],
                Quiz.pick(ruQuestion, ruButtons, true).getText().toString());
    }

    /**
     * Every pick here is right, so the number of answers equals `right`.
     */
    private List<String> answer(int right) {
        Quiz.answer(quiz, right, 0, new int[] {R.id.var6ChQuesionTextView, R.id.var6RuQuesionTextView},
                CH_BUTTONS, RU_BUTTONS);
        return Quiz.started(quiz);
    }

    @Test
    public void aSummaryOpensAtEveryFiftiethAnswerAndAGoodRunOver100MovesOnToVariants6Time() {
        // Summaries open at 50 and 100. At 100, with no wrong answers, the summary starts before
        // Variants6Time and the quiz finishes; in Variants2 and Variants4 the next screen came
        // first.
        assertEquals(Collections.emptyList(), answer(49));
        assertEquals(List.of("AdActivity"), answer(1));
        assertEquals(List.of("AdActivity"), answer(50));
        assertFalse(quiz.isFinishing());
        assertEquals(List.of("AdActivity", "Variants6Time"), answer(50));
        assertTrue(quiz.isFinishing());
    }
}
