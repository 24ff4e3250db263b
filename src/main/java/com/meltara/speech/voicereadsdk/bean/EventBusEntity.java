package com.meltara.speech.voicereadsdk.bean;

/**
 * An event posted on the EventBus for the host app.
 */
public class EventBusEntity {
    public static final String CLOSE_VOICE = "close_voice";
    public final String event;

    public EventBusEntity(String event) {
        this.event = event;
    }

    public static EventBusEntity createCloseVoice() {
        return new EventBusEntity(CLOSE_VOICE);
    }
}
