/*
 * Generic activity base that, in onCreate, stores whatever bindPresenter returns in presenter. The
 * default returns null, so a subclass overrides it to get a presenter.
 */
package com.lanvedex.fenxiao.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

	protected P presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = bindPresenter();
	}

	protected P bindPresenter() {
		return null;
	}

	public void finishedActivity() {
		finish();
	}
}
