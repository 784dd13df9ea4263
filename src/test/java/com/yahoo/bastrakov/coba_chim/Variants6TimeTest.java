/*
 * Tests the timed six-answer quiz with 110 words, whose title shows a seconds counter before the
 * score. If a card is left unanswered for five seconds it counts as wrong. The hundredth answer,
 * right or wrong, opens the summary and finishes the quiz. Destroying the activity must stop the
 * counter.
 */
package com.yahoo.bastrakov.coba_chim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Variants6TimeTest {

    private ActivityController<Variants6Time> controller = Quiz.start(Variants6Time.class, 110);
    private Variants6Time quiz = controller.get();
    private View chScreen = Quiz.view(quiz, R.id.var6ChMainScreen);

    @Test
    public void theTitleCountsSecondsAndAt5sTheCardCountsAsWrongUpToTheSummary() throws InterruptedException {
        // 99 answers with every tenth one wrong leave -9/+90 with the second layout showing. Six
        // seconds of waiting then count the hundredth card as wrong, giving -10/+90, the summary,
        // and the first layout shown again.
        for (int i = 1; i < 100; i++) {
            answer(i % 10 != 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, chScreen.getVisibility());
        // Waits in real time, then idles the main looper so that whatever the timer posted in the
        // meantime runs.
        Thread.sleep(6000);
        shadowOf(Looper.getMainLooper()).idle();
        // After the timeout the counter starts again, so only 0 to 3 seconds are accepted.
        assertTrue(quiz.getTitle().toString(), quiz.getTitle().toString().matches("[0-3]! -10/\\+90"));
        assertEquals(View.VISIBLE, chScreen.getVisibility());
        assertEquals(List.of("AdActivity"), Quiz.started(quiz));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void theTimerStopsWithTheQuiz() throws InterruptedException {
        // Moves the activity through pause, stop and destroy, then reads the title twice, 1.5 s
        // apart. An unchanged title shows that no tick arrived after destroy.
        controller.pause().stop().destroy();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        String title = quiz.getTitle().toString();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, quiz.getTitle().toString());
    }

    /**
     * Picks a right or wrong answer, as asked, on whichever layout is visible.
     */
    private void answer(boolean right) {
        boolean ch = chScreen.getVisibility() == View.VISIBLE;
        Button[] buttons = Quiz.buttons(quiz, ch ? Variants6Test.CH_BUTTONS : Variants6Test.RU_BUTTONS);
        Quiz.pick(Quiz.view(quiz, ch ? R.id.var6ChQuesionTextView : R.id.var6RuQuesionTextView),
                buttons, right).performClick();
    }

    @Test
    public void after100AnswersTheSummaryOpensAndTheQuizCloses() {
        for (int i = 1; i < 100; i++) {
            answer(i % 10 != 0);
            // With every tenth answer wrong, after i answers the score is -(i/10)/+(i − i/10) in
            // integer division; for example, i = 25 gives -2/+23.
            assertTrue(quiz.getTitle().toString().endsWith("! -" + i / 10 + "/+" + (i - i / 10)));
        }
        assertFalse(quiz.isFinishing());
        // The hundredth answer, a right one here, opens the summary and finishes the quiz, just as
        // the timeout did in the first test.
        answer(true);
        assertEquals(List.of("AdActivity"), Quiz.started(quiz));
        assertTrue(quiz.isFinishing());
    }
}
