/*
 * Binds the adpter_cm_postimg layout, a FrameLayout holding two ImageViews, to typed non-null
 * fields. inflate builds the tree and passes its root to bind. bind looks up both images by ID and
 * returns the binding, or throws a NullPointerException naming the first one not found.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class AdpterCmPostimgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgDel;

    @NonNull
    public final ImageView imgPhoto;

    /**
     * Private, so instances come only from bind after both images are found.
     */
    private AdpterCmPostimgBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDel,
            @NonNull ImageView imgPhoto) {
        this.rootView = rootView;
        this.imgDel = imgDel;
        this.imgPhoto = imgPhoto;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdpterCmPostimgBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, leaving the tree detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdpterCmPostimgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater returns the new root because it is not asked to attach; attaching is done
        // below and requires a non-null parent.
        View root = inflater.inflate(R.layout.adpter_cm_postimg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdpterCmPostimgBinding bind(@NonNull View rootView) {
        // id holds the current lookup, so the break path can report it; imgDel is checked before
        // imgPhoto.
        int id;
        missingId: {
            id = R.id.imgDel;
            ImageView imgDel = rootView.findViewById(id);
            if (imgDel == null) {
                break missingId;
            }

            id = R.id.imgPhoto;
            ImageView imgPhoto = rootView.findViewById(id);
            if (imgPhoto == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout; it runs only
            // after both lookups succeed.
            return new AdpterCmPostimgBinding((FrameLayout) rootView, imgDel, imgPhoto);
        }
        // Example: if imgDel is found but imgPhoto is not, id is R.id.imgPhoto here, and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
