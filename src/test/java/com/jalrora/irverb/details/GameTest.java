/*
 * Tests the game screen that the search screen's game button opens. openGame clicks the button and
 * waits for GameFragment. rightAnswer builds the expected answer from the question label and the
 * fragment's currentVerb, and slotOf finds the visible button whose text matches it, or one that
 * does not. The tests go through scoring and the bonus, button colours, the timer and the
 * game-over screen, the rules dialog, and the conditions under which the button refuses to open
 * the game.
 */
package com.jalrora.irverb.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrora.irverb.AppTestBase;
import com.jalrora.irverb.R;
import com.jalrora.irverb.c.RuleGameDialog;
import com.jalrora.irverb.enums.Tense;
import com.jalrora.irverb.enums.Tier;
import com.jalrora.irverb.manager.AppSettings;
import com.jalrora.irverb.util.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

public class GameTest extends AppTestBase {

    /**
     * BUTTONS and LAYOUTS are parallel: index i is a button and the layout whose background
     * colours it.
     */
    private static final int[] BUTTONS = {R.id.ui_game_button1, R.id.ui_game_button2, R.id.ui_game_button3, R.id.ui_game_button4};
    private static final int[] LAYOUTS = {R.id.ui_game_layout_button1, R.id.ui_game_layout_button2,
            R.id.ui_game_layout_button3, R.id.ui_game_layout_button4};

    private GameFragment openGame() {
        activity.findViewById(R.id.search_verb_button_go_game).performClick();
        waitUntil(() -> opened(GameFragment.class) != null);
        return opened(GameFragment.class);
    }

    /**
     * A gerund or singular question has one form. Past simple and past participle join two forms
     * with "/" when the second is non-empty; for example, forms "burned" and "burnt" give
     * "burned/burnt", and an empty second form gives just "burned".
     */
    private String rightAnswer(GameFragment game, String question) {
        if (question.equals(activity.getString(Tense.GER.getResId()))) {
            return game.currentVerb.getGerund();
        }
        if (question.equals(activity.getString(Tense.SIN.getResId()))) {
            return game.currentVerb.getSingular();
        }
        String first = question.equals(activity.getString(Tense.PS.getResId()))
                ? game.currentVerb.getSimplePast1() : game.currentVerb.getPastParticiple1();
        String second = question.equals(activity.getString(Tense.PS.getResId()))
                ? game.currentVerb.getSimplePast2() : game.currentVerb.getPastParticiple2();
        return second.isEmpty() ? first : first + "/" + second;
    }

    private int slotOf(View root, String answer, boolean right) {
        for (int i = 0; i < 4; i++) {
            TextView button = (TextView) root.findViewById(BUTTONS[i]);
            // Comparing equalsIgnoreCase with the flag lets one loop find either the right answer
            // or any wrong one. Hidden buttons are skipped.
            if (button.isShown() && button.getText().toString().equalsIgnoreCase(answer) == right) {
                return i;
            }
        }
        throw new AssertionError("no such answer");
    }

    @Test
    public void gameButtonWaitsForTheVerbCountThenOpensTheGameAndHidesItself() {
        start();
        // With 0 stored under this key, the game button opens nothing.
        AppUtils.putInt("ksdhflkfnv", 0);
        activity.findViewById(R.id.search_verb_button_go_game).performClick();
        idle();
        assertNull(opened(GameFragment.class));

        activity.filterVerbs("");
        // Once the stored value equals the list's count after filterVerbs, the game opens.
        waitUntil(() -> AppUtils.getInt("ksdhflkfnv", 0) == listView().getCount());
        openGame();
        // The game button hides while the game is open and returns after back.
        assertFalse(activity.findViewById(R.id.search_verb_button_go_game).isShown());
        back();
        assertTrue(activity.findViewById(R.id.search_verb_button_go_game).isShown());
    }

