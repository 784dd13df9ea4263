/*
 * Drives the flash-card screen started with 30 words. The first card must show every field of one
 * element; one tap enlarges the name and the next tap deals a new card. After card 51 the screen
 * shows a toast, starts Variants2 and finishes. Quiz.element finds the element from the shown
 * symbol, so every other field can be checked against the same resource index.
 */
package com.yahoo.bastrakov.coba_chim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * Converts an sp size to pixels with the test device's display metrics, the unit that
     * TextView.getTextSize reports in.
     */
    private static float sp(Resources res, float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, res.getDisplayMetrics());
    }

    @Test
    public void aTapRevealsTheNameTheNextDealsACardAndCard51MovesOnToVariants2() {
        Cards cards = Quiz.start(Cards.class, 30).get();
        Resources res = cards.getResources();
        TextView code = Quiz.view(cards, R.id.cardCodeTextView);
        TextView name = Quiz.view(cards, R.id.cardNameTextView);
        View screen = Quiz.view(cards, R.id.cardMainScreen);

        int element = Quiz.element(cards, code.getText());
        assertEquals(res.getStringArray(R.array.code)[element], code.getText().toString());
        assertEquals(res.getStringArray(R.array.name)[element], name.getText().toString());
        assertEquals(res.getStringArray(R.array.latin)[element],
                ((TextView) Quiz.view(cards, R.id.cardLatinTextView)).getText().toString());
        assertEquals(res.getStringArray(R.array.per_grp)[element],
                ((TextView) Quiz.view(cards, R.id.cardPerGrpTextView)).getText().toString());
        assertEquals(res.getStringArray(R.array.mass)[element],
                ((TextView) Quiz.view(cards, R.id.cardMassTextView)).getText().toString());
        assertEquals(res.getStringArray(R.array.formula)[element],
                ((TextView) Quiz.view(cards, R.id.cardFormulaTextView)).getText().toString());
        assertEquals("Cards 1", cards.getTitle().toString());
        // Before the reveal tap the name is set at 4sp. The tap raises it to 32sp and leaves the
        // card number in the title, and the following tap deals card 2 at 4sp again.
        assertEquals(sp(res, 4), name.getTextSize(), 0.01);

        screen.performClick();
        assertEquals(sp(res, 32), name.getTextSize(), 0.01);
        assertEquals("Cards 1", cards.getTitle().toString());
        screen.performClick();
        assertEquals("Cards 2", cards.getTitle().toString());
        assertEquals(sp(res, 4), name.getTextSize(), 0.01);

        // Loops until the screen finishes itself. Checking the started screens on every turn
        // proves that nothing opens before the last card.
        while (!cards.isFinishing()) {
            assertTrue(Quiz.started(cards).isEmpty());
            screen.performClick();
        }
        assertEquals("Cards 51", cards.getTitle().toString());
        // The toast reports 51, the number of the last card, not the number of taps, which is
        // about twice that.
        assertEquals("Прокликано 51 clicks", ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.List.of("Variants2"), Quiz.started(cards));
    }
}
