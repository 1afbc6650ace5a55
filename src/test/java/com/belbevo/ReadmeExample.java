/*
 * Builds a visible Activity under Robolectric, hands fixed sample arrays to the two list adapters
 * and prints each row's texts and background colour, then fetches a logo through the message
 * adapter and prints its size and the cached copy. show() swaps in a new ListView as the content
 * view each time, so only one list is attached at once. The download goes to ServerData.serverUrl,
 * which the server.url system property can override first.
 */
package com.belbevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.adapters.MyCustomCommunicationListAdapter;
import com.belbevo.adapters.MyCustomListAdapterSearchedData;
import com.belbevo.appglobaldata.ServerData;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: does what the app's screens do with the adapters, hosted by Robolectric,
 * and prints what they show. It asserts nothing; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {
	/**
	 * visible() gives setContentView in show() a window that gets laid out, and layout is what
	 * makes a ListView ask its adapter for rows.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();

	@Test
	public void run() {
		System.out.println(ServerData.SchoolNameDir + " - " + ServerData.app_version);

		MyCustomCommunicationListAdapter messages = new MyCustomCommunicationListAdapter(activity,
				new String[] { "Asha", "Ravi", "Mina" }, new String[] { "Fees", "Trip", "Exam" },
				new String[] { "01-12-2026", "02-12-2026", "03-12-2026" }, null,
				new String[] { "Pay by Friday", "Bring lunch", "Room 4" });
		show(messages);
		// The rows printed above were laid out before this call, so they do not reflect the
		// selection.
		messages.setSelectedPos(1);
		System.out.println("selected: " + messages.getSelectedPos());

		show(new MyCustomListAdapterSearchedData(activity, new String[] { "A-101", "A-102", "A-103" },
				new String[] { "Kidnapped", "Emma", "Ivanhoe" }, new String[] { "", "Issued", "Reserved" }));

		// A missing property leaves ServerData.serverUrl unchanged.
		String serverUrl = System.getProperty("server.url");
		if (serverUrl != null) {
			ServerData.serverUrl = serverUrl;
		}
		// The unit tests show that this gives null for a malformed URL or for content that is not
		// an image, and that it writes logo.png into the activity's cache directory.
		Bitmap logo = messages.downLoadImage(ServerData.serverUrl + "logo.png");
		if (logo == null) {
			System.out.println("logo: null");
		} else {
			// File.length() is 0 when the file does not exist.
			File cached = new File(activity.getCacheDir(), "logo.png");
			System.out.println("logo: " + logo.getWidth() + "x" + logo.getHeight() + ", cached "
					+ cached.getPath() + " (" + cached.length() + " bytes)");
		}
	}

	private void show(BaseAdapter adapter) {
		ListView list = new ListView(activity);
		activity.setContentView(list);
		list.setAdapter(adapter);
		// Idling the main looper runs the pending layout pass, and without it the list has no
		// child rows yet.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			// The casts assume each row is a ViewGroup whose direct children are all TextViews
			// with a ColorDrawable background, and anything else throws ClassCastException.
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			StringBuilder line = new StringBuilder();
			for (int j = 0; j < row.getChildCount(); j++) {
				line.append(((TextView) row.getChildAt(j)).getText()).append(" | ");
			}
			int colour = ((ColorDrawable) row.getBackground()).getColor();
			// Masking with 0xFFFFFF drops the alpha byte so exactly six hex digits print, e.g.
			// Color.rgb(237, 236, 235) prints #EDECEB.
			System.out.println(line + String.format("#%06X", colour & 0xFFFFFF));
		}
	}
}
