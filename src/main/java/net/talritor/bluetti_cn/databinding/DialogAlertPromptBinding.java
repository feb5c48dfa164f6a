/*
 * Binds the dialog_alert_prompt layout: a FrameLayout root with title and message texts and a
 * ConstraintLayout holding negative and positive text buttons. inflate produces the tree and calls
 * bind, which finds each of the five views by ID in a fixed order. The binding is built only if
 * all five are present; the first absent ID ends the lookup with an exception that names it.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class DialogAlertPromptBinding implements ViewBinding {
	private final FrameLayout rootView;

	/**
	 * Buttons are typed as TextView, so any TextView subtype in the layout binds, while a
	 * non-TextView with this ID causes a ClassCastException.
	 */
	public final TextView btnNegative;

	public final TextView btnPositive;

	public final ConstraintLayout lyButton;

	public final TextView tvMessage;

	public final TextView tvTitle;

	private DialogAlertPromptBinding(final FrameLayout rootView, final TextView btnNegative,
									 final TextView btnPositive, final ConstraintLayout lyButton,
									 final TextView tvMessage, final TextView tvTitle) {
		this.rootView = rootView;
		this.btnNegative = btnNegative;
		this.btnPositive = btnPositive;
		this.lyButton = lyButton;
		this.tvMessage = tvMessage;
		this.tvTitle = tvTitle;
	}

	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	public static DialogAlertPromptBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DialogAlertPromptBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
												   final boolean attachToParent) {
		// Not attached by the inflater; attachment happens only in the branch below, which needs a
		// non-null parent.
		View root = inflater.inflate(R.layout.dialog_alert_prompt, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DialogAlertPromptBinding bind(final View rootView) {
		int id;
		missingId:
		{
			// Each ID is written to id before its lookup, so a break leaves id naming the failing
			// view.
			id = R.id.btn_negative;
			TextView btnNegative = (TextView) rootView.findViewById(id);
			if (btnNegative == null) {
				break missingId;
			}

			id = R.id.btn_positive;
			TextView btnPositive = (TextView) rootView.findViewById(id);
			if (btnPositive == null) {
				break missingId;
			}

			id = R.id.ly_button;
			ConstraintLayout lyButton = (ConstraintLayout) rootView.findViewById(id);
			if (lyButton == null) {
				break missingId;
			}

			id = R.id.tv_message;
			TextView tvMessage = (TextView) rootView.findViewById(id);
			if (tvMessage == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = (TextView) rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			// The cast of the root to FrameLayout throws ClassCastException if the layout's root
			// is some other type.
			return new DialogAlertPromptBinding((FrameLayout) rootView, btnNegative, btnPositive, lyButton, tvMessage,
					tvTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
