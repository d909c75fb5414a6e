/*
 * Inflates the comment_item layout, binds it through data binding and checks that the generated
 * CommentItemBinding writes a CommentItemViewModel's user name, text and time into the row's three
 * TextViews.
 */
package com.galvatro.main.galvatro.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.ui.fragment.stream.comments.viewmodel.CommentItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentItemBindingTest {

    @Test
    public void commentRowShowsTheBoundModel() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.comment_item, null, false);
        // bind returns the binding class generated for the layout the row was inflated from.
        ViewDataBinding binding = DataBindingUtil.bind(row);
        assertTrue(binding instanceof CommentItemBinding);

        CommentItemViewModel model = new CommentItemViewModel("c1", "Иван", 7, false, false, "12:30", null, "Хорошая машина");
        // setVariable returns false when the layout has no variable with that id, so this checks
        // getBindingVariable as well.
        assertTrue(binding.setVariable(model.getBindingVariable(), model));
        // Without this the values would be applied only on the next frame, and the checks below
        // would read empty text.
        binding.executePendingBindings();

        assertEquals("Иван", ((TextView) row.findViewById(R.id.userName)).getText().toString());
        assertEquals("Хорошая машина", ((TextView) row.findViewById(R.id.commentText)).getText().toString());
        assertEquals("12:30", ((TextView) row.findViewById(R.id.timeTextView)).getText().toString());
    }
}
