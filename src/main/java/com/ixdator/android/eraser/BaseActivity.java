/*
 * Keeps a reference to itself in baseActivity and offers showHelpPage. That method reads a page by
 * name from the help folder in external files storage, where CopyAssetsTask puts it, and shows it
 * in a themed dialog with one OK button.
 */
package com.ixdator.android.eraser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.cut.paste.editor.stormstudio.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The base of the four editing screens.
 */
public class BaseActivity extends Activity {

	BaseActivity baseActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseActivity = this;
	}

	/**
	 * Shows a help page that CopyAssetsTask copied to external storage.
	 */
	final void showHelpPage(String name) {
		String text;
		try {
			text = new String(Files.readAllBytes(new File(getExternalFilesDir(null), "help/" + name).toPath()),
					StandardCharsets.UTF_8);
		} catch (IOException e) {
			// A missing or unreadable page gives an empty message instead of an error, and the
			// dialog still opens.
			text = "";
		}
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppAlertDialog))
				.setMessage(text)
				.setPositiveButton(getText(R.string.ok), null)
				.show();
	}
}
