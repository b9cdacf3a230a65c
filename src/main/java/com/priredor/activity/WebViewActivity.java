package com.priredor.activity;

import android.os.Bundle;

/** The web screen opened by a banner: the page of the extra "url" under the extra "title". */
public class WebViewActivity extends com.priredor.WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lblTitle.setText(getIntent().getStringExtra("title"));
	}

	@Override
	public String getUrl() {
		return getIntent().getStringExtra("url");
	}
}
