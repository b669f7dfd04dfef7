// Stand-in for SuperBottomSheet: a DialogFragment shown as a material bottom sheet with the subclass's peek height, expansion and top corner radius.
package com.andrefrsousa.superbottomsheet;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SuperBottomSheetFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        BottomSheetBehavior<?> behavior = dialog.getBehavior();
        behavior.setPeekHeight(getPeekHeight());
        if (isSheetAlwaysExpanded()) {
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        View content = getView();
        if (content != null && content.getParent() instanceof View) {
            float radius = getCornerRadius();
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            ((View) content.getParent()).setBackground(background);
        }
    }

    public int getPeekHeight() {
        return BottomSheetBehavior.PEEK_HEIGHT_AUTO;
    }

    public boolean isSheetAlwaysExpanded() {
        return false;
    }

    /**
     * Nothing in this stub reads this color, whereas SuperBottomSheet uses it for the status bar
     * while the sheet is open.
     */
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    public float getCornerRadius() {
        return 0f;
    }
}
