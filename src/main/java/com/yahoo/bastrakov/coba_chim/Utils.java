/*
 * Static helpers for the quiz screens. One builds a multi-line score summary, and another builds
 * an Intent that opens AdActivity with that summary and a face icon chosen by error rate. A third
 * maps text length to a text style resource.
 */
package com.yahoo.bastrakov.coba_chim;

import android.content.Context;
import android.content.Intent;

public class Utils {

	/**
	 * Builds four CRLF-separated lines: the word count, total answers, right answers, and wrong
	 * answers with their share of the total. With 7 right and 3 wrong, the last line ends in 3
	 * (30%).
	 */
	public static String CookMsg(int rightAnswers, int wrongAnswers,
			int wordCounter, Context context) {
		return String.format(
				"%s: %d\r\n%s: %d\r\n%s: %d\r\n%s %d (%d%%)",
				context.getString(R.string.count), wordCounter,
				context.getString(R.string.allAnswers),
				rightAnswers + wrongAnswers,
				context.getString(R.string.rightAnswers), rightAnswers,
				context.getString(R.string.wrongAnswers), wrongAnswers,
				wrongAnswers * 100 / (rightAnswers + wrongAnswers));
	}

	public static Intent ShowMsg(String msg, int rightAnswers, int wrongAnswers, Context context) {
		Intent adIntent = new Intent(context, AdActivity.class);
		adIntent.putExtra("message", msg);

		// The wrong-answer percentage is truncated by integer division: 1 wrong out of 12 gives 8,
		// which picks the cool icon; 4 out of 10 gives 40, which falls to the last branch.
		int percent = wrongAnswers * 100 / (rightAnswers + wrongAnswers);
		if (percent < 10) {
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_cool);
		} else if (percent < 20) {
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_basic);
		} else if (percent < 30) {
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_err);
		} else if (percent < 40) {
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_shame);
		} else {
			adIntent.putExtra("bkg", R.drawable.ic_action_emo_cry);
		}
		return adIntent;
	}

	/**
	 * Length buckets: up to 8, 9 to 15, 16 to 20, 21 to 35 and 36 to 69 each get their own style,
	 * and 70 or more gets Font_Small.
	 */
	public static int FontSizeFromTextLength(String inText) {
		int result;
		if (inText.length() <= 8)
			result = R.style.Font_1_8;
		else if (inText.length() > 8 && inText.length() <= 15)
			result = R.style.Font_8_14;
		else if (inText.length() > 14 && inText.length() <= 20)
			result = R.style.Font_14_20;
		else if (inText.length() > 20 && inText.length() <= 35)
			result = R.style.Font_20_35;
		else if (inText.length() > 35 && inText.length() < 70)
			result = R.style.Font_35_70;
		else
			result = R.style.Font_Small;
		return result;
	}

}
