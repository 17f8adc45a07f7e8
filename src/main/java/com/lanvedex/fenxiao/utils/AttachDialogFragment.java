/*
 * Keeps the Context of the host it is attached to in a public field, which stays null until
 * onAttach runs.
 */
package com.lanvedex.fenxiao.utils;

import android.content.Context;
import android.support.v4.app.DialogFragment;

public class AttachDialogFragment extends DialogFragment
{
    public Context mContext;

    /**
     * 依附到宿主时保存context
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mContext = context;
    }
}
