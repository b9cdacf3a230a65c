package com.priredor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.priredor.app.App;

/** The in-app browser: shows the page at getUrl() (here the extra "htmlAddress"); the title closes it. */
public class WebViewActivity extends Activity implements IWebViewBaseActivity {

	protected TextView lblTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_webview);

		lblTitle = (TextView) findViewById(R.id.textViewTitle);
		lblTitle.setText(R.string.app_name);
		lblTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// links open in this screen, not in another browser
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getUrl());
	}

	@Override
	public String getUrl() {
		return getIntent().getStringExtra("htmlAddress");
	}
}
