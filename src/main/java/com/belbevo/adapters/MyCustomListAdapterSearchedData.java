/*
 * Shows book search results from three parallel arrays (accession number, title and issue type),
 * with one labelled row per index. A row is green and marked available when its issue type is
 * empty, and red and marked not available otherwise. Rows are reused through a holder, and
 * setSelectedPos stores a position and redraws the list.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbevo.gdgagra.R;

public class MyCustomListAdapterSearchedData extends BaseAdapter {
	LayoutInflater inflater;
	String[] accessionNo;
	String[] bookTitle;
	String[] issueType;
	Activity activity;

	/**
	 * Starts at -1 before any call to setSelectedPos.
	 */
	private int selectedPos = -1;
	private int cnt = 0;

	public MyCustomListAdapterSearchedData(Activity activity,
			String[] accessionNo, String[] bookTitle, String[] issueType) {

		this.activity = activity;
		this.accessionNo = accessionNo;
		this.bookTitle = bookTitle;
		this.issueType = issueType;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// bookTitle and issueType need at least this many entries, or getView throws
		// ArrayIndexOutOfBoundsException.
		return accessionNo.length;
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

	public static class ViewHolder {
		Layout layout;
		TextView textViewAccessionNo, textViewBookTitle, textViewIssueType;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// General ListView optimization code.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.mycustomlistsearchedata,
					null);

			viewHolder.textViewAccessionNo = convertView
					.findViewById(R.id.accessionNoTextView);

			viewHolder.textViewBookTitle = convertView
					.findViewById(R.id.bookTitleTextView);

			viewHolder.textViewIssueType = convertView
					.findViewById(R.id.issueTypeTextView);

			// Storing the holder as the tag is what lets the else branch recover it from a
			// recycled row.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.textViewAccessionNo.setText("ACCESSION NO: " + accessionNo[position]);

		viewHolder.textViewBookTitle.setText("BOOK TITLE: " + bookTitle[position]);

		// An empty issue type means the book is not issued
		if (issueType[position].length() == 0) {
			// Each issueType entry must be non-null for the length check to work.
			viewHolder.textViewIssueType.setText("BOOK AVAILABILITY: " + "Available");
			// Both branches set the colour, so a recycled row never keeps the previous book's
			// colour.
			convertView.setBackgroundColor(Color.rgb(111, 203, 114));
		} else {
			viewHolder.textViewIssueType.setText("BOOK AVAILABILITY: " +"Not Available");
			convertView.setBackgroundColor(Color.rgb(228, 104, 104));
		}

		return convertView;
	}
}
