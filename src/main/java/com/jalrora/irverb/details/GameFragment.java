/*
 * Runs a verb-form quiz: each word is a random verb read from the database, its infinitive is
 * spelled out one letter per view, and four answer buttons show its gerund, third-person singular,
 * simple past and past participle in random slots. The player is asked for one tense at a time
 * until all four tenses of the word are asked, then a new word is loaded. onCreateView binds views
 * in a fixed order and sets up the first word and tense. Answer clicks reach onAnswerClicked,
 * which scores and colours the chosen slot, and resetRound advances to the next tense or word.
 * score, correctCount, askedTenses and the shared textBuffer carry state between these methods.
 */
package com.jalrora.irverb.details;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jalrora.irverb.IrrVerbActivity;
import com.jalrora.irverb.IrrVerbApp;
import com.jalrora.irverb.R;
import com.jalrora.irverb.enums.Tense;
import com.jalrora.irverb.b.VerbEntry;
import com.jalrora.irverb.db.VerbDatabase;
import com.jalrora.irverb.util.AppUtils;

import java.util.ArrayList;

public class GameFragment extends Fragment {
	/**
	 * Set first in onCreateView; every bind method looks its views up here, so it must exist
	 * before they run.
	 */
	private View rootView;

	RelativeLayout gameOverLayout;
	private TextView gameOverScore;
	private TextView playAgainButton;

	private TextView questionText;
	private TextView scoreText;

	private TextView nextButton;

	private TextView timeText;
	private Animation shakeAnimation;
	private Animation emptyAnimation;

	/**
	 * One instance reused for every word: loadWord overwrites its fields, and if no word can be
	 * loaded it keeps the previous word's values.
	 */
	VerbEntry currentVerb = new VerbEntry();
	private int score = 0;
	/**
	 * Correct answers given for the current word; nextQuestion reads it for the bonus and then
	 * resets it.
	 */
	private int correctCount = 0;
	private Tense currentTense;
	/**
	 * Tenses already asked for the current word; pickRandomTense skips these, and nextQuestion
	 * clears the list for each new word.
	 */
	private ArrayList askedTenses;
	boolean timerStarted;
	long startTime = 0;
	Handler handler = new Handler();
    long elapsedMillis = 0;

	/**
	 * Scratch buffer shared by containsAnswerPair, matchesAnswer and updateTimer; each clears it
	 * before building, and toString copies the contents, so clearing afterwards does not change
	 * returned strings.
	 */
	private StringBuffer textBuffer = new StringBuffer();
	private Runnable timerRunnable = new ElapsedTimeTask(this);

	private int totalWords;
	/**
	 * One view per character position, 14 in all; showInfinitive indexes it by character, so an
	 * infinitive may be at most 14 characters long.
	 */
	TextView[] infinitiveLetters;
	/**
	 * Position of the letter being animated; showInfinitive resets it to 0 when an animated
	 * spelling starts.
	 */
	int letterIndex;
	Animation letterAnimation;

	private LinearLayout[] answerLayouts;
	private TextView[] answerButtons;
	private LinearLayout belowInfinitiveLayout;

