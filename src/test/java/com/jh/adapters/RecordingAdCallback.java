/*
 * Test double for the ad host: every AdCallback method appends a short label to the calls list in
 * arrival order and prints it under the given name, so a test can compare the whole event sequence
 * at once. params fills any AdParams subtype with a fixed platId and the given adIdVals string and
 * returns that same object, ready to hand to an adapter.
 */
package com.jh.adapters;

import java.util.ArrayList;
import java.util.List;

import adconfig.AdCallback;
import adconfig.AdParams;

/**
 * The ad host's side: records each call an adapter makes, in order, and prints it.
 */
class RecordingAdCallback implements AdCallback {

    /**
     * Package-visible so tests can read it and clear it between runs. Labels drop most arguments:
     * only the error text of a request or show failure is kept, so the show-error code and the
     * reward string never appear.
     */
    final List<String> calls = new ArrayList<>();
    private final String name;

    RecordingAdCallback(String name) {
        this.name = name;
    }

    static <T extends AdParams> T params(T params, String adIdVals) {
        params.platId = 844;
        params.adIdVals = adIdVals;
        return params;
    }

    private void record(String call) {
        calls.add(call);
        System.out.println(name + ": " + call);
    }

    @Override
    public void onRequestAdSuccess() {
        record("request success");
    }

    @Override
    public void onRequestAdFail(String error) {
        record("request fail: " + error);
    }

    @Override
    public void onShowAd() {
        record("shown");
    }

    @Override
    public void onShowAdError(int code, String error) {
        record("show error: " + error);
    }

    @Override
    public void onClickAd() {
        record("click");
    }

    @Override
    public void onCloseAd() {
        record("close");
    }

    @Override
    public void onVideoStarted() {
        record("video started");
    }

    @Override
    public void onVideoCompleted() {
        record("video completed");
    }

    @Override
    public void onVideoRewarded(String reward) {
        record("rewarded");
    }
}
