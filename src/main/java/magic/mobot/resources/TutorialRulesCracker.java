/*
 * Defines a two-page rules tutorial for the cracker scene, with both pages written as HTML through
 * HtmlPages helpers between writeHeader and closeDocument. The info page opens with a
 * cracker-specific paragraph and then uses general rule strings shared with the burrito and
 * lasagna tutorials. The marker page uses cracker-specific strings.
 */
package magic.mobot.resources;

import androidx.fragment.app.Fragment;

import app.help.html.HtmlBuilder;
import app.help.html.HtmlFragment;
import app.help.html.HtmlPages;
import app.help.html.TutorialActivity;

import magic.jumble.pro.R;

public class TutorialRulesCracker extends TutorialActivity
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
        if (pagePosition == 0) return new CrackerInfoRulesPage();
        if (pagePosition == 1) return new CrackerMarkerRulesPage();
        return null;
    }

    public static class CrackerInfoRulesPage extends HtmlFragment
    {
        @Override
        protected void writeContent(HtmlBuilder page)
        {
            HtmlPages.writeHeader(page);

            HtmlPages.writeParagraph(page, R.string.tutorial_rules_info_cracker);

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

    public static class CrackerMarkerRulesPage extends HtmlFragment
    {
        @Override
        protected void writeContent(HtmlBuilder page)
        {
            HtmlPages.writeHeader(page);

            HtmlPages.writeParagraph(page, R.string.tutorial_rules_marker_cracker_inner);

            // The digit, image and movie groups match the burrito and lasagna marker pages. Here,
            // though, the image and movie groups each get one extra paragraph after their bold
            // pair, not two.
            HtmlPages.writeBoldPair(page, R.string.tutorial_rules_marker_cracker_digit_a, R.string.tutorial_rules_marker_cracker_digit_b);

            HtmlPages.writeBoldPair(page, R.string.tutorial_rules_marker_cracker_image_a, R.string.tutorial_rules_marker_cracker_image_b);
            HtmlPages.writeParagraph(page, R.string.tutorial_rules_marker_cracker_image_c);

            HtmlPages.writeBoldPair(page, R.string.tutorial_rules_marker_cracker_movie_a, R.string.tutorial_rules_marker_cracker_movie_b);
            HtmlPages.writeParagraph(page, R.string.tutorial_rules_marker_cracker_movie_c);

            HtmlPages.closeDocument(page);
        }
    }
}
