/*
 * Tests MyCustomCommunicationListAdapter under Robolectric: how getView binds labelled fields and
 * alternates row colours, reuse of a passed-in row, selection notifying registered observers, and
 * downLoadImage against a local HttpServer. JUnit builds a new instance per test method, so each
 * test gets its own activity, parent ListView and adapter over the same three-row parallel arrays.
 * The text and color helpers are package-level statics so the searched-data test can reuse them.
 */
package com.belbevo.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.gdgagra.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class MyCustomCommunicationListAdapterTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Used only as the parent argument to getView; no adapter is ever set on it.
	 */
	private final ListView list = new ListView(activity);
	private final MyCustomCommunicationListAdapter adapter = new MyCustomCommunicationListAdapter(activity,
			new String[] { "Asha", "Ravi", "Mina" }, new String[] { "Fees", "Trip", "Exam" },
			new String[] { "01-12-2026", "02-12-2026", "03-12-2026" }, null,
			new String[] { "Pay by Friday", "Bring lunch", "Room 4" });

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int color(View row) {
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	@Test
	public void rowsShowEachMessageOnAlternatingColours() {
		assertEquals(3, adapter.getCount());
		// A null convertView makes the adapter build a new row.
		View first = adapter.getView(0, null, list);
		assertEquals("To: Asha", text(first, R.id.empName));
		assertEquals("Subject: Fees", text(first, R.id.sub));
		assertEquals("Dated on: 01-12-2026", text(first, R.id.creationDate));
		assertEquals("Pay by Friday", text(first, R.id.messageText));
		// Even positions get Color.rgb(255, 255, 255) and odd ones Color.rgb(237, 236, 235),
		// checked here for positions 0, 1 and 2.
		assertEquals(Color.rgb(255, 255, 255), color(first));
		assertEquals(Color.rgb(237, 236, 235), color(adapter.getView(1, null, list)));
		assertEquals(Color.rgb(255, 255, 255), color(adapter.getView(2, null, list)));

		// Passing the position-0 row as convertView for position 2 must hand back that same object
		// with all four fields rebound, which proves reuse rather than a new row.
		assertSame(first, adapter.getView(2, first, list));
		assertEquals("To: Mina", text(first, R.id.empName));
		assertEquals("Subject: Exam", text(first, R.id.sub));
		assertEquals("Dated on: 03-12-2026", text(first, R.id.creationDate));
		assertEquals("Room 4", text(first, R.id.messageText));
	}

	@Test
	public void selectionRedrawsTheList() {
		// A one-element array lets the anonymous observer write a flag that the test can read
		// afterwards.
		boolean[] changed = { false };
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		// -1 means nothing is selected yet.
		assertEquals(-1, adapter.getSelectedPos());
		adapter.setSelectedPos(2);
		assertTrue(changed[0]);
		assertEquals(2, adapter.getSelectedPos());
	}

	@Test
	public void downLoadImageReturnsAndCachesTheImage() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/logo.png", exchange -> {
			// The expected 4 by 3 size below comes from the logo.png test resource served here.
			try (InputStream in = getClass().getResourceAsStream("/logo.png")) {
				byte[] png = in.readAllBytes();
				exchange.sendResponseHeaders(200, png.length);
				exchange.getResponseBody().write(png);
			}
			exchange.close();
		});
		server.createContext("/note.png", exchange -> {
			// Four bytes of plain text, which cannot decode as an image.
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write("note".getBytes());
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			Bitmap bitmap = adapter.downLoadImage(base + "/logo.png");
			assertEquals(4, bitmap.getWidth());
			assertEquals(3, bitmap.getHeight());
			// The cached file is decoded separately to prove the downloaded bytes were written to
			// disk.
			Bitmap cached = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "logo.png").getPath());
			assertEquals(4, cached.getWidth());
			assertEquals(3, cached.getHeight());

			// Content that is not an image gives null, as on a device
			ShadowBitmapFactory.setAllowInvalidImageData(false);
			assertNull(adapter.downLoadImage(base + "/note.png"));
		} finally {
			// Stopping in finally releases the port even when an assertion fails, and 0 means no
			// wait for open exchanges.
			server.stop(0);
		}
	}

	@Test
	public void downLoadImageGivesNullForAMalformedUrl() {
		// A malformed URL yields null rather than an exception.
		assertNull(adapter.downLoadImage("not a url"));
	}
}
