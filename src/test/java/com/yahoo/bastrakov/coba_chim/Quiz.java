package com.yahoo.bastrakov.coba_chim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test helper: starts a screen as MainActivity does and tells a card's right answer from the data. */
final class Quiz {

    static <T extends Activity> ActivityController<T> start(Class<T> screen, int wordsCount) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("wordsCount", wordsCount);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The element whose symbol, Latin name, mass, name or formula reads so, or -1. */
    static int element(Activity activity, CharSequence text) {
        Resources res = activity.getResources();
        for (int array : new int[] {R.array.code, R.array.latin, R.array.mass, R.array.name, R.array.formula}) {
            int index = Arrays.asList(res.getStringArray(array)).indexOf(text.toString());
            if (index >= 0) {
                return index;
            }
        }
        return -1;
    }

    static Button pick(TextView question, Button[] buttons, boolean right) {
        int asked = element((Activity) question.getContext(), question.getText());
        for (Button button : buttons) {
            if ((element((Activity) question.getContext(), button.getText()) == asked) == right) {
                return button;
            }
        }
        throw new AssertionError("no such answer to " + question.getText());
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    static Button[] buttons(Activity activity, int... ids) {
        Button[] buttons = new Button[ids.length];
        for (int i = 0; i < ids.length; i++) {
            buttons[i] = activity.findViewById(ids[i]);
        }
        return buttons;
    }

    /**
     * Answers `right` cards on whichever screen shows, the first `wrong` of them after a wrong pick,
     * tapping the question for the next card each time.
     */
    static void answer(Activity quiz, int right, int wrong, int[] questions, int[]... buttons) {
        for (int i = 0; i < right; i++) {
            int shown = quiz.findViewById(questions[0]).isShown() ? 0 : 1;
            TextView question = view(quiz, questions[shown]);
            Button[] answers = buttons(quiz, buttons[shown]);
            if (i < wrong) {
                pick(question, answers, false).performClick();
            }
            pick(question, answers, true).performClick();
            question.performClick();
        }
    }

    static int color(Button button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    /** The names of the screens started since the last call, oldest first. */
    static List<String> started(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            names.add(0, next.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
        }
        return names;
    }
}
