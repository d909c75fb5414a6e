package com.galvatro.main.galvatro.utils.handler;

/**
 * A helper that follows its presenter: set up on attach, released on detach.
 */
public interface PresenterLifecycle {

    void onAttach();

    void onDetach();
}