    @Test
    public void rulesShowUntilDontShowIsTicked() {
        start();
        openGame();
        View rules = fragment(RuleGameDialog.getDialogTag()).getView();
        CheckBox dontShow = (CheckBox) rules.findViewById(R.id.ui_dialog_rules_of_games_message_dont_show_check_box);
        assertTrue(dontShow.isShown());
        // Ticking don't-show before OK means reopening the game skips the rules dialog.
        dontShow.performClick();
        click(rules, R.id.dialog_positive_button);
        assertNull(fragment(RuleGameDialog.getDialogTag()));

        back();
        openGame();
        assertNull(fragment(RuleGameDialog.getDialogTag()));
    }

    @Test
    public void answersScoreColourAndFourRightOnesGiveTheBonus() {
        start();
        AppUtils.putBoolean("dfkghkrjgp", true);
        GameFragment game = openGame();
        View root = game.getView();
        assertEquals("0", text(root, R.id.ui_game_score_value));

        for (int asked = 1; asked <= 4; asked++) {
            int right = slotOf(root, rightAnswer(game, text(root, R.id.ui_game_question)), true);
            // Each right answer adds one point and turns its layout green.
            root.findViewById(BUTTONS[right]).performClick();
            assertEquals(activity.getColor(R.color.green), ((ColorDrawable) root.findViewById(LAYOUTS[right]).getBackground()).getColor());
            assertEquals(String.valueOf(asked), text(root, R.id.ui_game_score_value));
            // The animation's end asks the next tense, after the fourth one of a new verb.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        // Four right answers give 4 points plus a bonus of 4, so the score reads 8.
        assertEquals("8", text(root, R.id.ui_game_score_value));

        int wrong = slotOf(root, rightAnswer(game, text(root, R.id.ui_game_question)), false);
        // A wrong answer turns its layout red and adds nothing. After the animation the background
        // is transparent again.
        root.findViewById(BUTTONS[wrong]).performClick();
        assertEquals(activity.getColor(R.color.red), ((ColorDrawable) root.findViewById(LAYOUTS[wrong]).getBackground()).getColor());
        assertEquals("8", text(root, R.id.ui_game_score_value));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getColor(R.color.full_transparent), ((ColorDrawable) root.findViewById(LAYOUTS[wrong]).getBackground()).getColor());
    }

    @Test
    public void timerRunsFromNextToGameOverAndPlayAgainClearsIt() {
        start();
        AppUtils.putBoolean("dfkghkrjgp", true);
        View root = openGame().getView();
        assertEquals("0:00", text(root, R.id.ui_game_time_value));
        // The clock moves only with idleFor: unpaused frames of the verb's letter animation would add to it.
        ShadowChoreographer.setPaused(true);
        // Next starts the clock. Time shows as minutes:seconds, so 65 seconds reads "1:05".
        click(root, R.id.ui_game_button_next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("1:05", text(root, R.id.ui_game_time_value));
        assertFalse(root.findViewById(R.id.ui_game_over_layout).isShown());
        // At 185 seconds in all, the game-over layout shows with a score of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(root.findViewById(R.id.ui_game_over_layout).isShown());
        assertEquals("0", text(root, R.id.ui_game_over_title_score_value));

        // Play again hides game over and resets both the time and the score.
        click(root, R.id.ui_game_over_button_play_again);
        assertFalse(root.findViewById(R.id.ui_game_over_layout).isShown());
        assertEquals("0:00", text(root, R.id.ui_game_time_value));
        assertEquals("0", text(root, R.id.ui_game_score_value));
    }

    @Test
    public void freeTierAsksForThePurchaseFromThe31stGameAndFullTierAlwaysPlays() {
        start();
        AppUtils.putBoolean("dfkghkrjgp", true);
        // With 29 stored under this key, the FREE tier does not open the game. The FULL tier opens
        // it with the same value.
        AppUtils.putInt("kjdhafbsdf", 29);
        activity.findViewById(R.id.search_verb_button_go_game).performClick();
        idle();
        assertNull(opened(GameFragment.class));

        AppSettings.getInstance().setTier(Tier.FULL);
        openGame();
    }
}
