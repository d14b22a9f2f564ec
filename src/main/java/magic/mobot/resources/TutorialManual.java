/*
 * Defines a two-page tutorial activity whose pages are HTML fragments. The hosting activity asks
 * getPageCount for the page total and getPage for each position. Each page fills an HtmlBuilder in
 * writeContent by calling HtmlPages helpers in sequence, opening with writeHeader and ending with
 * closeDocument. The order of those calls is the order of the content on the page.
 */
package magic.mobot.resources;

import androidx.fragment.app.Fragment;

import app.help.html.HtmlBuilder;
import app.help.html.HtmlFragment;
import app.help.html.HtmlPages;
import app.help.html.TutorialActivity;

import magic.jumble.pro.R;

public class TutorialManual extends TutorialActivity
{
    @Override
    public int getPageCount()
    {
        return 2;
    }

    @Override
    public Fragment getPage(int pagePosition)
    {
        // Position 0 is the controls page and position 1 is the menu page, the reverse of their
        // declaration order. Any other position gets null, so these branches must stay in step
        // with the count of 2 from getPageCount.
        if (pagePosition == 0) return new ManualControlsPage();
        if (pagePosition == 1) return new ManualMenuPage();
        return null;
    }

    public static class ManualMenuPage extends HtmlFragment
    {
        @Override
        protected void writeContent(final HtmlBuilder page)
        {
            // The menu page mixes bold pairs, which pass two string ids, with plain paragraphs.
            // Its one icon comes right after the heading.
            HtmlPages.writeHeader(page);
            HtmlPages.writeHeading(page, R.string.tutorial_manual_menu);
            HtmlPages.writeIcon(page, R.drawable.ic_tutorial_manual_menu);

            HtmlPages.writeBoldPair(page, R.string.tutorial_manual_menu_1a, R.string.tutorial_manual_menu_1b);

            HtmlPages.writeParagraph(page, R.string.tutorial_manual_menu_2);

            HtmlPages.writeBoldPair(page, R.string.tutorial_manual_menu_3a, R.string.tutorial_manual_menu_3b);

            HtmlPages.writeParagraph(page, R.string.tutorial_manual_menu_4);

            HtmlPages.writeBoldPair(page, R.string.tutorial_manual_menu_6a, R.string.tutorial_manual_menu_6b);

            HtmlPages.writeBoldPair(page, R.string.tutorial_manual_menu_7a, R.string.tutorial_manual_menu_7b);

            HtmlPages.closeDocument(page);
        }
    }


    public static class ManualControlsPage extends HtmlFragment
    {
        @Override
        protected void writeContent(HtmlBuilder page)
        {
            HtmlPages.writeHeader(page);
            HtmlPages.writeHeading(page, R.string.tutorial_manual_controls);

            HtmlPages.writeParagraph(page, R.string.tutorial_manual_move);

            HtmlPages.writeParagraph(page, R.string.tutorial_manual_view);

            HtmlPages.writeParagraph(page, R.string.tutorial_manual_undo);
            HtmlPages.writeIcon(page, R.drawable.ic_tutorial_manual_undo);

            // A second heading partway down splits the controls page into a general section and a
            // zoom section, and each zoom paragraph is followed by its own icon.
            HtmlPages.writeHeading(page, R.string.tutorial_manual_zoom_1);

            HtmlPages.writeParagraph(page, R.string.tutorial_manual_zoom_2);
            HtmlPages.writeIcon(page, R.drawable.ic_tutorial_manual_zoom_in);

            HtmlPages.writeParagraph(page, R.string.tutorial_manual_zoom_3);
            HtmlPages.writeIcon(page, R.drawable.ic_tutorial_manual_zoom_out);

            HtmlPages.closeDocument(page);
        }
    }
}
