/*
 * Defines a two-page tutorial activity built from plain fragments instead of HTML. Both pages
 * inflate the same layout with one image and one text view, and they differ only in the drawable
 * and string they put into it. getPage maps position 0 to the explanation page and position 1 to
 * the settings page.
 */
package magic.mobot.resources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.help.html.TutorialActivity;

import magic.jumble.pro.R;

public class TutorialNavigateTwin extends TutorialActivity
{
    @Override
    public int getPageCount()
    {
        return 2;
    }

    @Override
    public Fragment getPage(int pagePosition)
    {
        // Positions other than 0 and 1 return null, so this method must stay in step with
        // getPageCount.
        if (pagePosition == 0) return new ExplainPage();
        if (pagePosition == 1) return new SettingsPage();
        return null;
    }

    public static class ExplainPage extends Fragment
    {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
        {
            // The layout is inflated with attachToRoot false because onCreateView returns the view
            // and the fragment framework adds it to the container.
            final View root = inflater.inflate(R.layout.tutorial_image_1_text_1, container, false);

            final ImageView imageView = root.findViewById(R.id.tutorial_image_center);
            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tutorial_navigate_twin_a));

            final TextView middleTextView = root.findViewById(R.id.tutorial_text_middle);
            middleTextView.setText(R.string.tutorial_navigate_twin_explain);

            return root;
        }
    }

    public static class SettingsPage extends Fragment
    {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
        {
            final View root = inflater.inflate(R.layout.tutorial_image_1_text_1, container, false);

            final ImageView imageView = root.findViewById(R.id.tutorial_image_center);
            // This page uses the same layout ids as ExplainPage, so renaming a view in that layout
            // affects both pages.
            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tutorial_navigate_twin_b));

            final TextView middleTextView = root.findViewById(R.id.tutorial_text_middle);
            middleTextView.setText(R.string.tutorial_navigate_twin_settings);

            return root;
        }
    }
}
