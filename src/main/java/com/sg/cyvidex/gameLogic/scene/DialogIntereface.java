/*
 * Declares the calls scene code makes for messages, toasts, exit, about and help screens,
 * vibration, the music setting and an event count.
 */
package com.sg.cyvidex.gameLogic.scene;

public interface DialogIntereface {
    void sendMessage(int num);

    void getToast(String text, int time);

    void exit();

    void about();

    void help();

    void vibrator(long[] pattern, int repeate);

    boolean isMusicEnable();

    void getEventCount(String num);

}
