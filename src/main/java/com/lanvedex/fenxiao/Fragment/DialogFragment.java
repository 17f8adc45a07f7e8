/*
 * Inflates fragment_dialog without attaching it to the container, because the last argument is
 * false. Tapping tv_know calls dismiss to close it. AttachDialogFragment provides the dialog base.
 */
package com.lanvedex.fenxiao.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.fenxiao.R;
import com.lanvedex.fenxiao.utils.AttachDialogFragment;

public class DialogFragment extends AttachDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog, container, false);
        // findViewById returns null if the layout lacks tv_know, and calling setOnClickListener on
        // that null throws a NullPointerException.
        rootView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
}
