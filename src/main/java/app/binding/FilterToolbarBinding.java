/*
 * Holds the views of a toolbar screen: a header layout, a chip group of three chips, a nested
 * TextBinding, a list, a toolbar and an edit text, all passed in once through the constructor and
 * never reassigned. No inflate or bind method exists here, so the code that creates it must look
 * up every child itself; getRoot returns the ConstraintLayout passed as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

import app.binding.TextBinding;

public final class FilterToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final Chip firstChip;
    @NonNull
    public final Chip secondChip;
    @NonNull
    public final TextBinding chipBinding;
    @NonNull
    public final Chip thirdChip;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final EditText searchField;

    public FilterToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout headerLayout, @NonNull ChipGroup chipGroup, @NonNull Chip firstChip, @NonNull Chip secondChip, @NonNull TextBinding chipBinding, @NonNull Chip thirdChip, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar, @NonNull EditText searchField) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.chipGroup = chipGroup;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.chipBinding = chipBinding;
        this.thirdChip = thirdChip;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.searchField = searchField;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
