/*
 * Exercises the two-answer quiz started with 30 words. A wrong pick turns red and a right one
 * green, and the title keeps the score. Tapping the question deals the next card, and the previous
 * field brings the last word back. The tests also cover the summary opening every tenth answer and
 * a lookup link that opens the element name in a browser.
 */
package com.yahoo.bastrakov.coba_chim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Variants2Test {

    /**
     * Field initialisers run for each test method, so every test starts from a freshly set-up
     * activity with an empty score.
     */
    private Variants2 quiz = Quiz.start(Variants2.class, 30).get();
    private TextView question = Quiz.view(quiz, R.id.var2QuesionTextView);
    private TextView hint = Quiz.view(quiz, R.id.var2PinyinTextView);
    private TextView previous = Quiz.view(quiz, R.id.var2PrevChTextView);
    private Button[] buttons = Quiz.buttons(quiz, R.id.var2Button0, R.id.var2Button1);

    @Test
    public void answersAreColouredAndCountedAndPreviousBringsTheLastWordBack() {
        Resources res = quiz.getResources();
        // The first card asks for a symbol, with the Latin name as its hint and element names as
        // the answers.
        int first = Quiz.element(quiz, question.getText());
        assertEquals(res.getStringArray(R.array.code)[first], question.getText().toString());
        assertEquals(res.getStringArray(R.array.latin)[first], hint.getText().toString());
        assertEquals(res.getStringArray(R.array.name)[first],
                Quiz.pick(question, buttons, true).getText().toString());

        Button wrong = Quiz.pick(question, buttons, false);
        wrong.performClick();
        assertEquals(Color.RED, Quiz.color(wrong));
        assertEquals("Result: -1/+0", quiz.getTitle().toString());
        Button right = Quiz.pick(question, buttons, true);
        right.performClick();
        assertEquals(Color.GREEN, Quiz.color(right));
        assertEquals("Result: -1/+1", quiz.getTitle().toString());

        // The second card shows the mass as its hint, so the hint kind changes from card to card.
        // The previous field now holds the first card's symbol.
        question.performClick();
        int second = Quiz.element(quiz, question.getText());
        assertEquals(res.getStringArray(R.array.mass)[second], hint.getText().toString());
        assertEquals(res.getStringArray(R.array.code)[first], previous.getText().toString());
        // Going back shows the first symbol again, but with the group as its hint, so the hint
        // shown with a word is not kept from its earlier showing.
        previous.performClick();
        assertEquals(res.getStringArray(R.array.code)[first], question.getText().toString());
        assertEquals(res.getStringArray(R.array.per_grp)[first], hint.getText().toString());
    }

    /**
     * right counts the cards answered, and the first `wrong` of them get one wrong pick before the
     * right one, so the quiz counts right + wrong answers. Returns the screens started meanwhile,
     * oldest first.
     */
    private List<String> answer(int right, int wrong) {
        Quiz.answer(quiz, right, wrong, new int[] {R.id.var2QuesionTextView},
                new int[] {R.id.var2Button0, R.id.var2Button1});
        return Quiz.started(quiz);
    }

    @Test
    public void aSummaryOpensAtEveryTenthAnswerAndAGoodRunMovesOnToVariants4() {
        // Nine answers open nothing, the tenth opens one summary, and forty more open four, one
        // per ten answers. After 60 clean answers the quiz stays open. By 70 it starts Variants4,
        // then its summary, and finishes.
        assertEquals(Collections.emptyList(), answer(9, 0));
        assertEquals(List.of("AdActivity"), answer(1, 0));
        assertEquals(List.of("AdActivity", "AdActivity", "AdActivity", "AdActivity"), answer(40, 0));
        assertFalse(quiz.isFinishing());
        assertEquals(List.of("Variants4", "AdActivity"), answer(10, 0));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void rightOverThreeNotAboveWrongStays() {
        // 45 right is exactly three times 15 wrong, and after these 60 answers the quiz must still
        // be open.
        answer(45, 15);
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void lookUpOpensTheNameInABrowserOnlyWhereOneIsInstalled() {
        // While no installed activity handles the view intent, a tap starts nothing. Once one is
        // registered for https VIEW intents, the same tap starts a VIEW intent whose URI is the
        // infoUrl string followed by the asked element's name.
        TextView lookUp = Quiz.view(quiz, R.id.var2BkrsTextView);
        lookUp.performClick();
        assertNull(shadowOf(quiz).getNextStartedActivity());

        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter needs the default category, because implicit intents passed to startActivity
        // resolve only against activities that declare it.
        shadowOf(quiz.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(quiz.getPackageManager()).addIntentFilterForActivity(browser, filter);
        lookUp.performClick();
        String name = quiz.getResources().getStringArray(R.array.name)[Quiz.element(quiz, question.getText())];
        Intent opened = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(quiz.getString(R.string.infoUrl) + name, opened.getData().toString());
    }
}
