/*
 * Binds change_nickname_activity to a confirm TextView, a HeadTopView and an EditText. inflate
 * creates the hierarchy, and bind resolves the three IDs in order. It returns a binding only if
 * each one is found, and otherwise throws with the name of the first absent one.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * Holds the views of change_nickname_activity; every field is non-null once bind returns.
 */
public final class ChangeNicknameActivityBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot; bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final HeadTopView headTopView;

    @NonNull
    public final EditText nickName;

    private ChangeNicknameActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm, @NonNull HeadTopView headTopView, @NonNull EditText nickName) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.headTopView = headTopView;
        this.nickName = nickName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeNicknameActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeNicknameActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the layout's own root is returned, which is the view bind needs.
        // The root is attached to parent afterwards only on request, so a null parent must go with
        // attachToParent false.
        View root = inflater.inflate(R.layout.change_nickname_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeNicknameActivityBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to it. If nick_name is missing, confirm and
        // headTopView were found, and the error names nick_name's entry.
        missingId: {
            id = R.id.confirm;
            TextView confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.headTopView;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.nick_name;
            EditText nickName = rootView.findViewById(id);
            if (nickName == null) {
                break missingId;
            }

            return new ChangeNicknameActivityBinding((ConstraintLayout) rootView, confirm, headTopView, nickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
