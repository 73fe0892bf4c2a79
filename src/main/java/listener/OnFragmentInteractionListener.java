package listener;

/**
 * Marks the activity that hosts the app's fragments.
 */
public interface OnFragmentInteractionListener {
}
