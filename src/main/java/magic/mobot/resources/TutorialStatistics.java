/*
 * Defines a two-page help tutorial on statistics, with both pages as HTML fragments written
 * through HtmlPages helpers. The highscores page and the leaderboard page share the nickname_1
 * paragraph and the nickname_3a and nickname_3b bold pair, so changing those strings changes both
 * pages. Each page then adds its own heading, icon and bold pairs. getPage maps positions 0 and 1
 * to the two pages.
 */
package magic.mobot.resources;

import androidx.fragment.app.Fragment;

import app.help.html.HtmlBuilder;
import app.help.html.HtmlFragment;
import app.help.html.HtmlPages;
import app.help.html.TutorialActivity;

import magic.jumble.pro.R;

public class TutorialStatistics extends TutorialActivity
{
    @Override
    public int getPageCount()
    {
        return 2;
    }

    @Override
    public Fragment getPage(int pagePosition)
    {
        // Any other position returns null, and the two branches match the count of 2 from
        // getPageCount.
        if (pagePosition == 0) return new HighscoresPage();
        if (pagePosition == 1) return new LeaderboardPage();
        return null;
    }

    public static class HighscoresPage extends HtmlFragment
    {
        @Override
        protected void writeContent(final HtmlBuilder page)
        {
            HtmlPages.writeHeader(page);

            HtmlPages.writeHeading(page, R.string.tutorial_statistics_highscores);

            HtmlPages.writeParagraph(page, R.string.tutorial_statistics_info_1);
            HtmlPages.writeParagraph(page, R.string.tutorial_statistics_info_2);

            // The nickname icon sits between the two nickname paragraphs. Each of the six bold
            // pairs that follow passes an a-key string and a b-key string.
            HtmlPages.writeParagraph(page, R.string.tutorial_statistics_nickname_1);
            HtmlPages.writeIcon(page, R.drawable.ic_tutorial_statistics_nickname);
            HtmlPages.writeParagraph(page, R.string.tutorial_statistics_nickname_2);

            HtmlPages.writeBoldPair(page, R.string.tutorial_statistics_nickname_3a, R.string.tutorial_statistics_nickname_3b);
            HtmlPages.writeBoldPair(page, R.string.tutorial_statistics_recent_wins_1a, R.string.tutorial_statistics_recent_wins_1b);
            HtmlPages.writeBoldPair(page, R.string.tutorial_statistics_time_statistics_1a, R.string.tutorial_statistics_time_statistics_1b);
            HtmlPages.writeBoldPair(page, R.string.tutorial_statistics_time_achievements_1a, R.string.tutorial_statistics_time_achievemnets_1b);
            HtmlPages.writeBoldPair(page, R.string.tutorial_statistics_move_statistics_1a, R.string.tutorial_statistics_move_statistics_1b);
            HtmlPages.writeBoldPair(page, R.string.tutorial_statistics_move_achievements_1a, R.string.tutorial_statistics_move_achievemnets_1b);

            HtmlPages.closeDocument(page);
        }
    }

    public static class LeaderboardPage extends HtmlFragment
    {
        @Override
        protected void writeContent(final HtmlBuilder page)
        {
            HtmlPages.writeHeader(page);

            HtmlPages.writeHeading(page, R.string.tutorial_statistics_leaderboard);

            HtmlPages.writeParagraph(page, R.string.tutorial_statistics_worldwide_1);
            HtmlPages.writeParagraph(page, R.string.tutorial_statistics_worldwide_2);

            HtmlPages.writeParagraph(page, R.string.tutorial_statistics_nickname_1);
            // Unlike the highscores page, there is no nickname_2 paragraph here, and the
            // leaderboard icon follows nickname_1 instead of the nickname icon.
            HtmlPages.writeIcon(page, R.drawable.ic_tutorial_statistics_leaderboard);

            HtmlPages.writeBoldPair(page, R.string.tutorial_statistics_nickname_3a, R.string.tutorial_statistics_nickname_3b);
            HtmlPages.writeBoldPair(page, R.string.tutorial_statistics_league_summary_a, R.string.tutorial_statistics_league_summary_b);
            HtmlPages.writeBoldPair(page, R.string.tutorial_statistics_premier_league_a, R.string.tutorial_statistics_premier_league_b);

            // The premier_league_c string comes after its bold pair as a plain paragraph, and it
            // is the last content before closeDocument.
            HtmlPages.writeParagraph(page, R.string.tutorial_statistics_premier_league_c);

            HtmlPages.closeDocument(page);
        }
    }
}
