/*
 * Checks that each quiz screen keeps its score, and Cards its card number, when the activity is
 * recreated as on rotation. One wrong pick on a quiz leaves a title ending in -1/+0, and the new
 * instance must show the same.
 */
package com.yahoo.bastrakov.coba_chim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecreationTest {

    /**
     * question and buttons are view ids of the card shown first. Quiz.pick reads the shown
     * question text to find a button with a wrong answer.
     */
    private static <T extends Activity> void answersSurvive(Class<T> screen, int question, int... buttons) {
        ActivityController<T> controller = Quiz.start(screen, 30);
        Activity quiz = controller.get();
        Button[] answers = Quiz.buttons(quiz, buttons);
        Quiz.pick(Quiz.view(quiz, question), answers, false).performClick();
        // recreate() replaces the activity with a new instance built from its saved state, and
        // get() after it returns that new instance, so the title is read from it.
        String title = controller.recreate().get().getTitle().toString();
        assertTrue(screen.getSimpleName() + ": " + title, title.endsWith("-1/+0"));
    }

    @Test
    public void eachScreenRestoresItsCountsAfterRotation() {
        answersSurvive(Variants2.class, R.id.var2QuesionTextView, R.id.var2Button0, R.id.var2Button1);
        answersSurvive(Variants4.class, R.id.var4RuQuesionTextView, R.id.var4RuButton0, R.id.var4RuButton1,
                R.id.var4RuButton2, R.id.var4RuButton3);
        answersSurvive(Variants4a.class, R.id.var4QuesionTextView, R.id.var4Button0, R.id.var4Button1,
                R.id.var4Button2, R.id.var4Button3);
        answersSurvive(Variants6.class, R.id.var6ChQuesionTextView, Variants6Test.CH_BUTTONS);
        // Variants6Time uses the same layout ids as Variants6, so it shares the button list.
        answersSurvive(Variants6Time.class, R.id.var6ChQuesionTextView, Variants6Test.CH_BUTTONS);

        // Cards keeps no score, so the card number in its title is the state that must survive
        // recreation.
        ActivityController<Cards> cards = Quiz.start(Cards.class, 30);
        cards.get().findViewById(R.id.cardMainScreen).performClick();
        cards.get().findViewById(R.id.cardMainScreen).performClick();
        assertEquals("Cards 3", cards.recreate().get().getTitle().toString());
    }
}
