/*
 * Binds the dialog_close_screen_time layout, a ConstraintLayout with a title, a RecyclerView of
 * options and a cancel text button. Both inflate overloads end in bind. bind finds the three
 * children by ID in order, throws naming the first one missing, and otherwise stores them with the
 * root.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class DialogCloseScreenTimeBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final TextView btnCancel;

	/**
	 * Only the view itself is bound; no adapter or layout manager is set by this class.
	 */
	public final RecyclerView rvCloseScreenTime;

	public final TextView tvTitle;

	private DialogCloseScreenTimeBinding(final ConstraintLayout rootView, final TextView btnCancel,
										 final RecyclerView rvCloseScreenTime, final TextView tvTitle) {
		this.rootView = rootView;
		this.btnCancel = btnCancel;
		this.rvCloseScreenTime = rvCloseScreenTime;
		this.tvTitle = tvTitle;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static DialogCloseScreenTimeBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DialogCloseScreenTimeBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
													   final boolean attachToParent) {
		// Passing false keeps the inflater from attaching; the optional addView below does it and
		// fails on a null parent.
		View root = inflater.inflate(R.layout.dialog_close_screen_time, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DialogCloseScreenTimeBinding bind(final View rootView) {
		int id;
		missingId:
		{
			id = R.id.btn_cancel;
			TextView btnCancel = (TextView) rootView.findViewById(id);
			if (btnCancel == null) {
				break missingId;
			}

			id = R.id.rv_close_screen_time;
			RecyclerView rvCloseScreenTime = (RecyclerView) rootView.findViewById(id);
			if (rvCloseScreenTime == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = (TextView) rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			return new DialogCloseScreenTimeBinding((ConstraintLayout) rootView, btnCancel, rvCloseScreenTime, tvTitle);
		}
		// id names the lookup that returned null, so if btn_cancel is absent the message names it
		// before the later IDs are ever checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
