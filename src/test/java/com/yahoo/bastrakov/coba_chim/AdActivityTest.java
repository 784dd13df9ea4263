/*
 * Checks the summary screen that a quiz opens after ten answers. The tests cover its text, its
 * tiled background icon, and how a tap and a timer close it. A last test checks how Utils.ShowMsg
 * picks the icon from the share of wrong answers. Both screen tests build the summary from the
 * intent a real Variants2 run started, so the extras are the ones the quiz actually sends.
 */
package com.yahoo.bastrakov.coba_chim;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    /** The summary that Variants2 opens after 7 right and 3 wrong answers. */
    private Intent summary() {
        // With 3 wrong picks and 7 right ones the run makes exactly ten answers, the count at
        // which Variants2 starts its summary.
        Variants2 quiz = Quiz.start(Variants2.class, 30).get();
        Quiz.answer(quiz, 7, 3, new int[] {R.id.var2QuesionTextView},
                new int[] {R.id.var2Button0, R.id.var2Button1});
        // Takes the intent that the tenth answer started, which carries the counts and the icon id
        // as extras.
        return shadowOf(quiz).getNextStartedActivity();
    }

    @Test
    public void theSummaryShowsTheCountsOverTheTiledIconAndATapAfter3sClosesIt() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, summary()).setup().get();
        TextView message = Quiz.view(ad, R.id.adMessageTextView);
        // The 30% is 3 wrong out of 10 answers, and the lines are joined by CR LF.
        assertEquals("Слов: 30\r\nВсего ответов: 10\r\nВерных: 7\r\nОшибок: 3 (30%)",
                message.getText().toString());
        BitmapDrawable icon = (BitmapDrawable) message.getBackground();
        assertEquals(Shader.TileMode.REPEAT, icon.getTileModeX());
        assertEquals(Shader.TileMode.REPEAT, icon.getTileModeY());
        // With 30% wrong the icon is the shame one, the same as the 70/30 case in the icon test
        // below.
        assertEquals(R.drawable.ic_action_emo_shame, ad.getIntent().getIntExtra("bkg", 0));

        // A tap at two seconds is ignored and a tap at three seconds finishes the screen, so taps
        // start to close it somewhere after 2 s and by 3 s.
        ShadowLooper.idleMainLooper(2, SECONDS);
        message.performClick();
        assertFalse(ad.isFinishing());
        ShadowLooper.idleMainLooper(1, SECONDS);
        message.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theSummaryClosesItselfAfter20s() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, summary()).setup().get();
        // The screen stays open through 19 seconds and has finished by 20, so it closes itself
        // after more than 19 s and at most 20 s.
        ShadowLooper.idleMainLooper(19, SECONDS);
        assertFalse(ad.isFinishing());
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertTrue(ad.isFinishing());
    }

    /**
     * Calls ShowMsg with an empty first argument and reads back only the bkg extra, which is the
     * icon's resource id.
     */
    private static int icon(int right, int wrong) {
        return Utils.ShowMsg("", right, wrong, RuntimeEnvironment.getApplication()).getIntExtra("bkg", 0);
    }

    @Test
    public void theIconFollowsTheWrongPercentInStepsOf10() {
        // The pairs sit on either side of each boundary, so a share of exactly 10% or 30% wrong
        // already gets the next icon.
        assertEquals(R.drawable.ic_action_emo_cool, icon(91, 9));
        assertEquals(R.drawable.ic_action_emo_basic, icon(90, 10));
        assertEquals(R.drawable.ic_action_emo_err, icon(71, 29));
        assertEquals(R.drawable.ic_action_emo_shame, icon(70, 30));
        assertEquals(R.drawable.ic_action_emo_cry, icon(60, 40));
    }
}
