/*
 * Defines the four-page onboarding tutorial, where each page is a plain fragment that inflates a
 * two-image layout and fills it. The first three pages use the layout with one text view between
 * the images. The last page uses a variant with text above and below, so it looks up
 * tutorial_text_top and tutorial_text_bottom instead of tutorial_text_middle. getPage builds a new
 * fragment for each position from 0 to 3.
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

public class TutorialOnboarding extends TutorialActivity
{
    @Override
    public int getPageCount()
    {
        return 4;
    }

    @Override
    public Fragment getPage(int pagePosition)
    {
        // The four branches must match the count of 4 from getPageCount, and any other position
        // returns null.
        if (pagePosition == 0) return new IntroPage();
        if (pagePosition == 1) return new ImageVsDigitPage();
        if (pagePosition == 2) return new BurritoVsCrackerPage();
        if (pagePosition == 3) return new CustomImagePage();
        return null;
    }

    public static class IntroPage extends Fragment
    {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
        {
            // The layout is inflated without attaching, because the fragment framework places the
            // returned root in the container. The layout must contain the left image, right image
            // and middle text ids looked up below. Otherwise findViewById returns null and the
            // setter calls throw.
            final View root = inflater.inflate(R.layout.tutorial_image_2_text_1, container, false);

            final ImageView leftImageView = root.findViewById(R.id.tutorial_image_left);
            // Each image is loaded through ContextCompat.getDrawable, with the hosting activity as
            // the context, and then set on its view.
            leftImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131230869));

            final ImageView rightImageView = root.findViewById(R.id.tutorial_image_right);
            rightImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131230870));

            final TextView middleTextView = root.findViewById(R.id.tutorial_text_middle);
            middleTextView.setText(R.string.onboarding_introduction);

            return root;
        }
    }

    public static class ImageVsDigitPage extends Fragment
    {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
        {
            final View root = inflater.inflate(R.layout.tutorial_image_2_text_1, container, false);

            final ImageView leftImageView = root.findViewById(R.id.tutorial_image_left);
            leftImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131230871));

            final ImageView rightImageView = root.findViewById(R.id.tutorial_image_right);
            rightImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131230872));

            final TextView middleTextView = root.findViewById(R.id.tutorial_text_middle);
            middleTextView.setText(R.string.onboarding_image_vs_digit);

            return root;
        }
    }

    public static class BurritoVsCrackerPage extends Fragment
    {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
        {
            final View root = inflater.inflate(R.layout.tutorial_image_2_text_1, container, false);

            final ImageView imageViewL = root.findViewById(R.id.tutorial_image_left);
            imageViewL.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131230862));

            final ImageView imageViewR = root.findViewById(R.id.tutorial_image_right);
            imageViewR.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131230863));

            final TextView textViewM = root.findViewById(R.id.tutorial_text_middle);
            textViewM.setText(R.string.onboarding_burrito_vs_cracker);

            return root;
        }
    }

    public static class CustomImagePage extends Fragment
    {
        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
        {
            // This page uses the two-text layout, so the ids looked up below must exist there. The
            // middle-text id used by the other three pages is not read here.
            final View root = inflater.inflate(R.layout.tutorial_image_2_text_2, container, false);

            final ImageView imageViewL = root.findViewById(R.id.tutorial_image_left);
            imageViewL.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131230874));

            final ImageView imageViewR = root.findViewById(R.id.tutorial_image_right);
            imageViewR.setImageDrawable(ContextCompat.getDrawable(getActivity(), 2131230865));

            // The top and bottom text views get separate strings, set independently of each other.
            final TextView textViewT = root.findViewById(R.id.tutorial_text_top);
            textViewT.setText(R.string.onboarding_movie_vs_all);

            final TextView textViewB = root.findViewById(R.id.tutorial_text_bottom);
            textViewB.setText(R.string.onboarding_custom_image);

            return root;
        }
    }
}
