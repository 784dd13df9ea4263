/*
 * Runs the 70-word, single-layout four-answer quiz through 90 right answers, checking that each
 * pick turns green and that the score counts up. Questions must come from all five data arrays.
 * Summaries must open at 30 and 60, and at 90 the quiz must start Variants6 before its last
 * summary and finish.
 */
package com.yahoo.bastrakov.coba_chim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Variants4aTest {

    @Test
    public void everyKindOfQuestionIsAskedAndAGoodRunMovesOnToVariants6() {
        Variants4a quiz = Quiz.start(Variants4a.class, 70).get();
        TextView question = Quiz.view(quiz, R.id.var4QuesionTextView);
        Button[] buttons = Quiz.buttons(quiz, R.id.var4Button0, R.id.var4Button1,
                R.id.var4Button2, R.id.var4Button3);
        // A question's kind is read from the arrays that contain its text, and over 90 cards all
        // five kinds must appear.
        int[] arrays = {R.array.code, R.array.latin, R.array.mass, R.array.formula, R.array.name};
        Set<Integer> asked = new HashSet<>();
        List<String> started = new ArrayList<>();
        for (int i = 1; i <= 90; i++) {
            for (int array : arrays) {
                if (Arrays.asList(quiz.getResources().getStringArray(array))
                        .contains(question.getText().toString())) {
                    asked.add(array);
                }
            }
            Button right = Quiz.pick(question, buttons, true);
            right.performClick();
            assertEquals(Color.GREEN, Quiz.color(right));
            assertEquals("Result: -0/+" + i, quiz.getTitle().toString());
            question.performClick();
            // The started screens are collected after every card, so their order across the whole
            // run is kept.
            started.addAll(Quiz.started(quiz));
        }
        assertEquals(arrays.length, asked.size());
        assertEquals(List.of("AdActivity", "AdActivity", "Variants6", "AdActivity"), started);
        assertTrue(quiz.isFinishing());
    }
}
