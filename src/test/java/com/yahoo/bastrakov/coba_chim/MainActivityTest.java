/*
 * Checks that the run button reads the difficulty and count rating bars, then starts one of six
 * screens with a word count, and checks the result when neither bar is touched.
 */
package com.yahoo.bastrakov.coba_chim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A negative difStars leaves both bars at their initial rating. Otherwise the difficulty bar
     * picks the screen and the count bar picks the number of words.
     */
    private Intent run(int difStars, int countStars) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (difStars >= 0) {
            ((RatingBar) activity.findViewById(R.id.ratingDif)).setRating(difStars);
            ((RatingBar) activity.findViewById(R.id.ratingCount)).setRating(countStars);
        }
        activity.findViewById(R.id.buttonRun).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void runStartsTheScreenAndCountThatTheStarsPick() {
        Class<?>[] screens = {Cards.class, Variants2.class, Variants4.class, Variants4a.class,
                Variants6.class, Variants6Time.class};
        int[] counts = {10, 30, 50, 70, 90, 110};
        // With both bars at n stars, for n from 0 to 5, the run expects screens[n] with 10 + 20·n
        // words; for example 3 stars give Variants4a with 70.
        for (int stars = 0; stars <= 5; stars++) {
            Intent started = run(stars, stars);
            assertEquals(screens[stars].getName(), started.getComponent().getClassName());
            assertEquals(counts[stars], started.getIntExtra("wordsCount", 0));
        }
        // Untouched bars give the same screen and count as zero stars.
        Intent untouched = run(-1, -1);
        assertEquals(Cards.class.getName(), untouched.getComponent().getClassName());
        assertEquals(10, untouched.getIntExtra("wordsCount", 0));
    }
}
