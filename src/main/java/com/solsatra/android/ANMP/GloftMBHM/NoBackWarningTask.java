/*
 * Shows a short toast at the bottom of the screen with the NO_BACK_WARNING string for the device
 * language. The default locale's three-letter language code picks one of ten strings. Portuguese
 * picks the BR text only when the country is BR, and any language not listed gets the English
 * text.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftMBHM.GLUtils.SUtils;

import java.util.Locale;

final class NoBackWarningTask implements Runnable {
	@Override
	public final void run() {
		Context context = SUtils.getContext();
		Locale loc = Locale.getDefault();
		
		// The checks below compare against ISO3 codes such as "fra" or "deu", not two-letter ones.
		String lang = loc.getISO3Language();
		String alert = "";
		
		// English, Portuguese outside Brazil and any language not listed below fall back to the English text.
		if(!lang.equals("eng") && !(lang.equals("por") && !loc.getCountry().equals("BR"))) {
			if(lang.equals("fra")) {
				alert = context.getString(R.string.NO_BACK_WARNING_FR);
			} else if(lang.equals("deu")) {
				alert = context.getString(R.string.NO_BACK_WARNING_DE);
			} else if(lang.equals("ita")) {
				alert = context.getString(R.string.NO_BACK_WARNING_IT);
			} else if(lang.equals("spa")) {
				alert = context.getString(R.string.NO_BACK_WARNING_SP);
			} else if(lang.equals("por")) {
				// Only pt-BR reaches this branch, because the outer test sends other Portuguese
				// locales to the English text. Example: pt_PT gives "por" with country "PT" and
				// English; pt_BR gives the BR text.
				alert = context.getString(R.string.NO_BACK_WARNING_BR);
			} else if(lang.equals("jpn")) {
				alert = context.getString(R.string.NO_BACK_WARNING_JP);
			} else if(lang.equals("zho")) {
				alert = context.getString(R.string.NO_BACK_WARNING_CN);
			} else if(lang.equals("kor")) {
				alert = context.getString(R.string.NO_BACK_WARNING_KR);
			} else if(lang.equals("rus")) {
				alert = context.getString(R.string.NO_BACK_WARNING_RU);
			} else {
				alert = context.getString(R.string.NO_BACK_WARNING_EN);
			}
		} else {
			alert = context.getString(R.string.NO_BACK_WARNING_EN);
		}
		
		// The string comes from SUtils.getContext(), but the toast is built on Game.instance, so
		// both must be set when this runs.
		Toast toast = Toast.makeText(Game.instance, alert,
				Toast.LENGTH_SHORT);
		
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.show();
	}
}