	/**
	 * Cached once in onCreateView so resetRound can clear the green or red answer backgrounds
	 * without another resource lookup.
	 */
	private int transparentColor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_irr_verb_game, container, false);

		belowInfinitiveLayout = rootView.findViewById(R.id.ui_game_layout_below_infinitive);
		transparentColor = getActivity().getResources().getColor(R.color.full_transparent);

		// Order matters: bindInfinitiveViews creates askedTenses and questionText that nextTense
		// needs, bindAnswerViews creates the buttons fillAnswers fills, and bindListeners needs
		// the buttons found by initViews and bindAnswerViews.
		initViews();
		bindInfinitiveViews();
		bindAnswerViews();
		loadWord();
		// false shows all letters at once and keeps the lower layout visible for the first word.
		fillAnswers(false);
		nextTense();
		bindListeners();

		// Starts the display at "0:00" before any timer tick.
		updateTimer(0, 0);

		Tracker tracker = IrrVerbApp.getTracker();
		tracker.setScreenName("StartGamePageFragment");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		// Clears the screen name after the hit so later hits from the same tracker are not tagged
		// with this screen.
		tracker.setScreenName(null);

		// run() is called directly, so the task executes synchronously on this thread, not posted
		// to a queue.
		new RulesDialogTask(this).run();

		// -1 is the reset code in updateScore: score becomes 0 and "0" is displayed.
		updateScore(-1);

		return rootView;
	}

    private void initViews() {
		gameOverLayout = rootView.findViewById(R.id.ui_game_over_layout);
		// Stays hidden until showGameOver makes it visible.
		gameOverLayout.setVisibility(View.GONE);

		gameOverScore = rootView.findViewById(R.id.ui_game_over_title_score_value);
		playAgainButton = rootView.findViewById(R.id.ui_game_over_button_play_again);
	}

	/**
	 * Hides all 14 positions so letters left from a longer previous word do not remain on screen.
	 */
	private void clearInfinitive() {
		for (TextView letter : infinitiveLetters) {
			letter.setText("");
			letter.setVisibility(View.GONE);
		}
	}

	private void showInfinitive(boolean animate) {
		String infinitive = currentVerb.getInfinitive();
		// A null or empty infinitive leaves every letter hidden, as clearInfinitive left them.
		if (infinitive == null || infinitive.length() == 0) {
			return;
		}

		for (int i = 0; i < infinitive.length(); i++) {
			infinitiveLetters[i].setText(infinitive.subSequence(i, i + 1));
			if (!animate) {
				infinitiveLetters[i].setVisibility(View.VISIBLE);
			}
		}

		// With animation only the first letter is made visible and animated; the other letters
		// keep the GONE state set by clearInfinitive.
		if (animate) {
			letterIndex = 0;
			infinitiveLetters[letterIndex].setVisibility(View.VISIBLE);
			infinitiveLetters[letterIndex].startAnimation(letterAnimation);
		}
	}

	private void hideBelowLayout() {
		belowInfinitiveLayout.setVisibility(View.INVISIBLE);
	}

    final void showBelowLayout() {
		belowInfinitiveLayout.setVisibility(View.VISIBLE);
	}

	private void bindInfinitiveViews() {
		// Array index equals letter position, so the ids must stay in this order.
		infinitiveLetters = new TextView[14];
		infinitiveLetters[0] = rootView.findViewById(R.id.ui_game_inf_item0);
		infinitiveLetters[1] = rootView.findViewById(R.id.ui_game_inf_item1);
		infinitiveLetters[2] = rootView.findViewById(R.id.ui_game_inf_item2);
		infinitiveLetters[3] = rootView.findViewById(R.id.ui_game_inf_item3);
		infinitiveLetters[4] = rootView.findViewById(R.id.ui_game_inf_item4);
		infinitiveLetters[5] = rootView.findViewById(R.id.ui_game_inf_item5);
		infinitiveLetters[6] = rootView.findViewById(R.id.ui_game_inf_item6);
		infinitiveLetters[7] = rootView.findViewById(R.id.ui_game_inf_item7);
		infinitiveLetters[8] = rootView.findViewById(R.id.ui_game_inf_item8);
		infinitiveLetters[9] = rootView.findViewById(R.id.ui_game_inf_item9);
		infinitiveLetters[10] = rootView.findViewById(R.id.ui_game_inf_item10);
		infinitiveLetters[11] = rootView.findViewById(R.id.ui_game_inf_item11);
		infinitiveLetters[12] = rootView.findViewById(R.id.ui_game_inf_item12);
		infinitiveLetters[13] = rootView.findViewById(R.id.ui_game_inf_item13);

		letterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.letters_appear);
		letterAnimation.setAnimationListener(new LetterAnimationListener(this));

		questionText = rootView.findViewById(R.id.ui_game_question);
		scoreText = rootView.findViewById(R.id.ui_game_score_value);
		timeText = rootView.findViewById(R.id.ui_game_time_value);

		// Created here, so nextTense and pickRandomTense can only run after this method.
		askedTenses = new ArrayList<Tense>();
	}

	/**
	 * Fill the answer buttons with the forms of the current verb in random order.
	 */
	private void fillAnswers(boolean animation) {
		// Only animated fills hide the lower layout; showBelowLayout makes it visible again.
		if (animation) {
			hideBelowLayout();
		}
		clearInfinitive();
		showInfinitive(animation);
		// Emptying all four texts is what lets the loop below run, and re-showing the layouts
		// undoes any slot hidden for the previous word.
		for (int i = 0; i < 4; i++) {
			answerButtons[i].setText("");
			answerLayouts[i].setVisibility(View.VISIBLE);
		}

		// Fills random empty slots until none is left. Each slot gets the first form not yet
		// shown, in this order: getGerund, getSingular, simple past, past participle. If forms
		// coincide, for example a past simple and past participle both "cut", a slot remains. It
		// gets the non-empty text " and " so the loop can end, and its layout is hidden.
		while (!allAnswersFilled()) {
			// Math.random() is in [0, 1), so the index is 0 to 3; for example 0.73 gives 2.92,
			// truncated to 2. Filled slots are simply drawn again, so the loop may take several
			// passes.
			int index = (int) (Math.random() * 4.0);
			if (answerButtons[index].getText().toString().equalsIgnoreCase("")) {
				if (!containsAnswer(currentVerb.getGerund())) {
					answerButtons[index].setText(currentVerb.getGerund());
				} else if (!containsAnswer(currentVerb.getSingular())) {
					answerButtons[index].setText(currentVerb.getSingular());
				} else {
					String ps1 = currentVerb.getSimplePast1();
					String ps2 = currentVerb.getSimplePast2();
					String psAnswer;
					// An empty second form means the verb has one simple past form; otherwise both
					// are shown joined, as in "was/were".
					if (ps2.length() != 0) {
						psAnswer = currentVerb.getSimplePast1() + "/" + currentVerb.getSimplePast2();
					} else {
						psAnswer = currentVerb.getSimplePast1();
					}
					if (!containsAnswerPair(ps1, ps2)) {
						answerButtons[index].setText(psAnswer);
					} else {
						String pp1 = currentVerb.getPastParticiple1();
						String pp2 = currentVerb.getPastParticiple2();
						String ppAnswer;
						if (pp2.length() != 0) {
							ppAnswer = currentVerb.getPastParticiple1() + "/" + currentVerb.getPastParticiple2();
						} else {
							ppAnswer = currentVerb.getPastParticiple1();
						}
						if (!containsAnswerPair(pp1, pp2)) {
							answerButtons[index].setText(ppAnswer);
						} else {
							answerButtons[index].setText(" and ");
							answerLayouts[index].setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	private boolean containsAnswer(String answer) {
		// A null second answer skips the pair building, so only an exact match of this one form
		// counts.
		return containsAnswerPair(answer, null);
	}

	/**
	 * Checks whether any answer button already shows the given answer, or the
	 * pair of answers joined by "/" in either order.
	 */
	private boolean containsAnswerPair(String answer, String secondAnswer) {
		String reversedAnswer = null;
		// Example: "was" and "were" give "was/were" and the reversed "were/was"; both are checked
		// against every button.
		if (secondAnswer != null && secondAnswer.length() != 0) {
			textBuffer.delete(0, textBuffer.length());
			String combinedAnswer = textBuffer.append(answer).append("/").append(secondAnswer).toString();
			textBuffer.delete(0, textBuffer.length());
			reversedAnswer = textBuffer.append(secondAnswer).append("/").append(answer).toString();
			answer = combinedAnswer;
		}
		for (int i = 0; i < 4; i++) {
			// Empty slots are skipped, as they do not hold a form yet.
			if (answerButtons[i].getText().toString().length() == 0) {
				continue;
			} else if (answerButtons[i].getText().toString().equalsIgnoreCase(answer)) {
				return true;
			} else if (reversedAnswer != null && answerButtons[i].getText().toString().equalsIgnoreCase(reversedAnswer)) {
				return true;
			}
		}
		return false;
	}

	private boolean allAnswersFilled() {
		for (TextView answerButton : answerButtons) {
			// Null or empty text counts as unfilled, which is why the " and " filler in
			// fillAnswers must be non-empty.
			if (answerButton.getText() == null || answerButton.getText().length() == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Initialize listeners for every button.
	 */
	private void bindListeners() {
		playAgainButton.setOnClickListener(new ResetClickListener(this));

		nextButton.setOnClickListener(new ShareAndResetClickListener(this));

		for (int i = 0; i < 4; i++) {
			// The tag holds the slot index so onAnswerClicked can find the layout belonging to the
			// clicked button.
			answerButtons[i].setTag(Integer.valueOf(i));
			answerButtons[i].setOnClickListener(new TextClickListener(this));
		}
	}

    final void startTimer() {
		// Guard so repeated calls neither reset startTime nor post the runnable a second time.
		if (!timerStarted) {
			timerStarted = true;
			// uptimeMillis does not advance during deep sleep.
			startTime = SystemClock.uptimeMillis();
			// A zero delay runs the runnable on the handler's looper as soon as it is free.
			handler.postDelayed(timerRunnable, 0L);
		}
	}

	private void disableAnswers() {
		for (TextView answer : answerButtons) {
			answer.setClickable(false);
		}
	}

	private void enableAnswers() {
		for (TextView answer : answerButtons) {
			answer.setClickable(true);
		}
	}

	/**
	 * Validate the user's choice and take proper response.
	 * 
	 * @param clickedButton the answer button that was clicked
	 */
	void onAnswerClicked(TextView clickedButton) {
		// Disabled first so further taps during the feedback animation are not scored; resetRound
		// re-enables them.
		disableAnswers();
		String answer = clickedButton.getText().toString();
		// Index stored by bindListeners; it selects the layout that is coloured and animated.
		int index = ((Integer) clickedButton.getTag()).intValue();

		// Only the branch matching currentTense runs. A correct choice scores 1, turns green and
		// plays the empty animation; a wrong one turns red and shakes, with no score change.
		if (currentTense == Tense.PS) {
			if (matchesAnswer(answer, currentVerb.getSimplePast1(), currentVerb.getSimplePast2())) {
				updateScore(1);
				answerLayouts[index].setBackgroundColor(getActivity().getResources().getColor(R.color.green));
				answerLayouts[index].startAnimation(emptyAnimation);
			} else {
				answerLayouts[index].setBackgroundColor(getActivity().getResources().getColor(R.color.red));
				answerLayouts[index].startAnimation(shakeAnimation);
			}
		}

		if (currentTense == Tense.PP) {
			if (matchesAnswer(answer, currentVerb.getPastParticiple1(), currentVerb.getPastParticiple2())) {
				updateScore(1);
				answerLayouts[index].setBackgroundColor(getActivity().getResources().getColor(R.color.green));
				answerLayouts[index].startAnimation(emptyAnimation);
			} else {
				answerLayouts[index].setBackgroundColor(getActivity().getResources().getColor(R.color.red));
				answerLayouts[index].startAnimation(shakeAnimation);
			}
		}

		if (currentTense == Tense.GER) {
			if (matchesAnswer(answer, currentVerb.getGerund(), null)) {
				updateScore(1);
				answerLayouts[index].setBackgroundColor(getActivity().getResources().getColor(R.color.green));
				answerLayouts[index].startAnimation(emptyAnimation);
			} else {
				answerLayouts[index].setBackgroundColor(getActivity().getResources().getColor(R.color.red));
				answerLayouts[index].startAnimation(shakeAnimation);
			}
		}

		if (currentTense == Tense.SIN) {
			if (matchesAnswer(answer, currentVerb.getSingular(), null)) {
				updateScore(1);
				answerLayouts[index].setBackgroundColor(getActivity().getResources().getColor(R.color.green));
				answerLayouts[index].startAnimation(emptyAnimation);
			} else {
				answerLayouts[index].setBackgroundColor(getActivity().getResources().getColor(R.color.red));
				answerLayouts[index].startAnimation(shakeAnimation);
			}
		}
	}

	/**
	 * Check correct count - if all four questions are correctly answered,
	 * increase the score further.
	 */
    final void nextQuestion() {
		// Bonus for a perfect word: four correct answers give 4 points plus 4 more, 8 in all.
		// updateScore(4) does not raise correctCount.
		if (correctCount == 4) {
			updateScore(4);
		}

		correctCount = 0;
		// Cleared before nextTense, so all four tenses can be picked again for the new word.
		askedTenses.clear();
		loadWord();
		fillAnswers(true);
		nextTense();
	}

	/**
	 * Compares the chosen answer with the correct one, accepting both orders
	 * of alternative forms.
	 */
	private boolean matchesAnswer(String chosenAnswer, String correctAnswer, String correctAnswer2) {
		String reversedAnswer = null;
		// Alternative forms are accepted in either order and any case: for correct forms "got" and
		// "gotten", the choice "Gotten/got" matches the reversed pair.
		if (correctAnswer2 != null && correctAnswer2.length() != 0) {
			textBuffer.delete(0, textBuffer.length());
			String combinedAnswer = textBuffer.append(correctAnswer).append("/").append(correctAnswer2).toString();
			textBuffer.delete(0, textBuffer.length());
			reversedAnswer = textBuffer.append(correctAnswer2).append("/").append(correctAnswer).toString();
			correctAnswer = combinedAnswer;
		}
		return chosenAnswer.equalsIgnoreCase(correctAnswer)
				|| (reversedAnswer != null && chosenAnswer.equalsIgnoreCase(reversedAnswer));
	}

	private void bindAnswerViews() {
		// Without a root view the arrays stay null and later methods that use them fail.
		if (rootView != null) {
			answerButtons = new TextView[4];
			answerButtons[0] = rootView.findViewById(R.id.ui_game_button1);
			answerButtons[1] = rootView.findViewById(R.id.ui_game_button2);
			answerButtons[2] = rootView.findViewById(R.id.ui_game_button3);
			answerButtons[3] = rootView.findViewById(R.id.ui_game_button4);

			answerLayouts = new LinearLayout[4];
			answerLayouts[0] = rootView.findViewById(R.id.ui_game_layout_button1);
			answerLayouts[1] = rootView.findViewById(R.id.ui_game_layout_button2);
			answerLayouts[2] = rootView.findViewById(R.id.ui_game_layout_button3);
			answerLayouts[3] = rootView.findViewById(R.id.ui_game_layout_button4);

			nextButton = rootView.findViewById(R.id.ui_game_button_next);

			shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
			shakeAnimation.setAnimationListener(new ShakeAnimationListener(this));

			emptyAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.empty);
			emptyAnimation.setAnimationListener(new EmptyAnimationListener(this));
		}
	}

	final void resetRound() {
		for (LinearLayout answerView : answerLayouts) {
			answerView.setBackgroundColor(transparentColor);
		}
		// Fewer than four asked means another tense for the same word; at four every tense has
		// been asked and a new word is loaded. Example: after the fourth tense is added, the next
		// reset calls nextQuestion.
		if (askedTenses.size() < 4) {
			nextTense();
		} else {
			nextQuestion();
		}
		// Runs after either path, undoing disableAnswers from onAnswerClicked.
		enableAnswers();
	}

	@Override
	public void onPause() {
		((IrrVerbActivity) getActivity()).stopTitleAnimation();
		super.onPause();
	}

	@Override
	public void onResume() {
		((IrrVerbActivity) getActivity()).startTitleAnimation();
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void loadWord() {
		// The key string is used as given; -1 means no count is stored, and then no word is loaded
		// and currentVerb keeps its previous values.
		totalWords = AppUtils.getInt("ksdhflkfnv", -1);
		if (totalWords != -1) {
			// Picks an id from 0 to totalWords − 1; for example 120 words and a random 0.5 give id
			// 60.
			long id = (long) (Math.random() * totalWords);
			Cursor wordCursor = VerbDatabase.getCursor(id);
			if (wordCursor != null) {
				// Moves onto the first result row before loadFromCursor reads it; the cursor is
				// closed right after.
				wordCursor.moveToNext();
				currentVerb.loadFromCursor(wordCursor);
				wordCursor.close();
			}
		}
	}

	private Tense pickRandomTense() {
		Tense tense;
		// Redraws until an unasked tense comes up, so callers must ensure fewer than four are
		// asked, as resetRound checks and nextQuestion ensures by clearing the list.
		do {
			int index = (int) (Math.random() * 4.0);
			// Tense has four values, so the index 0 to 3 covers each ordinal.
			tense = Tense.values()[index];
		} while (askedTenses.contains(tense));
		return tense;
	}

	private void nextTense() {
		currentTense = pickRandomTense();
		if (currentTense == null) {
			throw new NullPointerException();
		} else {
			// Recorded so the next pick for this word skips it; the question label shows the
			// tense's string resource.
			askedTenses.add(currentTense);
			questionText.setText(currentTense.getResId());
		}
	}

	/**
	 * Update score by given delta; a delta of -1 resets the score.
	 * 
	 * @param delta
	 *            the change of score
	 */
	void updateScore(int delta) {
		// Only a delta of 1 counts as a correct answer; the bonus of 4 adds to score without
		// changing correctCount.
		if (delta == 1) {
			correctCount++;
		}
		if (delta != -1) {
			score += delta;
		} else {
			score = 0;
		}
		scoreText.setText(String.valueOf(score));
    }

	/**
	 * Show the game over overlay with the final score.
	 */
	final void showGameOver() {
		// The overlay shows the score at the moment of the call.
		gameOverLayout.setVisibility(View.VISIBLE);
		gameOverScore.setText(String.valueOf(score));
	}

	/**
	 * Update elapsed time to be displayed as a part of timer.
	 * 
	 * @param minutes
	 *            value to display before the colon
	 * @param seconds
	 *            value to display after the colon
	 */
	void updateTimer(int minutes, int seconds) {
		textBuffer.delete(0, textBuffer.length());
		// Minutes are not padded and seconds have two digits: 1 and 5 give "1:05", 12 and 30 give
		// "12:30".
		timeText.setText(textBuffer.append(minutes).append(":").append(String.format("%02d", seconds)).toString());
	}
}
