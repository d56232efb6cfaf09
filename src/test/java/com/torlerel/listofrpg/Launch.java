/*
 * Finds the launcher activity through the package manager instead of naming a class, and builds it
 * as a user start would. It then walks the window's view tree depth first and prints every
 * non-empty text. Labels print as they are, buttons print in brackets, and each list row prints on
 * one line.
 */
package com.torlerel.listofrpg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The app's start under Robolectric, its host here: opens the manifest's launcher activity and
 * prints what the main screen shows. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) throws if the manifest declares no launcher activity.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
		Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof ListView) {
			// Without populateItems the list has no child rows to print.
			Shadows.shadowOf((ListView) view).populateItems();
			for (int i = 0; i < ((ListView) view).getChildCount(); i++) {
				System.out.println("  " + texts(((ListView) view).getChildAt(i)).trim());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(view instanceof Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText());
		}
	}

	private static String texts(View view) {
		// A TextView, including buttons and text fields, ends the walk and gives its text plus a
		// space. trim() removes the last of these spaces from the row.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		String texts = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
