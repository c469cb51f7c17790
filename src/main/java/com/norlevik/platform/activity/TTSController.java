/*
 * Keeps one controller per application context: getInstance replaces the shared controller
 * whenever a different application context arrives, and startSpeaking creates the engine lazily,
 * once per controller.
 */
package com.norlevik.platform.activity;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * 语音引擎，每个应用一个实例
 */
public class TTSController {
	private static TTSController instance;
	private final Context context;
	private TextToSpeech tts;

	private TTSController(Context context) {
		this.context = context;
	}

	public static synchronized TTSController getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new TTSController(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 启动语音引擎
	 */
	public void startSpeaking() {
		if (tts == null) {
			// No init listener is passed, so this code is never told whether the engine became
			// ready.
			tts = new TextToSpeech(context, null);
		}
	}
}
