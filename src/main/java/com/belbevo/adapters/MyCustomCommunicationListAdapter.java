/*
 * Shows one list row per entry of parallel string arrays (recipient, subject, creation date and
 * first message line), reusing row views through a holder and alternating the row colours. The
 * empName array sets the row count, and each other array is read at the same index. Calling
 * setSelectedPos stores a position and redraws the list. It also has a helper that fetches a
 * bitmap over HTTP and saves a PNG copy in the app cache directory.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.gdgagra.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

public class MyCustomCommunicationListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	String[] empName;
	String[] subject;
	String[] creationDate;
	String[] messageFirstLine;
	Bitmap bm;
	Activity useactivity;
	Bitmap bm1;
	ImageView imageView1;
	String[] usearr1;
	/**
	 * Starts at -1 before any call to setSelectedPos.
	 */
	private int selectedPos = -1;

	public MyCustomCommunicationListAdapter(Activity activity,
			String[] empName, String[] subject, String[] creationDate,
			String[] dateArr, String[] messageFirstLine) {
		this.useactivity = activity;
		this.empName = empName;
		this.subject = subject;
		this.creationDate = creationDate;
		this.messageFirstLine = messageFirstLine;
		inflater = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// subject, creationDate and messageFirstLine need at least this many entries, or getView
		// throws ArrayIndexOutOfBoundsException.
		return empName.length;
	}

	@Override
	public Object getItem(int arg0) {
		// Items and ids carry no data, so callers must read a row's values from the arrays by
		// position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	public void setSelectedPos(int c) {
		this.selectedPos = c;
		// Makes the list request its visible rows again.
		notifyDataSetChanged();
	}

	public int getSelectedPos() {
		return this.selectedPos;
	}

	/**
	 * Holds the TextViews looked up once per inflated row, so a recycled row skips findViewById.
	 */
	public static class ViewHolder {
		Layout layout;
		TextView textviewEmpName, textViewSub, textViewDate,
				textViewCreationDate, textViewMessageFirstLine;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		// A row is inflated only when the list has no recycled view to pass in.
		if (convertView == null) {
			viewholder = new ViewHolder();

			convertView = inflater.inflate(
					R.layout.mycustom_list_communication, null);

			viewholder.textviewEmpName = convertView
					.findViewById(R.id.empName);

			viewholder.textViewSub = convertView
					.findViewById(R.id.sub);

			viewholder.textViewCreationDate = convertView
					.findViewById(R.id.creationDate);

			viewholder.textViewMessageFirstLine = convertView
					.findViewById(R.id.messageText);

			// Storing the holder as the tag is what lets the else branch recover it from a
			// recycled row.
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// Alternate the row background by position, as a recycled row keeps its old colour
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(Color.rgb(237, 236, 235));// light
																		// grey
		}

		viewholder.textviewEmpName.setText("To: " + empName[position]);

		viewholder.textViewSub.setText("Subject: " + subject[position]);
		
		viewholder.textViewCreationDate.setText("Dated on: " + creationDate[position]);
		
		viewholder.textViewMessageFirstLine.setText(messageFirstLine[position]);

		return convertView;
	}

	// Downloads an image and caches it as PNG in the app's cache directory
	public Bitmap downLoadImage(String myURL) {
		// The result is kept in the field bm, which is reset here, so the bitmap from the latest
		// call also stays on the adapter.
		bm = null;
		try {
			URL url = new URL(myURL);

			HttpURLConnection ul = (HttpURLConnection) url.openConnection();
			ul.setRequestMethod("GET");
			ul.setDoOutput(true);
			ul.connect();

			File cacheDir = useactivity.getApplicationContext().getCacheDir();
			// The name keeps the last path segment with its slash; for example, ".../img/a.png"
			// gives "/a.png", which resolves to cacheDir/a.png.
			File file = new File(cacheDir,
					myURL.substring(myURL.lastIndexOf("/"), myURL.length()));
			// The file is created or emptied here, before any image data arrives.
			FileOutputStream fOut = new FileOutputStream(file);

			URL newurl = new URL(myURL);
			URLConnection conn;
			conn = newurl.openConnection();
			// The image bytes come from this second connection, while ul is only connected and
			// later disconnected.
			InputStream instream = conn.getInputStream();

			bm = BitmapFactory.decodeStream(instream);// read the bitmap image
														// into this variable.

			if (bm != null) {
				// PNG is lossless, so the quality value 90 is ignored.
				bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
			}

			fOut.close();
			instream.close();
			ul.disconnect();

		}

		catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Null when the download failed or the content is not an image.
		return bm;
	}

}
