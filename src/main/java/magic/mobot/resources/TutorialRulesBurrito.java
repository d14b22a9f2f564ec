/*
 * Defines a two-page rules tutorial for the burrito scene, with both pages written as HTML through
 * HtmlPages helpers between writeHeader and closeDocument. The info page opens with a
 * burrito-specific paragraph and then uses general rule strings shared with the cracker and
 * lasagna tutorials. The marker page uses burrito-specific strings throughout.
 */
package magic.mobot.resources;

import androidx.fragment.app.Fragment;

import app.help.html.HtmlBuilder;
import app.help.html.HtmlFragment;
import app.help.html.HtmlPages;
import app.help.html.TutorialActivity;

import magic.jumble.pro.R;

public class TutorialRulesBurrito extends TutorialActivity
{
    @Override
    public int getPageCount()
    {
        return 2;
    }

    @Override
    public Fragment getPage(int pagePosition)
    {
        // Position 0 gives the general rules and position 1 the marker rules. Other positions
        // return null, matching a page count of 2.
        if (pagePosition == 0) return new BurritoInfoRulesPage();
        if (pagePosition == 1) return new BurritoMarkerRulesPage();
        return null;
    }

    public static class BurritoInfoRulesPage extends HtmlFragment
    {
        @Override
        protected void writeContent(HtmlBuilder page)
        {
            HtmlPages.writeHeader(page);

            HtmlPages.writeParagraph(page, R.string.tutorial_rules_info_burrito);

            // From here on, the paragraphs reuse shared rule strings, so editing one of them
            // changes the text in all three rules tutorials.
            HtmlPages.writeParagraph(page, R.string.tutorial_rules_target);

            HtmlPages.writeParagraph(page, R.string.tutorial_rules_moves_1);

            HtmlPages.writeParagraph(page, R.string.tutorial_rules_moves_2);

            HtmlPages.writeParagraph(page, R.string.tutorial_rules_moves_3);

            HtmlPages.writeParagraph(page, R.string.tutorial_rules_solve);

            HtmlPages.writeParagraph(page, R.string.tutorial_rules_clutter);

            HtmlPages.closeDocument(page);
        }
    }

    public static class BurritoMarkerRulesPage extends HtmlFragment
    {
        @Override
        protected void writeContent(HtmlBuilder page)
        {
            HtmlPages.writeHeader(page);

            HtmlPages.writeParagraph(page, R.string.tutorial_rules_marker_burrito_inner);

            // The marker rules come in three groups, digit, image and movie, and each group opens
            // with a bold pair. The image and movie groups are each followed by two extra
            // paragraphs.
            HtmlPages.writeBoldPair(page, R.string.tutorial_rules_marker_burrito_digit_a, R.string.tutorial_rules_marker_burrito_digit_b);

            HtmlPages.writeBoldPair(page, R.string.tutorial_rules_marker_burrito_image_a, R.string.tutorial_rules_marker_burrito_image_b);
            HtmlPages.writeParagraph(page, R.string.tutorial_rules_marker_burrito_image_c);
            HtmlPages.writeParagraph(page, R.string.tutorial_rules_marker_burrito_image_d);

            HtmlPages.writeBoldPair(page, R.string.tutorial_rules_marker_burrito_movie_a, R.string.tutorial_rules_marker_burrito_movie_b);
            HtmlPages.writeParagraph(page, R.string.tutorial_rules_marker_burrito_movie_c);
            HtmlPages.writeParagraph(page, R.string.tutorial_rules_marker_burrito_movie_d);

            HtmlPages.closeDocument(page);
        }
    }
}
