/*
 * Checks that MyCustomListAdapterSearchedData writes labelled accession number, title and
 * availability texts and colours each row by availability, reusing the helpers from the
 * communication adapter test.
 */
package com.belbevo.adapters;

import static com.belbevo.adapters.MyCustomCommunicationListAdapterTest.color;
import static com.belbevo.adapters.MyCustomCommunicationListAdapterTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.belbevo.gdgagra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCustomListAdapterSearchedDataTest {

	@Test
	public void rowsAreColouredByAvailability() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyCustomListAdapterSearchedData adapter = new MyCustomListAdapterSearchedData(activity,
				new String[] { "A-101", "A-102" }, new String[] { "Kidnapped", "Emma" },
				new String[] { "", "Issued" });
		ListView list = new ListView(activity);
		assertEquals(2, adapter.getCount());

		View row = adapter.getView(0, null, list);
		assertEquals("ACCESSION NO: A-101", text(row, R.id.accessionNoTextView));
		assertEquals("BOOK TITLE: Kidnapped", text(row, R.id.bookTitleTextView));
		// An empty status string is shown as Available.
		assertEquals("BOOK AVAILABILITY: Available", text(row, R.id.issueTypeTextView));
		assertEquals(Color.rgb(111, 203, 114), color(row));

		// The row from position 0 is passed back as convertView, so the changed text and colour
		// show that both are set on every bind and not only when a row is first built.
		adapter.getView(1, row, list);
		assertEquals("ACCESSION NO: A-102", text(row, R.id.accessionNoTextView));
		assertEquals("BOOK AVAILABILITY: Not Available", text(row, R.id.issueTypeTextView));
		assertEquals(Color.rgb(228, 104, 104), color(row));
	}
}
