/*
 * Assembles a plain-text diagnostic report and hands it to a mail chooser addressed by a mailto
 * URI, then finishes without showing any layout. The report covers app version, OS, VM, ABI,
 * device model, display size, locale and external storage state. It adds optional messages from a
 * view URI's msg query parameter and from an intent extra. startWithMessage is the entry point for
 * in-app callers, and the language check picks Japanese or English framing text.
 */
package com.ixdator.android.eraser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.cut.paste.editor.stormstudio.R;

import java.util.Locale;

public class SupportMailActivity extends Activity {

	/**
	 * The message travels in the extra key that onCreate's second optional section reads back.
	 */
	public static void startWithMessage(Context context, String message) {
		Intent intent = new Intent(context, SupportMailActivity.class);
		intent.putExtra("INTENT_EXTRA_SUPPORT_MAIL_MESSAGE", message);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String message = "";
		message += "------------------------------------------------------------";
		message += "\n";
		// Japanese framing text is used only when the default locale's language is ja.
		if (Locale.getDefault().getLanguage().equals("ja")) {
			message += "この情報は削除しないで下さい。";
		} else {
			message += "Please don't delete this information.";
		}
		message += "\n";
		message += "------------------------------------------------------------";
		message += "\n";

		message += "App : This is for Android";
		message += "\n";

		// A failed package lookup drops only the version line; the report continues.
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
			message += "Ver : " + packageInfo.versionName + " ( " + packageInfo.versionCode + " )";
			message += "\n";
		} catch (Exception e) {
		}

		message += "OS : Android " + Build.VERSION.RELEASE + " ( " + Build.VERSION.SDK_INT + " )";// API
		message += "\n";
		try {
			message += "VM : " + System.getProperty("java.vm.version");
			message += "\n";
		} catch (Exception e) {
		}
		message += "ABI : " + Build.CPU_ABI + ", " + Build.CPU_ABI2;
		message += "\n";
		message += "Model : " + Build.MANUFACTURER + ", " + Build.MODEL;
		message += "\n";
		Point displaySize = DisplayUtils.getDisplaySize(this);
		message += "Display : " + displaySize.x + " x " + displaySize.y;
		message += "\n";

		message += "Language : " + Locale.getDefault();
		message += "\n";
		message += "ExternalStorageState : " + Environment.getExternalStorageState();
		message += "\n";
		message += "ExternalStorageEmulated : " + Environment.isExternalStorageEmulated();
		message += "\n";

		// 情報1
		try {
			Intent intent = getIntent();
			// Only an ACTION_VIEW launch whose URI has a msg query parameter adds this section.
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				Uri uri = intent.getData();
				if (uri != null) {

					String msg = uri.getQueryParameter("msg");
					if (msg != null) {
						message += "------------------------------------------------------------";
						message += "\n";
						message += msg;
						message += "\n";
					}
				}
			}
		} catch (Exception e) {
		}

		// 情報2
		try {
			// When started without extras, getExtras returns null; the resulting exception is
			// caught and the section is skipped.
			String msg = getIntent().getExtras().getString("INTENT_EXTRA_SUPPORT_MAIL_MESSAGE");
			if (msg != null) {
				message += "------------------------------------------------------------";
				message += "\n";
				message += msg;
				message += "\n";
			}
		} catch (Exception e) {
		}

		message += "------------------------------------------------------------";
		message += "\n";
		if (Locale.getDefault().getLanguage().equals("ja")) {
			message += "問題について、詳しく教えて頂けますでしょうか？アプリ改善の参考にさせて頂きます。宜しくお願い致します。";
		} else {
			message += "Could you please inform us about the problem ? We would like to keep improving this app.";
		}
		message += "\n";
		message += "------------------------------------------------------------";
		message += "\n";
		message += "\n";

		Intent mail = new Intent();
		mail.setAction(Intent.ACTION_SENDTO);
		mail.setData(Uri.parse("mailto:support@mail.example"));
		mail.putExtra(Intent.EXTRA_SUBJECT, "This is for Android");
		mail.putExtra(Intent.EXTRA_TEXT, message);
		// NEW_TASK is set on the mail intent.
		mail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Intent intent = Intent.createChooser(mail, getResources().getString(R.string.report_a_problem_ask));
		startActivity(intent);

		// Finishes right after starting the chooser, so the activity never stays on screen.
		finish();
	}
}
