/*
 * Defines a three-page tutorial activity of plain fragments, one page each for digit, image and
 * movie content. All three pages inflate the same layout with one image and one text view and set
 * only a drawable and a string. A change to that layout's view ids therefore affects all three
 * pages. getPage builds a fresh fragment for positions 0 to 2 and returns null for any other.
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

public class TutorialVersatility extends TutorialActivity
{
    @Override
    public int getPageCount()
    {
        return 3;
    }

    @Override
    public Fragment getPage(int pagePosition)
    {
        // The page order is digit, image, movie, and these three branches must stay in step with
        // the count of 3 from getPageCount.
        if (pagePosition == 0) return new DigitPage();
        if (pagePosition == 1) return new ImagePage();
        if (pagePosition == 2) return new MoviePage();
        return null;
    }

    public static class DigitPage extends Fragment
    {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
        {
            // The layout is inflated with attachToRoot false because onCreateView returns the root
            // and the fragment framework attaches it.
            final View root = inflater.inflate(R.layout.tutorial_image_1_text_1, container, false);

            final ImageView imageView = root.findViewById(R.id.tutorial_image_center);
            // The drawable is loaded through ContextCompat.getDrawable, with the hosting activity
            // as the context.
            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tutorial_versatility_digit));

            final TextView middleTextView = root.findViewById(R.id.tutorial_text_middle);
            middleTextView.setText(R.string.tutorial_versatility_digit);

            return root;
        }
    }

    public static class ImagePage extends Fragment
    {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
        {
            final View root = inflater.inflate(R.layout.tutorial_image_1_text_1, container, false);

            final ImageView imageView = root.findViewById(R.id.tutorial_image_center);
            // This page is identical to DigitPage apart from the drawable and the string set on
            // the views.
            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tutorial_versatility_image));

            final TextView middleTextView = root.findViewById(R.id.tutorial_text_middle);
            middleTextView.setText(R.string.tutorial_versatility_image);

            return root;
        }
    }

    public static class MoviePage extends Fragment
    {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
        {
            final View root = inflater.inflate(R.layout.tutorial_image_1_text_1, container, false);

            final ImageView imageView = root.findViewById(R.id.tutorial_image_center);
            // This page is identical to DigitPage apart from the drawable and the string set on
            // the views.
            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tutorial_versatility_movie));

            final TextView middleTextView = root.findViewById(R.id.tutorial_text_middle);
            middleTextView.setText(R.string.tutorial_versatility_movie);

            return root;
        }
    }
}
