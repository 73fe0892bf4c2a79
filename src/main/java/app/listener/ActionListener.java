package app.listener;

import android.os.Bundle;

import listener.OnFragmentInteractionListener;

/**
 * The host activity: fragments send it a Bundle whose "from" and "action" extras say what to do.
 */
public interface ActionListener extends OnFragmentInteractionListener {
    /**
     * BrowserFragment takes its host through this interface in onAttach.
     */
    void handleAction(Bundle params);
}
