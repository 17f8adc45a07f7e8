/*
 * Fragment base that fills presenter from bindPresenter in onCreate. The default gives null, so
 * presenter stays unset unless a subclass overrides it.
 */
package com.lanvedex.fenxiao.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment<P extends BasePresenter> extends Fragment {

	protected P presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = bindPresenter();
	}

	protected P bindPresenter() {
		return null;
	}
}
