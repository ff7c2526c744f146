/*
 * Callback pair that reports when work starts and its string result.
 */
package com.jalberex.surmaur;

public interface WebListener {
    public void onStart();
    public void onEnd(String result);
}
