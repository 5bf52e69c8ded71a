/*
 * Holds at most one TextToSpeech engine at a time. init creates it once, onInit sets US English
 * after a successful start, and speak says the new text. stop shuts the engine down and drops it,
 * so a later init can build a new one.
 */
package com.jalrora.irverb.manager;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks English words through Android's TextToSpeech. Nothing is spoken before init or after
 * stop.
 */
public class SessionManager implements TextToSpeech.OnInitListener {

    private static final SessionManager instance = new SessionManager();

    private TextToSpeech textToSpeech;

    public static SessionManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // A second init while an engine exists is ignored, so the first context stays in use.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, this);
        }
    }

    @Override
    public void onInit(int status) {
        // The null check covers a stop that ran before the engine finished starting.
        if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
            textToSpeech.setLanguage(Locale.US);
        }
    }

    public void speak(String text) {
        if (textToSpeech != null && text != null) {
            // QUEUE_FLUSH drops any speech still playing, and the text also serves as the
            // utterance id.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        }
    }

    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            // Cleared so that speak does nothing and init may create a new engine.
            textToSpeech = null;
        }
    }
}
